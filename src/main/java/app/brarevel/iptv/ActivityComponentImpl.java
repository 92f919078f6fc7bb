/*
 * Activity-level Hilt component that sits below an ActivityRetainedComponentImpl and the app's
 * singleton component and hands out builders for its children. FragmentCBuilder yields
 * FragmentComponentImpl instances that point back to this object, ViewCBuilder yields view
 * components, and ViewModelComponentBuilderImpl instances receive the two ancestor components.
 * getHiltInternalFactoryFactory joins the view-model key map with a fresh view-model component
 * builder into Hilt's default factory factory, and fragment components forward their own requests
 * for it here. Every builder method returns a new object per call, and each builder must be given
 * its Android object before build.
 */
package app.brarevel.iptv;

import app.brarevel.iptv.tvinput.TvInputSetupViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.dashboard.DashboardViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.downloads.DownloadsViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.epg.EpgViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.favorites.FavoritesViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.home.HomeViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.movies.MovieDetailViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.movies.MoviesViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.multiview.MultiViewViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.player.PlayerViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.plugins.PluginsViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.provider.ProviderSetupViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.search.SearchViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.series.SeriesDetailViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.series.SeriesViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.settings.SettingsViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.settings.parental.ParentalControlGroupViewModel_HiltModules$KeyModule;
import app.brarevel.iptv.ui.screens.welcome.WelcomeViewModel_HiltModules$KeyModule;

import com.google.common.collect.ImmutableMap;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentImpl2 {

    /**
     * Self-reference passed to every FragmentCBuilder, so the fragment components it builds can
     * forward view-model factory requests to this activity component.
     */
    public final ActivityComponentImpl activityComponent = this;

    /**
     * Ancestor handed unchanged to each fragment builder and view-model component builder created
     * here.
     */
    public final StreamVaultAppComponent singletonComponent;

    /**
     * Retained-scope parent, passed along with the singleton component to every child builder this
     * class creates.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Only stores the two ancestors; unlike ActivityRetainedComponentImpl it sets up no providers
     * at construction.
     */
    public ActivityComponentImpl(StreamVaultAppComponent singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder per call, so each fragment gets its own builder state and one fragment's
        // setting cannot leak into another build.
        return new FragmentCBuilder(singletonComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * Rebuilds the whole key map on every call and caches nothing; each Boolean value is whatever
     * the matching KeyModule.provide() returns.
     */
    @Override
    public Map getViewModelKeys() {
        // The expected size 18 must match the number of put calls below. If a view model is added
        // or removed, the builder's expected size must change with it.
        // Sized for the 18 key entries that follow.
        ImmutableMap.Builder<String, Boolean> keysBuilder = ImmutableMap.builderWithExpectedSize(18);
        // Keys are the view models' class names, one per view model, as the factory looks them up
        // by class. A duplicate key would collide in the map, so every key must stay unique.
        keysBuilder.put(app.brarevel.dashboard.HomeViewModel.class.getName(), DashboardViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.downloads.ui.DownloadsViewModel.class.getName(), DownloadsViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.guide.LiveChannelsViewModel.class.getName(), EpgViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(saved.HomeViewModel.class.getName(), FavoritesViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.brarevel.ui2.HomeViewModel.class.getName(), HomeViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.brarevel.home.MovieDetailViewModel.class.getName(), MovieDetailViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.brarevel.home.MovieLibraryViewModel.class.getName(), MoviesViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.brarevel.multiview.HomeViewModel.class.getName(), MultiViewViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.brarevel.async.ProviderCategoryViewModel.class.getName(), ParentalControlGroupViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.playback.PlayerViewModel.class.getName(), PlayerViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.plugin.viewmodel.PluginViewModel.class.getName(), PluginsViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.brarevel.sync4.ProviderSetupViewModel.class.getName(), ProviderSetupViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.brarevel.search.SearchViewModel.class.getName(), SearchViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.brarevel.series.SeriesDetailViewModel.class.getName(), SeriesDetailViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.brarevel.series.SeriesLibraryViewModel.class.getName(), SeriesViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.brarevel.ui4.MainViewModel.class.getName(), SettingsViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.text.TvInputSetupViewModel.class.getName(), TvInputSetupViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put(app.ui.login.ProvidersViewModel.class.getName(), WelcomeViewModel_HiltModules$KeyModule.provide());
        // Guava's buildOrThrow throws IllegalArgumentException if two puts share a class name, so
        // a duplicate fails on the first call instead of one entry silently winning.
        ImmutableMap<String, Boolean> keys = keysBuilder.buildOrThrow();
        // Wraps the name-keyed map in Dagger's LazyClassKeyMap, so callers look entries up by
        // class while only class names are stored here.
        return LazyClassKeyMap.of(keys);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Only the singleton and retained components are passed in, not this activity component,
        // so view-model components are built from those two ancestors.
        return new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Both the key map and the view-model component builder are made anew on each call;
        // FragmentComponentImpl delegates here, so fragments get the same keys as their activity.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // The builder takes no ancestors, because the component it builds holds no references to
        // any.
        return new ViewCBuilder();
    }

    /**
     * Builds one fragment component under this activity; the fragment must be set before build.
     */
    public static final class FragmentCBuilder implements FragmentComponentBuilderBinding {
        public final StreamVaultAppComponent singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityComponentImpl activityComponent;
        /**
         * Set through fragment(); build only checks that it is present and does not pass it to the
         * built component.
         */
        public Fragment fragment;

        public FragmentCBuilder(StreamVaultAppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // Dagger's checkNotNull throws NullPointerException here, so a null fragment fails
            // when it is set rather than at build time.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Throws IllegalStateException naming Fragment if fragment() was never called before
            // build.
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent);
        }
    }

    /**
     * Builds the view component of a view, and of a view inside a fragment: no view-scoped binding
     * exists, so both build the same member-less component once the view is set.
     */
    public static final class ViewCBuilder implements ViewComponentBuilderEntry, ViewWithFragmentComponentBuilderEntry {
        /**
         * Set through view(); build checks that it is present but the built component does not
         * receive it.
         */
        public View view;

        @Override
        public ViewCBuilder view(View view) {
            // A null view is rejected here with NullPointerException before build is ever reached.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public FragmentViewComponentImpl build() {
            // Throws IllegalStateException naming View when view() was skipped.
            Preconditions.checkBuilderRequirement(this.view, View.class);
            return new FragmentViewComponentImpl();
        }
    }
}
