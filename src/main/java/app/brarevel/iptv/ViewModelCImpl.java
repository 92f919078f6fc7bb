package app.brarevel.iptv;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import usecase.XtreamAuthUseCase;

/**
 * Child component for view models. It holds one SavedStateHandle and exposes each view model
 * through a SwitchingProvider keyed by class name.
 */
public final class ViewModelCImpl extends ViewModelComponentBase {
    public final StreamVaultAppComponent appComponent;
    public final SavedStateHandle savedStateHandle;
    public final SwitchingProvider dashboardViewModelProvider;
    public final SwitchingProvider downloadsViewModelProvider;
    public final SwitchingProvider epgViewModelProvider;
    public final SwitchingProvider favoritesViewModelProvider;
    public final SwitchingProvider homeViewModelProvider;
    public final SwitchingProvider movieDetailViewModelProvider;
    public final SwitchingProvider moviesViewModelProvider;
    public final SwitchingProvider multiViewViewModelProvider;
    public final SwitchingProvider parentalControlGroupViewModelProvider;
    public final SwitchingProvider playerViewModelProvider;
    public final SwitchingProvider pluginsViewModelProvider;
    public final SwitchingProvider providerSetupViewModelProvider;
    public final SwitchingProvider searchViewModelProvider;
    public final SwitchingProvider seriesDetailViewModelProvider;
    public final SwitchingProvider seriesViewModelProvider;
    public final SwitchingProvider settingsViewModelProvider;
    public final SwitchingProvider tvInputSetupViewModelProvider;
    public final SwitchingProvider welcomeViewModelProvider;

    /**
     * The activity-retained component is accepted here but not kept. Only the root component and
     * the handle are stored.
     */
    public ViewModelCImpl(StreamVaultAppComponent streamVaultAppComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle) {
        this.appComponent = streamVaultAppComponent;
        this.savedStateHandle = savedStateHandle;
        // The ids 0 to 17 given here must line up with the switch cases in SwitchingProvider.
        this.dashboardViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 0);
        this.downloadsViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 1);
        this.epgViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 2);
        this.favoritesViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 3);
        this.homeViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 4);
        this.movieDetailViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 5);
        this.moviesViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 6);
        this.multiViewViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 7);
        this.parentalControlGroupViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 8);
        this.playerViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 9);
        this.pluginsViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 10);
        this.providerSetupViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 11);
        this.searchViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 12);
        this.seriesDetailViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 13);
        this.seriesViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 14);
        this.settingsViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 15);
        this.tvInputSetupViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 16);
        this.welcomeViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 17);
    }

    /**
     * A new MovieUseCase is created on every call. Only the repository inside it is shared.
     */
    public final usecase.MovieUseCase movieUseCase() {
        return new usecase.MovieUseCase((repository.MovieRepository) this.appComponent.channelDetailRepositoryProvider.get());
    }

    /**
     * A new helper is created on each call, combining the shared favorite and channel
     * repositories.
     */
    public final android.support.v4.media.session.n_2 favoriteChannelHelper() {
        return new android.support.v4.media.session.n_2(
                (repository.FavoriteRepository) this.appComponent.categoryRepositoryProvider.get(),
                (app.brarevel.sync.ChannelListRepository) this.appComponent.channelListRepositoryProvider.get());
    }

    /**
     * A new use case is created per call. The auth store and preference repository inside it come
     * from shared root providers.
     */
    public final XtreamAuthUseCase xtreamAuthUseCase() {
        return new XtreamAuthUseCase(
                (stores.XtreamAuthStore) this.appComponent.appLocaleHolderProvider.get(),
                (repository.PreferenceRepository) this.appComponent.providerRepositoryProvider.get());
    }

    /**
     * No view models here use assisted injection, so the assisted map is always empty.
     */
    @Override
    public final Map getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }

    /**
     * Builds a fresh map of all eighteen view-model providers on each call. The expected size of
     * 18 must change whenever an entry is added or removed.
     */
    @Override
    public final Map getHiltViewModelMap() {
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builderWithExpectedSize(18);
        int noIndex = app.brarevel.dashboard.ViewModelKeys.token;
        // Keys are class-name strings. A key that does not match the view model's class name
        // leaves that provider unreachable through this map, even though its switch case still
        // exists.
        builder.put("m5.H0", this.dashboardViewModelProvider);
        builder.put("n5.o", this.downloadsViewModelProvider);
        int guideIndex = app.guide.ViewModelKeys.token;
        builder.put("o5.S1", this.epgViewModelProvider);
        builder.put("p5.p", this.favoritesViewModelProvider);
        int initialIndex = app.brarevel.ui2.ViewModelKeys.token;
        builder.put("q5.o2", this.homeViewModelProvider);
        int homeIndex = app.brarevel.home.ViewModelKeys.token;
        builder.put("r5.F", this.movieDetailViewModelProvider);
        int movieIndex = app.brarevel.home.ViewModelKeys.token;
        builder.put("r5.w1", this.moviesViewModelProvider);
        builder.put("s5.n0", this.multiViewViewModelProvider);
        builder.put("A5.f0", this.parentalControlGroupViewModelProvider);
        builder.put("t5.K2", this.playerViewModelProvider);
        builder.put("v5.y", this.pluginsViewModelProvider);
        builder.put("w5.P0", this.providerSetupViewModelProvider);
        builder.put("x5.S", this.searchViewModelProvider);
        int padIndex = app.brarevel.series.ViewModelKeys.token;
        builder.put("y5.H", this.seriesDetailViewModelProvider);
        int padIndex2 = app.brarevel.series.ViewModelKeys.token;
        builder.put("y5.e1", this.seriesViewModelProvider);
        builder.put("z5.B4", this.settingsViewModelProvider);
        builder.put("c5.y", this.tvInputSetupViewModelProvider);
        builder.put("C5.n", this.welcomeViewModelProvider);
        // The frozen map is wrapped as a class-key map before it is returned to the caller.
        ImmutableMap<String, Object> map = builder.buildOrThrow();
        return LazyClassKeyMap.of(map);
    }
}
