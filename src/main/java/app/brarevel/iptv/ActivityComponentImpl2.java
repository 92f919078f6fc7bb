/*
 * Gathers the activity-level entry points into one abstract component type: the main activity
 * injector, the host, probe and TV input setup entry points, and Hilt's view model factory,
 * fragment builder and view builder entry points. Code holding the activity component can cast it
 * to whichever of these interfaces it needs.
 */
package app.brarevel.iptv;

import host.ActivityHostEntryPoint;
import U4.ExternalPlayerProbeEntryPoint;
import app.text.TvInputSetupActivityEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentImpl2 implements MainActivityInjector, ActivityHostEntryPoint, ExternalPlayerProbeEntryPoint, TvInputSetupActivityEntryPoint, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
