/*
 * Builds a new view model on each get call, choosing the class by the integer id given at
 * construction. ViewModelCImpl creates one instance per id from 0 to 17 and exposes them in its
 * class-name map, so a lookup by view model class reaches the matching case here. Constructor
 * arguments come from three places: singletons cached in the root component's providers, use-case
 * objects created anew on each call (either by ViewModelCImpl helpers or inline here), and the
 * SavedStateHandle of the owning view-model component. Any id outside 0 to 17 throws
 * AssertionError.
 */
package app.brarevel.iptv;



import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;








import sync.MovieSync;
import app.brarevel.sync2.SyncManager;


import usecase.AuthPreferenceUseCase;
import app.commands.RecordingScheduler;
import usecase.PreferenceMediaUseCase;





/**
 * Implements Dagger's Provider, so one instance per id can serve as the map value for its view
 * model class.
 */
public final class SwitchingProvider implements dagger.internal.Provider {
    /**
     * This is the same root that ViewModelCImpl stores as appComponent, because ViewModelCImpl
     * passes its own constructor argument to both. Reads through either reference therefore reach
     * the same cached singletons.
     */
    public final StreamVaultAppComponent appComponent;
    /**
     * Supplies savedStateHandle and the per-call helpers movieUseCase, favoriteChannelHelper and
     * xtreamAuthUseCase.
     */
    public final ViewModelCImpl viewModelImpl;
    /**
     * Fixed at construction and used only to pick the case in get. For example, ViewModelCImpl
     * builds playerViewModelProvider with 9, so each of its get calls returns a new
     * PlayerViewModel.
     */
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
        // The switch depends on the id alone. The case numbers must stay in step with the ids
        // ViewModelCImpl assigns and with the class-name keys it maps them to.
        switch (i) {
            // Id 0 maps to dashboardViewModelProvider, which is stored in the map under the class name of app.brarevel.dashboard.HomeViewModel.
            case 0:
                // Takes fourteen arguments. Every provider read here is DoubleCheck-wrapped, so
                // two view models built by this case share repositories; movieUseCase and
                // favoriteChannelHelper, however, give each construction its own helper objects.
                // In every case that uses them, channelDetailRepositoryProvider is cast to
                // PlaybackHistoryRepository and combinedM3uRepositoryProvider to ItemService. The
                // cast type, not the field name, is what the constructor expects.
                return new app.brarevel.dashboard.HomeViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule),
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (app.brarevel.sync.ItemService) streamVaultAppComponent.combinedM3uRepositoryProvider.get(),
                        (app.brarevel.sync.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (app.brarevel.data.PlaybackHistoryRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.libraryBrowseRepositoryProvider.get(),
                        (repository.SeriesRepository) streamVaultAppComponent.seriesBrowseRepositoryProvider.get(),
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        viewModelCImpl.movieUseCase(),
                        viewModelCImpl.favoriteChannelHelper(),
                        (SyncManager) streamVaultAppComponent.provideSyncManagerProvider.get(),
                        (app.download.UpdateService) streamVaultAppComponent.updateServiceProvider.get(),
                        (app.backup.RecordingManager) streamVaultAppComponent.recordingManagerProvider.get());
            // Id 1 maps to downloadsViewModelProvider, stored under the class name of app.downloads.ui.DownloadsViewModel.
            case 1:
                // Takes the context from ApplicationContextModule_ProvideContextFactory, the same
                // source cases 0, 3, 7 and 9 use. Cases 2, 4 and 15 take the Application from
                // ProvideApplicationFactory instead.
                return new app.downloads.ui.DownloadsViewModel(
                        (manager.DownloadManager) streamVaultAppComponent.downloadManagerProvider.get(),
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule));
            // Id 2 maps to epgViewModelProvider, stored under the class name of app.guide.LiveChannelsViewModel. It receives
            // sharedFlowProvider as a provider, not as a value.
            case 2:
                // A new RecordingScheduler wraps recordingManagerProvider read through
                // viewModelCImpl.appComponent, and the next argument reads the same provider
                // through this root. Both references are the same root, so the scheduler and the
                // view model hold one RecordingManager. auxiliaryPlayerEngineProvider is passed as
                // the provider itself, not its result.
                return new app.guide.LiveChannelsViewModel(
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (app.brarevel.sync.ItemService) streamVaultAppComponent.combinedM3uRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (repository.EpgRepository) streamVaultAppComponent.epgRepositoryImplProvider.get(),
                        (app.brarevel.sync.EpgSyncWriter) streamVaultAppComponent.epgSyncWriterProvider.get(),
                        (app.brarevel.sync.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (app.backup.UnlockRepository) streamVaultAppComponent.unlockRepositoryProvider.get(),
                        (app.brarevel.recording2.ProgramReminderRepository) streamVaultAppComponent.programReminderRepositoryProvider.get(),
                        viewModelCImpl.favoriteChannelHelper(),
                        new RecordingScheduler(
                                (app.backup.RecordingManager) viewModelCImpl.appComponent.recordingManagerProvider.get()),
                        (app.backup.RecordingManager) streamVaultAppComponent.recordingManagerProvider.get(),
                        streamVaultAppComponent.auxiliaryPlayerEngineProvider,
                        (app.plugin.PluginManager) streamVaultAppComponent.pluginManagerProvider.get(),
                        (app.live.translation.LivePreviewHandoffManager) streamVaultAppComponent.livePreviewHandoffManagerProvider.get(),
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(streamVaultAppComponent.applicationContextModule));
            // Id 3 maps to favoritesViewModelProvider, stored under the class name of saved.HomeViewModel.
            case 3:
                // Takes nine arguments, all of them cached singletons except the context and the
                // new GetContinueWatching from movieUseCase. Unlike case 0, it takes no
                // favoriteChannelHelper.
                return new saved.HomeViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule),
                        (app.brarevel.sync.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.libraryBrowseRepositoryProvider.get(),
                        (repository.SeriesRepository) streamVaultAppComponent.seriesBrowseRepositoryProvider.get(),
                        (app.brarevel.data.PlaybackHistoryRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        viewModelCImpl.movieUseCase());
            // Id 4 maps to homeViewModelProvider, stored under the class name of app.brarevel.ui2.HomeViewModel. Like ids 2 and 7,
            // it gets sharedFlowProvider unresolved.
            case 4:
                // Builds a new AuthPreferenceUseCase from the parental-control and unlock
                // singletons, then passes the unlock singleton again on its own, so the view model
                // and the use case share one UnlockRepository. auxiliaryPlayerEngineProvider comes
                // last and is not resolved.
                return new app.brarevel.ui2.HomeViewModel(
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(streamVaultAppComponent.applicationContextModule),
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (app.brarevel.sync.ItemService) streamVaultAppComponent.combinedM3uRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (app.brarevel.sync.CategoryBrowseRepository) streamVaultAppComponent.categoryBrowseRepositoryProvider.get(),
                        (app.brarevel.sync.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (repository.EpgRepository) streamVaultAppComponent.epgRepositoryImplProvider.get(),
                        (app.brarevel.data.PlaybackHistoryRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        viewModelCImpl.favoriteChannelHelper(),
                        new AuthPreferenceUseCase(
                                (app.brarevel.settings.ParentalControlRepository) viewModelCImpl.appComponent.parentalControlRepositoryProvider.get(),
                                (app.backup.UnlockRepository) viewModelCImpl.appComponent.unlockRepositoryProvider.get()),
                        (app.backup.UnlockRepository) streamVaultAppComponent.unlockRepositoryProvider.get(),
                        (SyncManager) streamVaultAppComponent.provideSyncManagerProvider.get(),
                        (app.text.ChannelSync) streamVaultAppComponent.channelSyncProvider.get(),
                        (app.brarevel.multiview.MultiViewSlots) streamVaultAppComponent.multiViewSlotsProvider.get(),
                        (app.live.translation.LivePreviewHandoffManager) streamVaultAppComponent.livePreviewHandoffManagerProvider.get(),
                        (app.plugin.PluginManager) streamVaultAppComponent.pluginManagerProvider.get(),
                        streamVaultAppComponent.auxiliaryPlayerEngineProvider);
            // Id 5 maps to movieDetailViewModelProvider, stored under the class name of app.brarevel.home.MovieDetailViewModel. It receives the
            // SavedStateHandle of this view-model component, so it shares that handle with any
            // other view model built from the same ViewModelCImpl.
            case 5:
                // savedStateHandle comes first, and the other ten arguments are cached singletons.
                // The list matches case 13 in set and order, except that this case takes
                // MovieRepository where case 13 takes SeriesRepository.
                return new app.brarevel.home.MovieDetailViewModel(
                        viewModelCImpl.savedStateHandle,
                        (repository.MovieRepository) streamVaultAppComponent.libraryBrowseRepositoryProvider.get(),
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (app.brarevel.data.PlaybackHistoryRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (app.brarevel.sync.NoOpHandler) streamVaultAppComponent.noOpHandlerProvider.get(),
                        (app.brarevel.sync.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (app.plugin.PluginManager) streamVaultAppComponent.pluginManagerProvider.get(),
                        (manager.DownloadManager) streamVaultAppComponent.downloadManagerProvider.get(),
                        (addon.AddonCatalog) streamVaultAppComponent.addonCatalogProvider.get(),
                        (addon.PluginDispatcher) streamVaultAppComponent.pluginDispatcherProvider.get());
            // Id 6 maps to moviesViewModelProvider, stored under the class name of app.brarevel.home.MovieLibraryViewModel.
            case 6:
                // Matches case 14 argument for argument up to UnlockRepository, with
                // MovieRepository in place of SeriesRepository; case 14 adds SyncManager at the
                // end.
                return new app.brarevel.home.MovieLibraryViewModel(
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.libraryBrowseRepositoryProvider.get(),
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (app.brarevel.data.PlaybackHistoryRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (app.brarevel.sync.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        viewModelCImpl.movieUseCase(),
                        viewModelCImpl.favoriteChannelHelper(),
                        (app.backup.UnlockRepository) streamVaultAppComponent.unlockRepositoryProvider.get());
            // Id 7 maps to multiViewViewModelProvider, stored under the class name of app.brarevel.multiview.HomeViewModel.
            case 7:
                // Builds a new AuthPreferenceUseCase from the same two singletons it also receives
                // directly as its parental-control and unlock arguments. Like cases 2 and 4, it
                // gets auxiliaryPlayerEngineProvider unresolved.
                return new app.brarevel.multiview.HomeViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule),
                        (app.brarevel.multiview.MultiViewSlots) streamVaultAppComponent.multiViewSlotsProvider.get(),
                        streamVaultAppComponent.auxiliaryPlayerEngineProvider,
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (app.brarevel.sync.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.data.PlaybackHistoryRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (app.backup.UnlockRepository) streamVaultAppComponent.unlockRepositoryProvider.get(),
                        new AuthPreferenceUseCase(
                                (app.brarevel.settings.ParentalControlRepository) viewModelCImpl.appComponent.parentalControlRepositoryProvider.get(),
                                (app.backup.UnlockRepository) viewModelCImpl.appComponent.unlockRepositoryProvider.get()));
            // Id 8 maps to parentalControlGroupViewModelProvider, stored under the class name of app.brarevel.async.ProviderCategoryViewModel. It also receives the
            // shared SavedStateHandle.
            case 8:
                // Takes two singletons plus the handle. Here the handle comes last, whereas cases
                // 5 and 13 pass it first.
                return new app.brarevel.async.ProviderCategoryViewModel(
                        (app.brarevel.sync.CategoryBrowseRepository) streamVaultAppComponent.categoryBrowseRepositoryProvider.get(),
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        viewModelCImpl.savedStateHandle);
            // Id 9 maps to playerViewModelProvider, stored under the class name of app.playback.PlayerViewModel. It has the
            // largest set of dependencies; the argument order must match the constructor exactly,
            // because several arguments have the same cast type family.
            case 9:
                // Takes twenty-seven arguments. It gets the cached main player engine as a value,
                // unlike cases 2, 4 and 7, which get the unwrapped auxiliary engine provider.
                // MovieSync and RecordingScheduler are new for each construction, each wrapping
                // one cached singleton. xtreamStreamBuilderProvider is cast to XtreamClient and
                // okHttpClientProvider to okhttp3.OkHttpClient.
                return new app.playback.PlayerViewModel(
                        ApplicationContextModule_ProvideContextFactory.provideContext(streamVaultAppComponent.applicationContextModule),
                        (app.brarevel.playback.PlayerEngine) streamVaultAppComponent.mainPlayerEngineProvider.get(),
                        (repository.EpgRepository) streamVaultAppComponent.epgRepositoryImplProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.libraryBrowseRepositoryProvider.get(),
                        (repository.SeriesRepository) streamVaultAppComponent.seriesBrowseRepositoryProvider.get(),
                        (app.brarevel.sync.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.data.PlaybackHistoryRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (app.brarevel.sync.ItemService) streamVaultAppComponent.combinedM3uRepositoryProvider.get(),
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        viewModelCImpl.favoriteChannelHelper(),
                        new MovieSync(
                                (app.brarevel.data.PlaybackHistoryRepository) viewModelCImpl.appComponent.channelDetailRepositoryProvider.get()),
                        new RecordingScheduler(
                                (app.backup.RecordingManager) viewModelCImpl.appComponent.recordingManagerProvider.get()),
                        (app.backup.RecordingManager) streamVaultAppComponent.recordingManagerProvider.get(),
                        (app.brarevel.launcher.WatchNextManager) streamVaultAppComponent.watchNextManagerProvider.get(),
                        (app.brarevel.launcher.LauncherRecommendationsManager) streamVaultAppComponent.launcherRecommendationsManagerProvider.get(),
                        (addon.PluginHost) streamVaultAppComponent.pluginHostProvider.get(),
                        (addon.AddonCatalog) streamVaultAppComponent.addonCatalogProvider.get(),
                        (addon.PluginDispatcher) streamVaultAppComponent.pluginDispatcherProvider.get(),
                        (app.plugin.PluginManager) streamVaultAppComponent.pluginManagerProvider.get(),
                        (app.brarevel.data.remote.xtream.XtreamClient) streamVaultAppComponent.xtreamStreamBuilderProvider.get(),
                        (app.playback.ThumbnailCache) streamVaultAppComponent.thumbnailCacheProvider.get(),
                        (app.live.translation.LivePreviewHandoffManager) streamVaultAppComponent.livePreviewHandoffManagerProvider.get(),
                        (SyncManager) streamVaultAppComponent.provideSyncManagerProvider.get(),
                        (manager.DownloadManager) streamVaultAppComponent.downloadManagerProvider.get(),
                        (okhttp3.OkHttpClient) streamVaultAppComponent.okHttpClientProvider.get());
            // Id 10 maps to pluginsViewModelProvider, stored under the class name of app.plugin.viewmodel.PluginViewModel.
            case 10:
                // Has a single dependency. get still builds a new PluginViewModel each time, and
                // only the cached PluginManager is shared.
                return new app.plugin.viewmodel.PluginViewModel(
                        (app.plugin.PluginManager) streamVaultAppComponent.pluginManagerProvider.get());
            // Id 11 maps to providerSetupViewModelProvider, stored under the class name of app.brarevel.sync4.ProviderSetupViewModel.
            case 11:
                // xtreamAuthUseCase creates a new ProviderSetupUseCase, and LiveUseCase is built
                // here around the cached BackupManager, so both wrappers are new for each
                // construction.
                return new app.brarevel.sync4.ProviderSetupViewModel(
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (app.brarevel.sync.ItemService) streamVaultAppComponent.combinedM3uRepositoryProvider.get(),
                        viewModelCImpl.xtreamAuthUseCase(),
                        new usecase.LiveUseCase(
                                (app.backup.BackupManager) viewModelCImpl.appComponent.backupManagerProvider.get()),
                        (app.brarevel.recording2.DriveBackup) streamVaultAppComponent.driveBackupProvider.get(),
                        (app.net.SyncUseCase) streamVaultAppComponent.syncUseCaseProvider.get());
            // Id 12 maps to searchViewModelProvider, stored under the class name of app.brarevel.search.SearchViewModel.
            case 12:
                // The n_2 object is built here from the cached search repository and sync manager
                // adapter and passed as the second argument.
                return new app.brarevel.search.SearchViewModel(
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        new android.support.v4.media.session.n_2(
                                (app.brarevel.sync.SearchRepository) viewModelCImpl.appComponent.searchRepositoryProvider.get(),
                                (app.brarevel.sync2.SyncManagerAdapter) viewModelCImpl.appComponent.syncManagerAdapterProvider.get()),
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (app.backup.UnlockRepository) streamVaultAppComponent.unlockRepositoryProvider.get(),
                        (app.brarevel.sync.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.sync.CategoryBrowseRepository) streamVaultAppComponent.categoryBrowseRepositoryProvider.get(),
                        (app.backup.RecordingManager) streamVaultAppComponent.recordingManagerProvider.get());
            // Id 13 maps to seriesDetailViewModelProvider, stored under the class name of app.brarevel.series.SeriesDetailViewModel. It also receives
            // the shared SavedStateHandle.
            case 13:
                // Series version of case 5; within one ViewModelCImpl it reads the same handle
                // object as cases 5 and 8.
                return new app.brarevel.series.SeriesDetailViewModel(
                        viewModelCImpl.savedStateHandle,
                        (repository.SeriesRepository) streamVaultAppComponent.seriesBrowseRepositoryProvider.get(),
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (app.brarevel.data.PlaybackHistoryRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (app.brarevel.sync.NoOpHandler) streamVaultAppComponent.noOpHandlerProvider.get(),
                        (app.brarevel.sync.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (app.plugin.PluginManager) streamVaultAppComponent.pluginManagerProvider.get(),
                        (manager.DownloadManager) streamVaultAppComponent.downloadManagerProvider.get(),
                        (addon.AddonCatalog) streamVaultAppComponent.addonCatalogProvider.get(),
                        (addon.PluginDispatcher) streamVaultAppComponent.pluginDispatcherProvider.get());
            // Id 14 maps to seriesViewModelProvider, stored under the class name of app.brarevel.series.SeriesLibraryViewModel.
            case 14:
                return new app.brarevel.series.SeriesLibraryViewModel(
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (repository.SeriesRepository) streamVaultAppComponent.seriesBrowseRepositoryProvider.get(),
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (app.brarevel.data.PlaybackHistoryRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (app.brarevel.sync.CategoryRepository) streamVaultAppComponent.categoryRepositoryProvider.get(),
                        viewModelCImpl.movieUseCase(),
                        viewModelCImpl.favoriteChannelHelper(),
                        (app.backup.UnlockRepository) streamVaultAppComponent.unlockRepositoryProvider.get(),
                        (SyncManager) streamVaultAppComponent.provideSyncManagerProvider.get());
            // Id 15 maps to settingsViewModelProvider, stored under the class name of app.brarevel.ui4.MainViewModel. Its three DAOs come
            // from direct accessor calls, so each construction fetches the database again.
            case 15:
                // Takes twenty-nine arguments. The three DAO arguments come from direct accessor
                // calls, each with its own null check. If any of them returns null, get throws
                // NullPointerException before the constructor runs. PreferenceMediaUseCase is new
                // for each construction, and updateCheckerProvider is cast to
                // GitHubReleaseChecker.
                return new app.brarevel.ui4.MainViewModel(
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(streamVaultAppComponent.applicationContextModule),
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (app.brarevel.sync.ItemService) streamVaultAppComponent.combinedM3uRepositoryProvider.get(),
                        (app.brarevel.sync.CategoryBrowseRepository) streamVaultAppComponent.categoryBrowseRepositoryProvider.get(),
                        (app.brarevel.sync.ChannelListRepository) streamVaultAppComponent.channelListRepositoryProvider.get(),
                        (repository.MovieRepository) streamVaultAppComponent.libraryBrowseRepositoryProvider.get(),
                        (repository.SeriesRepository) streamVaultAppComponent.seriesBrowseRepositoryProvider.get(),
                        streamVaultAppComponent.provideProgramDao(),
                        (app.brarevel.settings.ParentalControlRepository) streamVaultAppComponent.parentalControlRepositoryProvider.get(),
                        (connectivity.NetworkStateObserver) streamVaultAppComponent.networkStateObserverProvider.get(),
                        (app.backup.BackupManager) streamVaultAppComponent.backupManagerProvider.get(),
                        (app.brarevel.recording2.DriveBackup) streamVaultAppComponent.driveBackupProvider.get(),
                        (app.backup.RecordingManager) streamVaultAppComponent.recordingManagerProvider.get(),
                        (app.backup.UnlockRepository) streamVaultAppComponent.unlockRepositoryProvider.get(),
                        (SyncManager) streamVaultAppComponent.provideSyncManagerProvider.get(),
                        streamVaultAppComponent.provideXtreamIndexJobDao(),
                        streamVaultAppComponent.provideXtreamLiveOnboardingDao(),
                        (app.brarevel.sync.SyncMetadataRepository) streamVaultAppComponent.syncMetadataRepositoryProvider.get(),
                        (app.brarevel.data.PlaybackHistoryRepository) streamVaultAppComponent.channelDetailRepositoryProvider.get(),
                        (app.brarevel.launcher.WatchNextManager) streamVaultAppComponent.watchNextManagerProvider.get(),
                        (app.brarevel.launcher.LauncherRecommendationsManager) streamVaultAppComponent.launcherRecommendationsManagerProvider.get(),
                        (app.text.ChannelSync) streamVaultAppComponent.channelSyncProvider.get(),
                        new PreferenceMediaUseCase(
                                (app.brarevel.sync.ProviderRepository) viewModelCImpl.appComponent.providerRepositoryProvider.get(),
                                (app.brarevel.sync2.SyncManagerAdapter) viewModelCImpl.appComponent.syncManagerAdapterProvider.get()),
                        (app.brarevel.sync.EpgSyncWriter) streamVaultAppComponent.epgSyncWriterProvider.get(),
                        (update.GitHubReleaseChecker) streamVaultAppComponent.updateCheckerProvider.get(),
                        (app.download.UpdateService) streamVaultAppComponent.updateServiceProvider.get(),
                        viewModelCImpl.favoriteChannelHelper(),
                        viewModelCImpl.xtreamAuthUseCase(),
                        (app.brarevel.playback.AudioCompatibilityStore) streamVaultAppComponent.audioCompatibilityStoreProvider.get());
            // Id 16 maps to tvInputSetupViewModelProvider, stored under the class name of app.text.TvInputSetupViewModel.
            case 16:
                // Uses the cached ChannelSync that cases 4 and 15 also receive.
                return new app.text.TvInputSetupViewModel(
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        (app.text.ChannelSync) streamVaultAppComponent.channelSyncProvider.get());
            // Id 17 maps to welcomeViewModelProvider, stored under the class name of app.ui.login.ProvidersViewModel. This is the
            // highest valid id.
            case 17:
                // Like cases 11 and 15, calls xtreamAuthUseCase, so each of these view models gets
                // its own ProviderSetupUseCase around the shared validator and repository.
                return new app.ui.login.ProvidersViewModel(
                        (app.brarevel.sync.ProviderRepository) streamVaultAppComponent.providerRepositoryProvider.get(),
                        viewModelCImpl.xtreamAuthUseCase(),
                        (app.brarevel.sync2.ImportProgressReporter) streamVaultAppComponent.importProgressReporterProvider.get());
            default:
                // For example, a SwitchingProvider made with 18 throws an AssertionError whose
                // message is 18. ViewModelCImpl creates only ids 0 to 17, so this is reached only
                // when an instance is constructed directly.
                throw new AssertionError(i);
        }
    }
}
