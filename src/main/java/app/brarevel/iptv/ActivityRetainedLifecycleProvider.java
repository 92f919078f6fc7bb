/*
 * Fetches the activity-retained lifecycle from Hilt's lifecycle factory on every get;
 * ActivityRetainedComponentImpl wraps it in DoubleCheck so it runs once.
 */
package app.brarevel.iptv;

import dagger.internal.Provider;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class ActivityRetainedLifecycleProvider implements Provider {
    @Override
    public Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
