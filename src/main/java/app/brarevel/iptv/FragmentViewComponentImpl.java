/*
 * Declares the view-with-fragment component type for this app as an empty final class.
 */
package app.brarevel.iptv;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class FragmentViewComponentImpl implements ViewComponent, GeneratedComponent, ViewWithFragmentComponent {}
