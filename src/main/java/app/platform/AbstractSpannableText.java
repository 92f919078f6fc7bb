/*
 * Abstract base that declares Spannable and implements none of its methods itself.
 */
package app.platform;

import android.text.Spannable;

public abstract class AbstractSpannableText implements Spannable {}
