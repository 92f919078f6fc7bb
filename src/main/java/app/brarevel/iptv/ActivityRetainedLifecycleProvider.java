package app.brarevel.iptv;

import di.InstanceSource;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

/**
 * Source for the retained lifecycle. Wrapped in a cache by its owner, so the factory runs only
 * once per retained component.
 */
public final class ActivityRetainedLifecycleProvider implements InstanceSource {
    @Override
    public Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
