/*
 * Member-less base naming the interfaces a fragment component must implement: Hilt's
 * FragmentComponent, the fragment view-model factory entry point and the view-with-fragment
 * builder entry point.
 */
package app.brarevel.iptv;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
