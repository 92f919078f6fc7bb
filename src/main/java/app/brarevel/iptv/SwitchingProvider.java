package app.brarevel.iptv;

import A5.f0_2;

import app.brarevel.data.remote.xtream.XtreamSession;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.brarevel.dashboard.H0_2;

import app.guide.S1_2;

import prefs.AppPreferences;

import programs.ProgramRepository;

import app.brarevel.ui2.o2_2;

import app.brarevel.home.w1_2;

import app.brarevel.multiview.n0_2;

import sync.MovieSync;
import app.brarevel.sync2.SyncManager;
import sync.WorkScheduler;

import app.playback.K2_2;
import app.playback.XtreamIndexJobRunner;

import usecase.AuthPreferenceUseCase;
import usecase.ContextUseCase;
import usecase.PreferenceMediaUseCase;

import app.brarevel.sync4.P0_2;

import x5.S_2;

import app.brarevel.series.H_2;
import app.brarevel.series.e1_2;

import app.brarevel.ui4.B4_2;

/**
 * One provider class serves all eighteen view models. switchId picks which one get builds, and it
 * must match the number ViewModelCImpl assigns to each provider field.
 */
public final class SwitchingProvider implements dagger.internal.Provider {
    public final StreamVaultAppComponent appComponent;
    public final ViewModelCImpl viewModelImpl;
    public final int switchId;

    public SwitchingProvider(StreamVaultAppComponent streamVaultAppComponent, ViewModelCImpl viewModelCImpl, int i) {
        this.appComponent = streamVaultAppComponent;
        this.viewModelImpl = viewModelCImpl;
        this.switchId = i;
    }

