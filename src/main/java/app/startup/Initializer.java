/*
 * A startup component: dependencies lists classes to initialize first, and create returns its
 * value.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer {
    Object create(Context context);

    List dependencies();
}
