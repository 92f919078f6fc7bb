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
import dashboard.DashboardKeyAnchor;
import dagger.internal.LazyClassKeyMap;
import app.media.route.EmojiMetadataRepo;
import epg.EpgKeyAnchor;
import home.HomeKeyAnchor;
import keyboard.KeyboardController;
import movies.MoviesKeyAnchor;
import series.SeriesKeyAnchor;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

/**
 * Activity-scoped component. It holds the singleton and retained parents so that child builders
 * and view-model builders reach the same graph.
 */
public final class ActivityComponentImpl extends ActivityComponentImpl2 {

    /**
     * Self reference, passed to child builders as their parent activity component.
     */
    public final ActivityComponentImpl activityComponent = this;

    public final StreamVaultAppComponent singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentImpl(StreamVaultAppComponent singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new fragment builder tied to this activity and its parents.
        return new EmojiMetadataRepo(singletonComponent, activityRetainedComponent, activityComponent);
    }

    @Override
    public Map getViewModelKeys() {
        // The expected size 18 must match the number of put calls below. If a view model is added
        // or removed, the builder's expected size must change with it.
        // Sized for the 18 key entries that follow.
        ImmutableMap.Builder<String, Boolean> keysBuilder = ImmutableMap.builderWithExpectedSize(18);
        // The static reads make the screen classes load before their keys are added.
        int dashboardAnchor = DashboardKeyAnchor.anchor;
        // Keys are strings, one per view model. A duplicate key would collide in the map, so every
        // key must stay unique.
        keysBuilder.put("m5.H0", DashboardViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put("n5.o", DownloadsViewModel_HiltModules$KeyModule.provide());
        int epgAnchor = EpgKeyAnchor.anchor;
        keysBuilder.put("o5.S1", EpgViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put("p5.p", FavoritesViewModel_HiltModules$KeyModule.provide());
        int homeAnchor = HomeKeyAnchor.anchor;
        keysBuilder.put("q5.o2", HomeViewModel_HiltModules$KeyModule.provide());
        // Movie detail and movies both read the same anchor, so one class load covers both
        // entries.
        int movieDetailAnchor = MoviesKeyAnchor.anchor;
        keysBuilder.put("r5.F", MovieDetailViewModel_HiltModules$KeyModule.provide());
        int moviesAnchor = MoviesKeyAnchor.anchor;
        keysBuilder.put("r5.w1", MoviesViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put("s5.n0", MultiViewViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put("A5.f0", ParentalControlGroupViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put("t5.K2", PlayerViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put("v5.y", PluginsViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put("w5.P0", ProviderSetupViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put("x5.S", SearchViewModel_HiltModules$KeyModule.provide());
        // Series detail and series share one anchor in the same way.
        int seriesDetailAnchor = SeriesKeyAnchor.anchor;
        keysBuilder.put("y5.H", SeriesDetailViewModel_HiltModules$KeyModule.provide());
        int seriesAnchor = SeriesKeyAnchor.anchor;
        keysBuilder.put("y5.e1", SeriesViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put("z5.B4", SettingsViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put("c5.y", TvInputSetupViewModel_HiltModules$KeyModule.provide());
        keysBuilder.put("C5.n", WelcomeViewModel_HiltModules$KeyModule.provide());
        // The frozen map is built once per call. Each call to this method builds a fresh map.
        ImmutableMap<String, Boolean> keys = keysBuilder.buildOrThrow();
        // Wrapped so the values are read lazily by whoever uses the keys.
        return LazyClassKeyMap.of(keys);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a new builder bound to the singleton and retained parents.
        return new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds the key map again and a separate builder rather than reusing the instances from
        // the methods above.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return new KeyboardController();
    }
}
