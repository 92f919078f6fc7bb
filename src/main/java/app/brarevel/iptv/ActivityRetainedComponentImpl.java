package app.brarevel.iptv;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Component that outlives configuration changes of one activity. It owns the retained lifecycle
 * instance.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentImpl2 {

    public final ActivityRetainedComponentImpl activityRetainedComponent = this;

    public Provider lifecycleProvider;

    public final StreamVaultAppComponent singletonComponent;

    public ActivityRetainedComponentImpl(StreamVaultAppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Must run in the constructor so lifecycleProvider is set before
        // getActivityRetainedLifecycle is called.
        initialize();
    }

    private void initialize() {
        // The caching wrapper makes every later get() return the same lifecycle object.
        this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // The static read makes the builder class load before it is created.
        int activityBuilderAnchor = android.support.v4.media.session.n_2.q;
        return new android.support.v4.media.session.n_2(singletonComponent, activityRetainedComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because the wrapped provider returns the retained lifecycle.
        return ((ActivityRetainedLifecycle) (lifecycleProvider.get()));
    }
}
