/*
 * Retained-scope Hilt component that holds the singleton component and a single memoized
 * activity-retained lifecycle. Its constructor sets up the lifecycle provider, and each call to
 * activityComponentBuilder returns a fresh ActivityCBuilder that creates ActivityComponentImpl
 * children sharing this component as their parent.
 */
package app.brarevel.iptv;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentImpl2 {

    /**
     * Self-reference handed to every ActivityCBuilder, so activity components built from it share
     * this retained parent.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent = this;

    /**
     * Wrapped in DoubleCheck, so the lifecycle factory runs once and every later get returns that
     * same object.
     */
    public Provider lifecycleProvider;

    public final StreamVaultAppComponent singletonComponent;

    public ActivityRetainedComponentImpl(StreamVaultAppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Runs in the constructor so the provider exists before any call to
        // getActivityRetainedLifecycle.
        initialize();
    }

    private void initialize() {
        this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The provider is raw, hence the cast; it yields the one memoized lifecycle.
        return ((ActivityRetainedLifecycle) (lifecycleProvider.get()));
    }

    /**
     * Builds one activity component under this retained component; the activity must be set
     * before build.
     */
    public static final class ActivityCBuilder implements ActivityComponentBuilderBinding {
        public final StreamVaultAppComponent singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public Activity activity;

        public ActivityCBuilder(StreamVaultAppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // Null activities are rejected here with NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Throws IllegalStateException when activity() was not called first; the activity
            // itself is not passed on.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(singletonComponent, activityRetainedComponent);
        }
    }
}