    @Override
    public final Object get() {
        ViewModelCImpl viewModelCImpl = this.viewModelImpl;
        StreamVaultAppComponent streamVaultAppComponent =
                this.appComponent;
        int i = this.switchId;
        switch (i) {
            // Id 0 maps to dashboardViewModelProvider, which is stored in the map under key "m5.H0".
            case 0:
                return new H0_2(
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule),
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (repository.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.favoriteRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.movieRepositoryProvider.get(),
                        (repository.HistoryRepository) streamVaultAppComponent.historyRepositoryProvider.get(),
                        (repository.StreamRepository) streamVaultAppComponent.streamProvider.get(),
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        viewModelCImpl.movieUseCase(),
                        viewModelCImpl.favoriteChannelHelper(),
                        (SyncManager) streamVaultAppComponent.workScheduleProvider.get(),
                        (media.CastController) streamVaultAppComponent.castProvider.get(),
                        (stores.AppContextHolder) streamVaultAppComponent.appContextProvider.get());
            // Id 1 maps to downloadsViewModelProvider, stored under key "n5.o".
            case 1:
                return new n5.o_2(
                        (repository.SessionStore) streamVaultAppComponent.sessionStoreProvider.get(),
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule));
            // Id 2 maps to epgViewModelProvider, stored under key "o5.S1". It receives
            // sharedFlowProvider as a provider, not as a value.
            case 2:
                return new S1_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (repository.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelRepositoryProvider.get(),
                        (repository.XtreamApi) streamVaultAppComponent.xtreamApiProvider.get(),
                        (repository.CredentialsStore) streamVaultAppComponent.credentialsProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.favoriteRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        (stores.AuthRepository) streamVaultAppComponent.authRepositoryProvider.get(),
                        (stores.DownloadQueue) streamVaultAppComponent.downloadQueueProvider.get(),
                        viewModelCImpl.favoriteChannelHelper(),
                        new ContextUseCase(
                                (stores.AppContextHolder) viewModelCImpl.appComponent.appContextProvider.get()),
                        (stores.AppContextHolder) streamVaultAppComponent.appContextProvider.get(),
                        streamVaultAppComponent.sharedFlowProvider,
                        (ProgramRepository) streamVaultAppComponent.programRepositoryProvider.get(),
                        (streams.StreamUrlResolver) streamVaultAppComponent.streamUrlProvider.get(),
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(streamVaultAppComponent.applicationContextModule));
            // Id 3 maps to favoritesViewModelProvider, stored under key "p5.p".
            case 3:
                return new p5.p_2(
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule),
                        (repository.FavoriteRepository) streamVaultAppComponent.favoriteRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelRepositoryProvider.get(),
                        (repository.HistoryRepository) streamVaultAppComponent.historyRepositoryProvider.get(),
                        (repository.StreamRepository) streamVaultAppComponent.streamProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.movieRepositoryProvider.get(),
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        viewModelCImpl.movieUseCase());
            // Id 4 maps to homeViewModelProvider, stored under key "q5.o2". Like ids 2 and 7,
            // it gets sharedFlowProvider unresolved.
            case 4:
                return new o2_2(
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(streamVaultAppComponent.applicationContextModule),
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (repository.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelRepositoryProvider.get(),
                        (repository.TrackSelector) streamVaultAppComponent.trackSelectorProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.favoriteRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        (repository.XtreamApi) streamVaultAppComponent.xtreamApiProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.movieRepositoryProvider.get(),
                        viewModelCImpl.favoriteChannelHelper(),
                        new AuthPreferenceUseCase(
                                (stores.PreferenceReader) viewModelCImpl.appComponent.preferencesProvider.get(),
                                (stores.AuthRepository) viewModelCImpl.appComponent.authRepositoryProvider.get()),
                        (stores.AuthRepository) streamVaultAppComponent.authRepositoryProvider.get(),
                        (SyncManager) streamVaultAppComponent.workScheduleProvider.get(),
                        (app.text.SearchIndex) streamVaultAppComponent.searchIndexProvider.get(),
                        (app.brarevel.multiview.AudioController) streamVaultAppComponent.audioProvider.get(),
                        (streams.StreamUrlResolver) streamVaultAppComponent.streamUrlProvider.get(),
                        (ProgramRepository) streamVaultAppComponent.programRepositoryProvider.get(),
                        streamVaultAppComponent.sharedFlowProvider);
            // Id 5 maps to movieDetailViewModelProvider, stored under key "r5.F". It receives the
            // SavedStateHandle of this view-model component, so it shares that handle with any
            // other view model built from the same ViewModelCImpl.
            case 5:
                return new app.brarevel.home.F_2(
                        viewModelCImpl.savedStateHandle,
                        (repository.HistoryRepository) streamVaultAppComponent.historyRepositoryProvider.get(),
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.movieRepositoryProvider.get(),
                        (repository.SubtitleRenderer) streamVaultAppComponent.subtitleRendererProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.favoriteRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        (ProgramRepository) streamVaultAppComponent.programRepositoryProvider.get(),
                        (repository.SessionStore) streamVaultAppComponent.sessionStoreProvider.get(),
                        (services.ThumbnailLoader) streamVaultAppComponent.thumbnailProvider.get(),
                        (services.BackgroundSync) streamVaultAppComponent.backgroundSyncProvider.get());
            // Id 6 maps to moviesViewModelProvider, stored under key "r5.w1".
            case 6:
                return new w1_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (repository.HistoryRepository) streamVaultAppComponent.historyRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.movieRepositoryProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.favoriteRepositoryProvider.get(),
                        viewModelCImpl.movieUseCase(),
                        viewModelCImpl.favoriteChannelHelper(),
                        (stores.AuthRepository) streamVaultAppComponent.authRepositoryProvider.get());
            // Id 7 maps to multiViewViewModelProvider, stored under key "s5.n0".
            case 7:
                return new n0_2(
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule),
                        (app.brarevel.multiview.AudioController) streamVaultAppComponent.audioProvider.get(),
                        streamVaultAppComponent.sharedFlowProvider,
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelRepositoryProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.favoriteRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.movieRepositoryProvider.get(),
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (stores.AuthRepository) streamVaultAppComponent.authRepositoryProvider.get(),
                        new AuthPreferenceUseCase(
                                (stores.PreferenceReader) viewModelCImpl.appComponent.preferencesProvider.get(),
                                (stores.AuthRepository) viewModelCImpl.appComponent.authRepositoryProvider.get()));
            // Id 8 maps to parentalControlGroupViewModelProvider, stored under key "A5.f0". It also receives the
            // shared SavedStateHandle.
            case 8:
                return new f0_2(
                        (repository.TrackSelector) streamVaultAppComponent.trackSelectorProvider.get(),
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        viewModelCImpl.savedStateHandle);
            // Id 9 maps to playerViewModelProvider, stored under key "t5.K2". It has the
            // largest set of dependencies; the argument order must match the constructor exactly,
            // because several arguments have the same cast type family.
            case 9:
                return new K2_2(
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule),
                        (downloads.DownloadManager) streamVaultAppComponent.downloadManagerProvider.get(),
                        (repository.XtreamApi) streamVaultAppComponent.xtreamApiProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelRepositoryProvider.get(),
                        (repository.HistoryRepository) streamVaultAppComponent.historyRepositoryProvider.get(),
                        (repository.StreamRepository) streamVaultAppComponent.streamProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.favoriteRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.movieRepositoryProvider.get(),
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (repository.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        viewModelCImpl.favoriteChannelHelper(),
                        new MovieSync(
                                (repository.MovieRepository) viewModelCImpl.appComponent.movieRepositoryProvider.get()),
                        new ContextUseCase(
                                (stores.AppContextHolder) viewModelCImpl.appComponent.appContextProvider.get()),
                        (stores.AppContextHolder) streamVaultAppComponent.appContextProvider.get(),
                        (epg.EpgRepository) streamVaultAppComponent.epgRepositoryProvider.get(),
                        (epg.ImageCache) streamVaultAppComponent.imageCacheProvider.get(),
                        (services.CatchupService) streamVaultAppComponent.catchupProvider.get(),
                        (services.ThumbnailLoader) streamVaultAppComponent.thumbnailProvider.get(),
                        (services.BackgroundSync) streamVaultAppComponent.backgroundSyncProvider.get(),
                        (ProgramRepository) streamVaultAppComponent.programRepositoryProvider.get(),
                        (XtreamSession) streamVaultAppComponent.sessionRepositoryProvider.get(),
                        (XtreamIndexJobRunner) streamVaultAppComponent.xtreamIndexJobProvider.get(),
                        (streams.StreamUrlResolver) streamVaultAppComponent.streamUrlProvider.get(),
                        (SyncManager) streamVaultAppComponent.workScheduleProvider.get(),
                        (repository.SessionStore) streamVaultAppComponent.sessionStoreProvider.get(),
                        (network.RemoteApi) streamVaultAppComponent.networkClientProvider.get());
            // Id 10 maps to pluginsViewModelProvider, stored under key "v5.y".
            case 10:
                return new v5.y_2(
                        (ProgramRepository) streamVaultAppComponent.programRepositoryProvider.get());
            // Id 11 maps to providerSetupViewModelProvider, stored under key "w5.P0".
            case 11:
                return new P0_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (repository.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        viewModelCImpl.xtreamAuthUseCase(),
                        new usecase.LiveUseCase(
                                (stores.XtreamLiveStore) viewModelCImpl.appComponent.xtreamLiveProvider.get()),
                        (stores.XtreamVodStore) streamVaultAppComponent.xtreamVodProvider.get(),
                        (xtream.XtreamSeriesStore) streamVaultAppComponent.xtreamSeriesProvider.get());
            // Id 12 maps to searchViewModelProvider, stored under key "x5.S".
            case 12:
                return new S_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        new android.support.v4.media.session.n_2(
                                (repository.NotificationChannels) viewModelCImpl.appComponent.notificationChannelProvider.get(),
                                (stores.MediaControllerStore) viewModelCImpl.appComponent.mediaControllerProvider.get()),
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        (stores.AuthRepository) streamVaultAppComponent.authRepositoryProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.favoriteRepositoryProvider.get(),
                        (repository.TrackSelector) streamVaultAppComponent.trackSelectorProvider.get(),
                        (stores.AppContextHolder) streamVaultAppComponent.appContextProvider.get());
            // Id 13 maps to seriesDetailViewModelProvider, stored under key "y5.H". It also receives
            // the shared SavedStateHandle.
            case 13:
                return new H_2(
                        viewModelCImpl.savedStateHandle,
                        (repository.StreamRepository) streamVaultAppComponent.streamProvider.get(),
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.movieRepositoryProvider.get(),
                        (repository.SubtitleRenderer) streamVaultAppComponent.subtitleRendererProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.favoriteRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        (ProgramRepository) streamVaultAppComponent.programRepositoryProvider.get(),
                        (repository.SessionStore) streamVaultAppComponent.sessionStoreProvider.get(),
                        (services.ThumbnailLoader) streamVaultAppComponent.thumbnailProvider.get(),
                        (services.BackgroundSync) streamVaultAppComponent.backgroundSyncProvider.get());
            // Id 14 maps to seriesViewModelProvider, stored under key "y5.e1".
            case 14:
                return new e1_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (repository.StreamRepository) streamVaultAppComponent.streamProvider.get(),
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.movieRepositoryProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.favoriteRepositoryProvider.get(),
                        viewModelCImpl.movieUseCase(),
                        viewModelCImpl.favoriteChannelHelper(),
                        (stores.AuthRepository) streamVaultAppComponent.authRepositoryProvider.get());
            // Id 15 maps to settingsViewModelProvider, stored under key "z5.B4". Its three DAOs come
            // from direct accessor calls, so each construction fetches the database again.
            case 15:
                return new B4_2(
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(streamVaultAppComponent.applicationContextModule),
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (repository.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (repository.TrackSelector) streamVaultAppComponent.trackSelectorProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelRepositoryProvider.get(),
                        (repository.HistoryRepository) streamVaultAppComponent.historyRepositoryProvider.get(),
                        (repository.StreamRepository) streamVaultAppComponent.streamProvider.get(),
                        streamVaultAppComponent.provideProgramDao(),
                        (AppPreferences) streamVaultAppComponent.preferencesProvider.get(),
                        (app.brarevel.ui4.OnboardingState) streamVaultAppComponent.onboardingProvider.get(),
                        (stores.XtreamLiveStore) streamVaultAppComponent.xtreamLiveProvider.get(),
                        (stores.XtreamVodStore) streamVaultAppComponent.xtreamVodProvider.get(),
                        (stores.AppContextHolder) streamVaultAppComponent.appContextProvider.get(),
                        (stores.AuthRepository) streamVaultAppComponent.authRepositoryProvider.get(),
                        (SyncManager) streamVaultAppComponent.workScheduleProvider.get(),
                        streamVaultAppComponent.provideXtreamIndexJobDao(),
                        streamVaultAppComponent.provideXtreamLiveOnboardingDao(),
                        (repository.RemoteConfig) streamVaultAppComponent.remoteConfigProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.movieRepositoryProvider.get(),
                        (epg.EpgRepository) streamVaultAppComponent.epgRepositoryProvider.get(),
                        (epg.ImageCache) streamVaultAppComponent.imageCacheProvider.get(),
                        (app.text.SearchIndex) streamVaultAppComponent.searchIndexProvider.get(),
                        new PreferenceMediaUseCase(
                                (repository.PreferenceRepository) viewModelCImpl.appComponent.preferenceRepositoryProvider.get(),
                                (stores.MediaControllerStore) viewModelCImpl.appComponent.mediaControllerProvider.get()),
                        (repository.CredentialsStore) streamVaultAppComponent.credentialsProvider.get(),
                        (media.EncryptionService) streamVaultAppComponent.encryptionProvider.get(),
                        (media.CastController) streamVaultAppComponent.castProvider.get(),
                        viewModelCImpl.favoriteChannelHelper(),
                        viewModelCImpl.xtreamAuthUseCase(),
                        (downloads.MediaSessionHelper) streamVaultAppComponent.mediaSessionProvider.get());
            // Id 16 maps to tvInputSetupViewModelProvider, stored under key "c5.y".
            case 16:
                return new c5.y_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        (app.text.SearchIndex) streamVaultAppComponent.searchIndexProvider.get());
            // Id 17 maps to welcomeViewModelProvider, stored under key "C5.n". This is the
            // highest valid id.
            case 17:
                return new C5.n_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.preferenceRepositoryProvider.get(),
                        viewModelCImpl.xtreamAuthUseCase(),
                        (WorkScheduler) streamVaultAppComponent.workManagerProvider.get());
            // Any id outside 0 to 17 means a provider was created with a number that has no branch
            // here. The AssertionError carries that id.
            default:
                throw new AssertionError(i);
        }
    }
}
