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
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (repository.CategoryRepository) streamVaultAppComponent.itemServiceProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (repository.HistoryRepository) streamVaultAppComponent.libraryBrowseRepositoryProvider.get(),
                        (repository.StreamRepository) streamVaultAppComponent.seriesBrowseRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        viewModelCImpl.movieUseCase(),
                        viewModelCImpl.favoriteChannelHelper(),
                        (SyncManager) streamVaultAppComponent.provideSyncManagerProvider.get(),
                        (media.CastController) streamVaultAppComponent.updateServiceProvider.get(),
                        (stores.AppContextHolder) streamVaultAppComponent.recordingManagerProvider.get());
            // Id 1 maps to downloadsViewModelProvider, stored under key "n5.o".
            case 1:
                return new n5.o_2(
                        (repository.SessionStore) streamVaultAppComponent.downloadManagerProvider.get(),
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule));
            // Id 2 maps to epgViewModelProvider, stored under key "o5.S1". It receives
            // sharedFlowProvider as a provider, not as a value.
            case 2:
                return new S1_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (repository.CategoryRepository) streamVaultAppComponent.itemServiceProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (repository.XtreamApi) streamVaultAppComponent.epgRepositoryImplProvider.get(),
                        (repository.CredentialsStore) streamVaultAppComponent.epgSyncWriterProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (stores.AuthRepository) streamVaultAppComponent.unlockRepositoryProvider.get(),
                        (stores.DownloadQueue) streamVaultAppComponent.programReminderRepositoryProvider.get(),
                        viewModelCImpl.favoriteChannelHelper(),
                        new ContextUseCase(
                                (stores.AppContextHolder) viewModelCImpl.appComponent.recordingManagerProvider.get()),
                        (stores.AppContextHolder) streamVaultAppComponent.recordingManagerProvider.get(),
                        streamVaultAppComponent.auxiliaryPlayerEngineProvider,
                        (ProgramRepository) streamVaultAppComponent.pluginManagerProvider.get(),
                        (streams.StreamUrlResolver) streamVaultAppComponent.translationCacheProvider.get(),
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(streamVaultAppComponent.applicationContextModule));
            // Id 3 maps to favoritesViewModelProvider, stored under key "p5.p".
            case 3:
                return new p5.p_2(
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule),
                        (repository.FavoriteRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (repository.HistoryRepository) streamVaultAppComponent.libraryBrowseRepositoryProvider.get(),
                        (repository.StreamRepository) streamVaultAppComponent.seriesBrowseRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        viewModelCImpl.movieUseCase());
            // Id 4 maps to homeViewModelProvider, stored under key "q5.o2". Like ids 2 and 7,
            // it gets sharedFlowProvider unresolved.
            case 4:
                return new o2_2(
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(streamVaultAppComponent.applicationContextModule),
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (repository.CategoryRepository) streamVaultAppComponent.itemServiceProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (repository.TrackSelector) streamVaultAppComponent.categoryBrowseRepositoryProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (repository.XtreamApi) streamVaultAppComponent.epgRepositoryImplProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        viewModelCImpl.favoriteChannelHelper(),
                        new AuthPreferenceUseCase(
                                (stores.PreferenceReader) viewModelCImpl.appComponent.parentalControlRepositoryProvider.get(),
                                (stores.AuthRepository) viewModelCImpl.appComponent.unlockRepositoryProvider.get()),
                        (stores.AuthRepository) streamVaultAppComponent.unlockRepositoryProvider.get(),
                        (SyncManager) streamVaultAppComponent.provideSyncManagerProvider.get(),
                        (app.text.SearchIndex) streamVaultAppComponent.channelSyncProvider.get(),
                        (app.brarevel.multiview.AudioController) streamVaultAppComponent.multiViewSlotsProvider.get(),
                        (streams.StreamUrlResolver) streamVaultAppComponent.translationCacheProvider.get(),
                        (ProgramRepository) streamVaultAppComponent.pluginManagerProvider.get(),
                        streamVaultAppComponent.auxiliaryPlayerEngineProvider);
            // Id 5 maps to movieDetailViewModelProvider, stored under key "r5.F". It receives the
            // SavedStateHandle of this view-model component, so it shares that handle with any
            // other view model built from the same ViewModelCImpl.
            case 5:
                return new app.brarevel.home.F_2(
                        viewModelCImpl.savedStateHandle,
                        (repository.HistoryRepository) streamVaultAppComponent.libraryBrowseRepositoryProvider.get(),
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (repository.SubtitleRenderer) streamVaultAppComponent.noOpHandlerProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (ProgramRepository) streamVaultAppComponent.pluginManagerProvider.get(),
                        (repository.SessionStore) streamVaultAppComponent.downloadManagerProvider.get(),
                        (services.ThumbnailLoader) streamVaultAppComponent.addonCatalogProvider.get(),
                        (services.BackgroundSync) streamVaultAppComponent.pluginDispatcherProvider.get());
            // Id 6 maps to moviesViewModelProvider, stored under key "r5.w1".
            case 6:
                return new w1_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (repository.HistoryRepository) streamVaultAppComponent.libraryBrowseRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        viewModelCImpl.movieUseCase(),
                        viewModelCImpl.favoriteChannelHelper(),
                        (stores.AuthRepository) streamVaultAppComponent.unlockRepositoryProvider.get());
            // Id 7 maps to multiViewViewModelProvider, stored under key "s5.n0".
            case 7:
                return new n0_2(
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule),
                        (app.brarevel.multiview.AudioController) streamVaultAppComponent.multiViewSlotsProvider.get(),
                        streamVaultAppComponent.auxiliaryPlayerEngineProvider,
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (stores.AuthRepository) streamVaultAppComponent.unlockRepositoryProvider.get(),
                        new AuthPreferenceUseCase(
                                (stores.PreferenceReader) viewModelCImpl.appComponent.parentalControlRepositoryProvider.get(),
                                (stores.AuthRepository) viewModelCImpl.appComponent.unlockRepositoryProvider.get()));
            // Id 8 maps to parentalControlGroupViewModelProvider, stored under key "A5.f0". It also receives the
            // shared SavedStateHandle.
            case 8:
                return new f0_2(
                        (repository.TrackSelector) streamVaultAppComponent.categoryBrowseRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        viewModelCImpl.savedStateHandle);
            // Id 9 maps to playerViewModelProvider, stored under key "t5.K2". It has the
            // largest set of dependencies; the argument order must match the constructor exactly,
            // because several arguments have the same cast type family.
            case 9:
                return new K2_2(
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule),
                        (downloads.DownloadManager) streamVaultAppComponent.mainPlayerEngineProvider.get(),
                        (repository.XtreamApi) streamVaultAppComponent.epgRepositoryImplProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (repository.HistoryRepository) streamVaultAppComponent.libraryBrowseRepositoryProvider.get(),
                        (repository.StreamRepository) streamVaultAppComponent.seriesBrowseRepositoryProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (repository.CategoryRepository) streamVaultAppComponent.itemServiceProvider.get(),
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        viewModelCImpl.favoriteChannelHelper(),
                        new MovieSync(
                                (repository.MovieRepository) viewModelCImpl.appComponent.channelDetailRepositoryProvider.get()),
                        new ContextUseCase(
                                (stores.AppContextHolder) viewModelCImpl.appComponent.recordingManagerProvider.get()),
                        (stores.AppContextHolder) streamVaultAppComponent.recordingManagerProvider.get(),
                        (epg.EpgRepository) streamVaultAppComponent.continueWatchingPublisherProvider.get(),
                        (epg.ImageCache) streamVaultAppComponent.playlistRepositoryProvider.get(),
                        (services.CatchupService) streamVaultAppComponent.pluginHostProvider.get(),
                        (services.ThumbnailLoader) streamVaultAppComponent.addonCatalogProvider.get(),
                        (services.BackgroundSync) streamVaultAppComponent.pluginDispatcherProvider.get(),
                        (ProgramRepository) streamVaultAppComponent.pluginManagerProvider.get(),
                        (XtreamSession) streamVaultAppComponent.xtreamStreamBuilderProvider.get(),
                        (XtreamIndexJobRunner) streamVaultAppComponent.thumbnailCacheProvider.get(),
                        (streams.StreamUrlResolver) streamVaultAppComponent.translationCacheProvider.get(),
                        (SyncManager) streamVaultAppComponent.provideSyncManagerProvider.get(),
                        (repository.SessionStore) streamVaultAppComponent.downloadManagerProvider.get(),
                        (network.RemoteApi) streamVaultAppComponent.okHttpClientProvider.get());
            // Id 10 maps to pluginsViewModelProvider, stored under key "v5.y".
            case 10:
                return new v5.y_2(
                        (ProgramRepository) streamVaultAppComponent.pluginManagerProvider.get());
            // Id 11 maps to providerSetupViewModelProvider, stored under key "w5.P0".
            case 11:
                return new P0_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (repository.CategoryRepository) streamVaultAppComponent.itemServiceProvider.get(),
                        viewModelCImpl.xtreamAuthUseCase(),
                        new usecase.LiveUseCase(
                                (stores.XtreamLiveStore) viewModelCImpl.appComponent.playbackRepositoryProvider.get()),
                        (stores.XtreamVodStore) streamVaultAppComponent.driveBackupProvider.get(),
                        (xtream.XtreamSeriesStore) streamVaultAppComponent.syncUseCaseProvider.get());
            // Id 12 maps to searchViewModelProvider, stored under key "x5.S".
            case 12:
                return new S_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        new android.support.v4.media.session.n_2(
                                (repository.NotificationChannels) viewModelCImpl.appComponent.searchRepositoryProvider.get(),
                                (stores.MediaControllerStore) viewModelCImpl.appComponent.syncManagerAdapterProvider.get()),
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (stores.AuthRepository) streamVaultAppComponent.unlockRepositoryProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (repository.TrackSelector) streamVaultAppComponent.categoryBrowseRepositoryProvider.get(),
                        (stores.AppContextHolder) streamVaultAppComponent.recordingManagerProvider.get());
            // Id 13 maps to seriesDetailViewModelProvider, stored under key "y5.H". It also receives
            // the shared SavedStateHandle.
            case 13:
                return new H_2(
                        viewModelCImpl.savedStateHandle,
                        (repository.StreamRepository) streamVaultAppComponent.seriesBrowseRepositoryProvider.get(),
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (repository.SubtitleRenderer) streamVaultAppComponent.noOpHandlerProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (ProgramRepository) streamVaultAppComponent.pluginManagerProvider.get(),
                        (repository.SessionStore) streamVaultAppComponent.downloadManagerProvider.get(),
                        (services.ThumbnailLoader) streamVaultAppComponent.addonCatalogProvider.get(),
                        (services.BackgroundSync) streamVaultAppComponent.pluginDispatcherProvider.get());
            // Id 14 maps to seriesViewModelProvider, stored under key "y5.e1".
            case 14:
                return new e1_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (repository.StreamRepository) streamVaultAppComponent.seriesBrowseRepositoryProvider.get(),
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (repository.FavoriteRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        viewModelCImpl.movieUseCase(),
                        viewModelCImpl.favoriteChannelHelper(),
                        (stores.AuthRepository) streamVaultAppComponent.unlockRepositoryProvider.get());
            // Id 15 maps to settingsViewModelProvider, stored under key "z5.B4". Its three DAOs come
            // from direct accessor calls, so each construction fetches the database again.
            case 15:
                return new B4_2(
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(streamVaultAppComponent.applicationContextModule),
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (repository.CategoryRepository) streamVaultAppComponent.itemServiceProvider.get(),
                        (repository.TrackSelector) streamVaultAppComponent.categoryBrowseRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (repository.HistoryRepository) streamVaultAppComponent.libraryBrowseRepositoryProvider.get(),
                        (repository.StreamRepository) streamVaultAppComponent.seriesBrowseRepositoryProvider.get(),
                        streamVaultAppComponent.provideProgramDao(),
                        (AppPreferences) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (app.brarevel.ui4.OnboardingState) streamVaultAppComponent.networkStateObserverProvider.get(),
                        (stores.XtreamLiveStore) streamVaultAppComponent.playbackRepositoryProvider.get(),
                        (stores.XtreamVodStore) streamVaultAppComponent.driveBackupProvider.get(),
                        (stores.AppContextHolder) streamVaultAppComponent.recordingManagerProvider.get(),
                        (stores.AuthRepository) streamVaultAppComponent.unlockRepositoryProvider.get(),
                        (SyncManager) streamVaultAppComponent.provideSyncManagerProvider.get(),
                        streamVaultAppComponent.provideXtreamIndexJobDao(),
                        streamVaultAppComponent.provideXtreamLiveOnboardingDao(),
                        (repository.RemoteConfig) streamVaultAppComponent.syncMetadataRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (epg.EpgRepository) streamVaultAppComponent.continueWatchingPublisherProvider.get(),
                        (epg.ImageCache) streamVaultAppComponent.playlistRepositoryProvider.get(),
                        (app.text.SearchIndex) streamVaultAppComponent.channelSyncProvider.get(),
                        new PreferenceMediaUseCase(
                                (repository.PreferenceRepository) viewModelCImpl.appComponent.providerRepositoryProvider.get(),
                                (stores.MediaControllerStore) viewModelCImpl.appComponent.syncManagerAdapterProvider.get()),
                        (repository.CredentialsStore) streamVaultAppComponent.epgSyncWriterProvider.get(),
                        (media.EncryptionService) streamVaultAppComponent.updateCheckerProvider.get(),
                        (media.CastController) streamVaultAppComponent.updateServiceProvider.get(),
                        viewModelCImpl.favoriteChannelHelper(),
                        viewModelCImpl.xtreamAuthUseCase(),
                        (downloads.MediaSessionHelper) streamVaultAppComponent.audioCompatibilityStoreProvider.get());
            // Id 16 maps to tvInputSetupViewModelProvider, stored under key "c5.y".
            case 16:
                return new c5.y_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (app.text.SearchIndex) streamVaultAppComponent.channelSyncProvider.get());
            // Id 17 maps to welcomeViewModelProvider, stored under key "C5.n". This is the
            // highest valid id.
            case 17:
                return new C5.n_2(
                        (repository.PreferenceRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        viewModelCImpl.xtreamAuthUseCase(),
                        (WorkScheduler) streamVaultAppComponent.importProgressReporterProvider.get());
            // Any id outside 0 to 17 means a provider was created with a number that has no branch
            // here. The AssertionError carries that id.
            default:
                throw new AssertionError(i);
        }
    }
}
