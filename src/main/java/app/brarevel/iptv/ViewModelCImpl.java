package app.brarevel.iptv;

import androidx.lifecycle.SavedStateHandle;

import collections.FrozenMap;

import java.util.Map;

import usecase.XtreamAuthUseCase;

/**
 * Child component for view models. It holds one SavedStateHandle and exposes each view model
 * through a SwitchingProvider keyed by class name.
 */
public final class ViewModelCImpl extends ViewModelComponentBase {
    public final StreamVaultAppComponent appComponent;
    public final SavedStateHandle savedStateHandle;
    public final SwitchingProvider homeViewModelProvider;
    public final SwitchingProvider playerViewModelProvider;
    public final SwitchingProvider searchViewModelProvider;
    public final SwitchingProvider settingsViewModelProvider;
    public final SwitchingProvider favoritesViewModelProvider;
    public final SwitchingProvider liveViewModelProvider;
    public final SwitchingProvider moviesViewModelProvider;
    public final SwitchingProvider seriesViewModelProvider;
    public final SwitchingProvider epgViewModelProvider;
    public final SwitchingProvider onboardingViewModelProvider;
    public final SwitchingProvider loginViewModelProvider;
    public final SwitchingProvider catchupViewModelProvider;
    public final SwitchingProvider downloadsViewModelProvider;
    public final SwitchingProvider profileViewModelProvider;
    public final SwitchingProvider historyViewModelProvider;
    public final SwitchingProvider xtreamViewModelProvider;
    public final SwitchingProvider castViewModelProvider;
    public final SwitchingProvider parentalViewModelProvider;

    /**
     * The activity-retained component is accepted here but not kept. Only the root component and
     * the handle are stored.
     */
    public ViewModelCImpl(StreamVaultAppComponent streamVaultAppComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle) {
        this.appComponent = streamVaultAppComponent;
        this.savedStateHandle = savedStateHandle;
        // The ids 0 to 17 given here must line up with the switch cases in SwitchingProvider.
        this.homeViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 0);
        this.playerViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 1);
        this.searchViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 2);
        this.settingsViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 3);
        this.favoritesViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 4);
        this.liveViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 5);
        this.moviesViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 6);
        this.seriesViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 7);
        this.epgViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 8);
        this.onboardingViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 9);
        this.loginViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 10);
        this.catchupViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 11);
        this.downloadsViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 12);
        this.profileViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 13);
        this.historyViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 14);
        this.xtreamViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 15);
        this.castViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 16);
        this.parentalViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 17);
    }

    /**
     * A new MovieUseCase is created on every call. Only the repository inside it is shared.
     */
    public final usecase.MovieUseCase movieUseCase() {
        return new usecase.MovieUseCase((repository.MovieRepository) this.appComponent.movieRepositoryProvider.get());
    }

    /**
     * A new helper is created on each call, combining the shared favorite and channel
     * repositories.
     */
    public final android.support.v4.media.session.n_2 favoriteChannelHelper() {
        return new android.support.v4.media.session.n_2(
                (repository.FavoriteRepository) this.appComponent.favoriteRepositoryProvider.get(),
                (repository.ChannelRepository) this.appComponent.channelRepositoryProvider.get());
    }

    /**
     * A new use case is created per call. The auth store and preference repository inside it come
     * from shared root providers.
     */
    public final XtreamAuthUseCase xtreamAuthUseCase() {
        return new XtreamAuthUseCase(
                (stores.XtreamAuthStore) this.appComponent.xtreamAuthProvider.get(),
                (repository.PreferenceRepository) this.appComponent.preferenceRepositoryProvider.get());
    }

    /**
     * No view models here use assisted injection, so the assisted map is always empty.
     */
    @Override
    public final Map getHiltViewModelAssistedMap() {
        return FrozenMap.EMPTY;
    }

    /**
     * Builds a fresh map of all eighteen view-model providers on each call. The expected size of
     * 18 must change whenever an entry is added or removed.
     */
    @Override
    public final Map getHiltViewModelMap() {
        collections.SizeChecks.checkNonNegative(18, "expectedSize");
        maps.FrozenMapBuilder builder = new maps.FrozenMapBuilder(18, 17);
        int noIndex = app.brarevel.dashboard.ViewModelKeys.token;
        // Keys are class-name strings. A key that does not match the view model's class name
        // leaves that provider unreachable through this map, even though its switch case still
        // exists.
        builder.put("m5.H0", this.homeViewModelProvider);
        builder.put("n5.o", this.playerViewModelProvider);
        int guideIndex = app.guide.ViewModelKeys.token;
        builder.put("o5.S1", this.searchViewModelProvider);
        builder.put("p5.p", this.settingsViewModelProvider);
        int initialIndex = app.brarevel.ui2.ViewModelKeys.token;
        builder.put("q5.o2", this.favoritesViewModelProvider);
        int homeIndex = app.brarevel.home.ViewModelKeys.token;
        builder.put("r5.F", this.liveViewModelProvider);
        int movieIndex = app.brarevel.home.ViewModelKeys.token;
        builder.put("r5.w1", this.moviesViewModelProvider);
        builder.put("s5.n0", this.seriesViewModelProvider);
        builder.put("A5.f0", this.epgViewModelProvider);
        builder.put("t5.K2", this.onboardingViewModelProvider);
        builder.put("v5.y", this.loginViewModelProvider);
        builder.put("w5.P0", this.catchupViewModelProvider);
        builder.put("x5.S", this.downloadsViewModelProvider);
        int padIndex = app.brarevel.series.ViewModelKeys.token;
        builder.put("y5.H", this.profileViewModelProvider);
        int padIndex2 = app.brarevel.series.ViewModelKeys.token;
        builder.put("y5.e1", this.historyViewModelProvider);
        builder.put("z5.B4", this.xtreamViewModelProvider);
        builder.put("c5.y", this.castViewModelProvider);
        builder.put("C5.n", this.parentalViewModelProvider);
        // The frozen map is wrapped as a class-key map before it is returned to the caller.
        FrozenMap map = builder.build(true);
        return new inject.ClassKeyMap(map);
    }
}
