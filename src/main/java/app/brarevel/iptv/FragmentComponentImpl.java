/*
 * Fragment-level component that keeps only its parent activity component. View-model factory
 * requests are delegated to that activity component, and each request for a view-in-fragment
 * builder gets a fresh ActivityComponentImpl.ViewCBuilder.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentBase {

    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(StreamVaultAppComponent singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl argActivityComponent) {
        this.activityComponent =argActivityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegation means a fragment resolves view models with the same key map and builder as
        // its activity.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ActivityComponentImpl.ViewCBuilder();
    }
}
