/*
 * Builds the application's objects on request. Each instance is bound to one integer index, and
 * get() switches on that index to assemble exactly one kind of object. A case gathers its inputs
 * from the shared StreamVaultAppComponent in one of three ways: calling get() on a component
 * provider field, calling a component provide* helper, or calling DatabaseModule, NetworkModule or
 * the RepositoryModule companion directly. It then calls a constructor or module method. The
 * component is the only shared state; each instance stores nothing else but its index, and an
 * index outside 0 to 66 fails with an AssertionError.
 */
package app.brarevel.iptv;

import addon.AddonCatalog;
import addon.PluginDispatcher;
import addon.PluginHost;

import android.content.Context;

import app.brarevel.data.local.StreamVaultDatabase;
import app.brarevel.data.remote.jellyfin.JellyfinClient;
import app.brarevel.data.remote.jellyfin.JellyfinCredentials;
import app.brarevel.data.remote.stalker.StalkerPortalApi;
import app.brarevel.data.remote.xtream.XtreamApiService;
import app.brarevel.data.remote.xtream.XtreamClient;
import app.brarevel.data.security.CredentialCrypto;
import app.brarevel.iptv.di.DatabaseModule;
import app.brarevel.iptv.di.NetworkModule;
import app.brarevel.iptv.di.RepositoryModule;

import app.net.SyncUseCase;

import app.text.ChannelSync;

import com.google.gson.Gson;

import connectivity.NetworkStateObserver;


import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import browse.CategoryDao;
import browse.AlertDao;
import browse.BrowseItemReplacer;
import browse.CatalogStore;
import browse.CatalogueSource;
import browse.ChannelListDao;
import browse.CombinedPlaylistDao;
import browse.ContentIndexDao;
import browse.ContentSync;
import browse.EpgDao;
import browse.LiveDatabaseHolder;
import browse.MovieIdAssigner;
import browse.PortalClient;
import browse.PrefetchEffect;
import browse.RecordingDao;
import browse.RecordingStorageSource;
import browse.ReminderDao;
import browse.ScheduleDao;
import browse.ScheduleDataSource;
import browse.SearchHistoryWriter;
import browse.SettingsDao;
import browse.SyncDatabaseHolderMetadata;
import browse.ChannelDao;
import browse.DownloadDao;
import browse.FavoriteDao;
import dao.PlaybackCompatibilityDao;
import browse.ProgramDao;
import browse.PlaybackHistoryDao;
import browse.ProviderDao;
import browse.RecordingScheduleDao;
import browse.RequestFactory;
import dao.SeriesCategoryHydrationDao;

import repository.EpgRepository;
import repository.MovieRepository;
import app.brarevel.playback.PlaybackCompatibilityStore;
import app.brarevel.data.PlaybackHistoryRepository;
import app.brarevel.sync.ProviderRepository;
import repository.SeriesRepository;

import epg.EpgProgrammeRepository;

import app.brarevel.launcher.WatchNextManager;
import app.brarevel.launcher.LauncherRecommendationsManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;


import manager.DownloadManager;
import app.brarevel.recording2.DriveBackup;
import app.brarevel.recording2.ProgramReminderRepository;
import manager.RecordingManagerImpl;

import app.brarevel.multiview.MultiViewSlots;

import app.network.NetworkHelper;

import okhttp3.OkHttpClient;

import app.brarevel.settings.ParentalControlRepository;

import app.m3u.VodKeywords;
import app.m3u.XmltvParser;

import app.brarevel.playback.AudioCompatibilityStore;
import app.brarevel.playback.CrashReportFile;
import app.brarevel.playback.PlayerEngine;

import app.plugin.PluginClient;
import app.plugin.PluginManager;

import app.brarevel.recording3.RecordingActionDispatcher;
import recorder.RecordingApiClient;
import recorder.RecordingClock;
import recorder.RecordingPlaybackSource;
import recorder.RecordingSourceRepository;

import reminder.ReminderNotifier;
import reminder.ReminderScheduler;

import app.brarevel.sync.CategoryBrowseRepository;
import app.brarevel.sync.CategoryRepository;
import app.brarevel.sync.ChannelDetailRepository;
import app.brarevel.sync.ChannelListRepository;
import app.brarevel.sync.EpgRepositoryImpl;
import app.brarevel.sync.EpgSyncWriter;
import app.brarevel.sync.ItemService;
import app.brarevel.sync.LibraryBrowseRepository;
import app.brarevel.sync.NoOpHandler;
import app.brarevel.sync.PlaybackCompatibilityRepository;
import app.brarevel.data.ProviderRepositoryImpl;
import app.brarevel.sync.SearchRepository;
import app.brarevel.sync.LibraryRepository;
import app.brarevel.sync.SyncMetadataRepository;

import settings.SettingsStore;
import u4.UserSettings;

import app.commands.ProviderSetupUseCase;

import app.backup.BackupManager;
import app.backup.ProviderSetupValidator;
import app.backup.RecordingManager;
import app.backup.UnlockRepository;

import app.brarevel.sync2.DbMaintenance;
import app.brarevel.sync2.ImportProgressReporter;
import app.brarevel.sync2.SyncManager;
import app.brarevel.sync2.SyncManagerAdapter;

import app.live.translation.LivePreviewHandoffManager;

import update.GitHubReleaseChecker;
import app.download.UpdateService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.playback.ThumbnailCache;

/**
 * One class stands in for many bindings. Each DependencyProvider answers only for the binding
 * chosen by its index, so adding a binding means adding a new case with an unused index and
 * creating an instance with that index.
 */
public final class DependencyProvider implements Provider {
    /**
     * Source of every dependency a case needs. It is held by reference, so each get() reads the
     * component's provider fields and helpers at call time, not when this object is constructed.
     */
    public final StreamVaultAppComponent component;
    /**
     * Selects the case run by get(). It is fixed at construction, so a given instance always
     * yields the same kind of object. Values 0 to 66 have cases; any other value reaches the
     * default branch.
     */
    public final int index;

    /**
     * Stores both arguments without checking them. A null component fails only when a case first
     * dereferences it, and an out-of-range index is only noticed when get() reaches the default
     * branch.
     */
    public DependencyProvider(StreamVaultAppComponent component, int index) {
        this.component = component;
        this.index = index;
    }

    /**
     * Runs the case for this.index and returns its result typed as Object, which callers cast
     * back, as the cases here do with the component's providers. Nothing is cached in this method:
     * each call runs the case again, so a case that calls new yields a fresh object every time.
     * Inputs are resolved in the order written, before the constructor or module method runs. If a
     * requested provider led back to the same binding during construction, the calls would
     * recurse.
     */
    @Override
    public final Object get() {
        // All three module handles are fetched on every call, even though most cases use at most
        // one. The companion serves cases 20 and 25. networkModule and databaseModule serve the
        // cases that call their provide methods directly instead of going through a component
        // provider.
        RepositoryModule.Companion companion = RepositoryModule.Companion;
        NetworkModule networkModule = NetworkModule.INSTANCE;
        DatabaseModule databaseModule = DatabaseModule.INSTANCE;
        switch (this.index) {
            // Builds the recording manager from thirteen inputs. The three recording DAOs
            // (schedule, run, storage) come straight from DatabaseModule, each built from the
            // database provider's result. The source repository, API client, playback source,
            // action dispatcher, parental repository and clock come from component providers.
            case 0: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                Gson gson = (Gson) this.component.gsonProvider.get();
                UserSettings userSettings = (UserSettings) this.component.settingsStoreProvider.get();
                ProviderDao providerDao = this.component.provideProviderDao();
                ScheduleDataSource recordingScheduleDao = databaseModule.provideRecordingScheduleDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                // checkNotNullFromProvides throws NullPointerException if the module method
                // returned null, so a null DAO fails here instead of reaching a constructor
                // silently. Every direct module call in this switch, including the companion
                // calls, is followed by the same check. Component helpers such as
                // provideProviderDao() are not checked here.
                Preconditions.checkNotNullFromProvides(recordingScheduleDao);
                RecordingDao recordingRunDao = databaseModule.provideRecordingRunDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(recordingRunDao);
                RecordingStorageSource recordingStorageDao = databaseModule.provideRecordingStorageDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(recordingStorageDao);
                RecordingSourceRepository recordingSourceRepository = (RecordingSourceRepository) this.component.recordingSourceRepositoryProvider.get();
                RecordingApiClient recordingApiClient = (RecordingApiClient) this.component.recordingApiClientProvider.get();
                RecordingPlaybackSource recordingPlaybackSource = (RecordingPlaybackSource) this.component.recordingPlaybackSourceProvider.get();
                RecordingActionDispatcher recordingActionDispatcher = (RecordingActionDispatcher) this.component.recordingActionDispatcherProvider.get();
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                RecordingClock recordingClock = (RecordingClock) this.component.recordingClockProvider.get();
                // Arguments are positional and must follow the RecordingManagerImpl constructor's
                // order, from context first to recordingClock thirteenth. The three DAOs have
                // distinct declared types, so swapping two of them would fail to compile rather
                // than misbehave.
                return new RecordingManagerImpl(context, gson, userSettings, providerDao, recordingScheduleDao, recordingRunDao, recordingStorageDao, recordingSourceRepository, recordingApiClient, recordingPlaybackSource, recordingActionDispatcher, parentalControlRepository, recordingClock);
            }
            case 1: {
                // Asks NetworkModule directly for the Gson instance. Whether repeated calls share
                // one Gson is decided inside provideGson, not here.
                Gson gson = networkModule.provideGson();
                Preconditions.checkNotNullFromProvides(gson);
                return gson;
            }
            case 2: {
                // Wraps whatever streamVaultDatabaseProvider returns. No module method is
                // involved, so no null check follows.
                StreamVaultDatabase database = (StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get();
                return new SettingsStore(database);
            }
            case 3: {
                // Obtains the database from DatabaseModule using the application Context. Most
                // DAO-building cases in this switch take their database from
                // streamVaultDatabaseProvider rather than calling this module method themselves.
                StreamVaultDatabase provideDatabase = databaseModule.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule));
                Preconditions.checkNotNullFromProvides(provideDatabase);
                return provideDatabase;
            }
            case 4: {
                // Combines the HTTP client, the provider DAO and the XtreamClient. The
                // XtreamClient is read from xtreamStreamBuilderProvider, the same provider that
                // cases 31, 33, 41 and 42 also cast to XtreamClient.
                OkHttpClient okHttpClient = (OkHttpClient) this.component.okHttpClientProvider.get();
                ProviderDao providerDao = this.component.provideProviderDao();
                XtreamClient xtreamClient = (XtreamClient) this.component.xtreamStreamBuilderProvider.get();
                return new RecordingSourceRepository(okHttpClient, providerDao, xtreamClient);
            }
            case 5: {
                // Unlike the many cases that read okHttpClientProvider, this one calls
                // NetworkModule itself, passing only the application Context.
                OkHttpClient okHttpClient = networkModule.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule));
                Preconditions.checkNotNullFromProvides(okHttpClient);
                return okHttpClient;
            }
            case 6: {
                // XtreamClient needs the provider DAO, CredentialCrypto, the Stalker portal API
                // and the parental repository. Resolving it therefore resolves those three
                // providers first, in argument order, before the constructor runs.
                ProviderDao providerDao = this.component.provideProviderDao();
                CredentialCrypto crypto = (CredentialCrypto) this.component.credentialCryptoProvider.get();
                StalkerPortalApi stalkerPortalApi = (StalkerPortalApi) this.component.stalkerApiServiceProvider.get();
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                return new XtreamClient(providerDao, crypto, stalkerPortalApi, parentalControlRepository);
            }
            case 7:
                // CredentialCrypto is built from the application Context alone. A constructor
                // cannot return null, so no null check is needed.
                return new CredentialCrypto(ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule));
            case 8: {
                // The Stalker portal API is made from the HTTP client and the Json read from
                // xtreamJsonProvider, so both providers must be resolvable before the module call.
                // Case 38 builds the Xtream service from the same two inputs.
                StalkerPortalApi stalkerPortalApi = networkModule.provideStalkerApiService((OkHttpClient) this.component.okHttpClientProvider.get(), (Json) this.component.xtreamJsonProvider.get());
                Preconditions.checkNotNullFromProvides(stalkerPortalApi);
                return stalkerPortalApi;
            }
            case 9: {
                // The Json configuration comes from NetworkModule's provideXtreamJson. Cases 8,
                // 18, 38 and 45 read a Json through xtreamJsonProvider.
                Json json = networkModule.provideXtreamJson();
                Preconditions.checkNotNullFromProvides(json);
                return json;
            }
            case 10: {
                Object parentalCompanion = ParentalControlRepository.Companion;
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                // Both DAOs are built from DatabaseModule with their own read of the database
                // provider, and each is null-checked before it reaches the constructor.
                ContentSync channelPreferenceDao = databaseModule.provideChannelPreferenceDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(channelPreferenceDao);
                SearchHistoryWriter searchHistoryDao = databaseModule.provideSearchHistoryDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(searchHistoryDao);
                // ChannelListRepository and EpgSyncWriter are passed as providers, not instances.
                // Both of those types, as cases 33 and 23 build them, take a
                // ParentalControlRepository themselves. Handing over the providers lets this
                // repository be constructed without first building either one; it can call get()
                // on them later, once it exists.
                return new ParentalControlRepository(context, channelPreferenceDao, searchHistoryDao, this.component.channelListRepositoryProvider, this.component.epgSyncWriterProvider);
            }
            case 11: {
                OkHttpClient okHttpClient = (OkHttpClient) this.component.okHttpClientProvider.get();
                // The recording API client needs only the HTTP client, so building it costs one
                // provider lookup.
                return new RecordingApiClient(okHttpClient);
            }
            case 12: {
                OkHttpClient okHttpClient = (OkHttpClient) this.component.okHttpClientProvider.get();
                // Like the API client in case 11, the playback source is built from the HTTP
                // client alone.
                return new RecordingPlaybackSource(okHttpClient);
            }
            case 13: {
                // Only the application Context is needed. Cases 0 and 37 read a
                // RecordingActionDispatcher through recordingActionDispatcherProvider.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                return new RecordingActionDispatcher(context);
            }
            case 14:
                // RecordingClock has a no-argument constructor, so this case touches neither the
                // component nor any module.
                return new RecordingClock();
            case 15: {
                // Pairs the reminder DAO from DatabaseModule with the notifier and scheduler. As
                // cases 16 and 17 show, both of those types are built from the Context alone, so
                // this case pulls in nothing heavier.
                ReminderDao provideProgramReminderDao = databaseModule.provideProgramReminderDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(provideProgramReminderDao);
                ReminderNotifier reminderNotifier = (ReminderNotifier) this.component.reminderNotifierProvider.get();
                ReminderScheduler reminderScheduler = (ReminderScheduler) this.component.reminderSchedulerProvider.get();
                return new ProgramReminderRepository(provideProgramReminderDao, reminderNotifier, reminderScheduler);
            }
            case 16: {
                // The notifier needs only the application Context.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                return new ReminderNotifier(context);
            }
            case 17: {
                // The scheduler needs only the application Context, like the notifier in case 16.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                return new ReminderScheduler(context);
            }
            case 18: {
                // Assembles SyncManager from twenty-seven inputs. Six DAOs come from
                // DatabaseModule, each checked, and the rest come from component helpers and
                // providers. Resolving it also resolves the EPG repository, the EPG sync writer,
                // the parental repository and the import reporter, so it is among the heaviest
                // cases in this switch.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                ProviderDao providerDao = this.component.provideProviderDao();
                ChannelDao channelDao = this.component.provideChannelDao();
                MovieIdAssigner movieDao = this.component.provideMovieDao();
                PrefetchEffect seriesDao = this.component.provideSeriesDao();
                CatalogueSource programDao = this.component.provideProgramDao();
                CategoryDao categoryDao = this.component.provideCategoryDao();
                PortalClient movieCategoryHydrationDao = databaseModule.provideMovieCategoryHydrationDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(movieCategoryHydrationDao);
                SeriesCategoryHydrationDao seriesCategoryHydrationDao = databaseModule.provideSeriesCategoryHydrationDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(seriesCategoryHydrationDao);
                ChannelListDao catalogSyncDao = databaseModule.provideCatalogSyncDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(catalogSyncDao);
                RecordingScheduleDao tmdbIdentityDao = databaseModule.provideTmdbIdentityDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(tmdbIdentityDao);
                CatalogStore xtreamContentIndexDao = databaseModule.provideXtreamContentIndexDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(xtreamContentIndexDao);
                // Some DAOs come from component helpers and others from DatabaseModule. Only the
                // module-built ones are null-checked here.
                ScheduleDao xtreamIndexJobDao = this.component.provideXtreamIndexJobDao();
                AlertDao xtreamLiveOnboardingDao = this.component.provideXtreamLiveOnboardingDao();
                StalkerPortalApi stalkerPortalApi = (StalkerPortalApi) this.component.stalkerApiServiceProvider.get();
                LiveDatabaseHolder episodeDao = this.component.provideEpisodeDao();
                JellyfinClient jellyfinClient = (JellyfinClient) this.component.jellyfinClientProvider.get();
                Json json = (Json) this.component.xtreamJsonProvider.get();
                VodKeywords m3uParser = (VodKeywords) this.component.m3uParserProvider.get();
                EpgRepository epgRepository = (EpgRepository) this.component.epgRepositoryImplProvider.get();
                EpgSyncWriter epgSourceRepository = (EpgSyncWriter) this.component.epgSyncWriterProvider.get();
                OkHttpClient okHttpClient = (OkHttpClient) this.component.okHttpClientProvider.get();
                CredentialCrypto crypto = (CredentialCrypto) this.component.credentialCryptoProvider.get();
                SyncMetadataRepository syncMetadataStore = (SyncMetadataRepository) this.component.syncMetadataRepositoryProvider.get();
                UserSettings userSettings = (UserSettings) this.component.settingsStoreProvider.get();
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                ImportProgressReporter importProgressReporter = (ImportProgressReporter) this.component.importProgressReporterProvider.get();
                // The arguments are positional and must stay aligned with SyncManager's parameter
                // list, from context (first) to importProgressReporter (twenty-seventh). Most
                // neighbouring arguments have different declared types, so a swap would usually
                // fail to compile.
                return new SyncManager(context, providerDao, channelDao, movieDao, seriesDao, programDao, categoryDao, movieCategoryHydrationDao, seriesCategoryHydrationDao, catalogSyncDao, tmdbIdentityDao, xtreamContentIndexDao, xtreamIndexJobDao, xtreamLiveOnboardingDao, stalkerPortalApi, episodeDao, jellyfinClient, json,
                        m3uParser, epgRepository, epgSourceRepository, okHttpClient, crypto, syncMetadataStore, userSettings, parentalControlRepository, importProgressReporter);
            }
            case 19: {
                // The Jellyfin client comes from DatabaseModule even though its inputs are the
                // HTTP client and Gson. Changes to how it is built therefore belong in that
                // module, not in NetworkModule.
                JellyfinClient jellyfinClient = databaseModule.provideJellyfinProvider((OkHttpClient) this.component.okHttpClientProvider.get(),
                        (Gson) this.component.gsonProvider.get());
                Preconditions.checkNotNullFromProvides(jellyfinClient);
                return jellyfinClient;
            }
            case 20: {
                // The M3U parser comes from the RepositoryModule companion fetched at the top of
                // get(), not from a component provider.
                VodKeywords m3uParser = companion.provideM3uParser();
                Preconditions.checkNotNullFromProvides(m3uParser);
                return m3uParser;
            }
            case 21: {
                // Builds the EPG repository from eight positional inputs. The last one, a
                // CoroutineScope, comes from provideCoroutineScopeProvider, which case 31 also
                // reads. Case 25 creates a scope from RepositoryModule directly.
                CatalogueSource programDao = this.component.provideProgramDao();
                ProviderDao providerDao = this.component.provideProviderDao();
                XmltvParser xmltvParser = (XmltvParser) this.component.provideXmltvParserProvider.get();
                OkHttpClient okHttpClient = (OkHttpClient) this.component.okHttpClientProvider.get();
                UserSettings userSettings = (UserSettings) this.component.settingsStoreProvider.get();
                EpgSyncWriter epgSourceRepository = (EpgSyncWriter) this.component.epgSyncWriterProvider.get();
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                CoroutineScope coroutineScope = (CoroutineScope) this.component.provideCoroutineScopeProvider.get();
                return new EpgRepositoryImpl(programDao, providerDao, xmltvParser, okHttpClient, userSettings, epgSourceRepository, parentalControlRepository, coroutineScope);
            }
            case 22: {
                // The XMLTV parser comes from NetworkModule with no inputs. Cases 21 and 23 read
                // an XmltvParser through provideXmltvParserProvider.
                XmltvParser xmltvParser = networkModule.provideXmltvParser();
                Preconditions.checkNotNullFromProvides(xmltvParser);
                return xmltvParser;
            }
            case 23: {
                // Builds EpgSyncWriter from twelve inputs. Two of them share the type EpgDao:
                // epgSourceDao is second and epgChannelDao is sixth. Swapping them would compile
                // and silently hand the writer the wrong DAO, so keep their positions matched to
                // the constructor.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                EpgDao epgSourceDao = databaseModule.provideEpgSourceDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(epgSourceDao);
                ProgramDao providerEpgSourceDao = databaseModule.provideProviderEpgSourceDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(providerEpgSourceDao);
                ProviderDao providerDao = this.component.provideProviderDao();
                BrowseItemReplacer channelEpgMappingDao = databaseModule.provideChannelEpgMappingDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(channelEpgMappingDao);
                EpgDao epgChannelDao = databaseModule.provideEpgChannelDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(epgChannelDao);
                SettingsDao epgProgrammeDao = databaseModule.provideEpgProgrammeDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(epgProgrammeDao);
                XmltvParser xmltvParser = (XmltvParser) this.component.provideXmltvParserProvider.get();
                OkHttpClient okHttpClient = (OkHttpClient) this.component.okHttpClientProvider.get();
                // EpgSyncWriter also depends on EpgProgrammeRepository. As case 24 builds that
                // type, it takes only DAOs, so resolving it does not lead back to this writer or
                // to the parental repository.
                EpgProgrammeRepository epgProgrammeRepository = (EpgProgrammeRepository) this.component.epgProgrammeRepositoryProvider.get();
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                UserSettings userSettings = (UserSettings) this.component.settingsStoreProvider.get();
                return new EpgSyncWriter(context, epgSourceDao, providerEpgSourceDao, providerDao, channelEpgMappingDao, epgChannelDao, epgProgrammeDao, xmltvParser, okHttpClient, epgProgrammeRepository, parentalControlRepository, userSettings);
            }
            case 24: {
                // Builds EpgProgrammeRepository from DAOs only. Four come from DatabaseModule
                // (each checked) and three from component helpers, so no network, settings or
                // parental object is involved.
                ChannelDao channelDao = this.component.provideChannelDao();
                BrowseItemReplacer channelEpgMappingDao = databaseModule.provideChannelEpgMappingDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(channelEpgMappingDao);
                ProgramDao providerEpgSourceDao = databaseModule.provideProviderEpgSourceDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(providerEpgSourceDao);
                EpgDao epgChannelDao = databaseModule.provideEpgChannelDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(epgChannelDao);
                SettingsDao epgProgrammeDao = databaseModule.provideEpgProgrammeDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(epgProgrammeDao);
                CatalogueSource programDao = this.component.provideProgramDao();
                ProviderDao providerDao = this.component.provideProviderDao();
                return new EpgProgrammeRepository(channelDao, channelEpgMappingDao, providerEpgSourceDao, epgChannelDao, epgProgrammeDao, programDao, providerDao);
            }
            case 25: {
                // The scope comes from the RepositoryModule companion. If
                // provideRepositoryCoroutineScope returned null, the check throws at once rather
                // than leaving repositories holding a null scope.
                CoroutineScope provideRepositoryCoroutineScope = companion.provideRepositoryCoroutineScope();
                Preconditions.checkNotNullFromProvides(provideRepositoryCoroutineScope);
                return provideRepositoryCoroutineScope;
            }
            case 26: {
                // Wraps the sync metadata DAO. Cases 18, 37 and 41 read a SyncMetadataRepository
                // through syncMetadataRepositoryProvider.
                SyncDatabaseHolderMetadata provideSyncMetadataDao = databaseModule.provideSyncMetadataDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(provideSyncMetadataDao);
                return new SyncMetadataRepository(provideSyncMetadataDao);
            }
            case 27:
                // No-argument constructor. Case 18 reads an ImportProgressReporter through
                // importProgressReporterProvider.
                return new ImportProgressReporter();
            case 28: {
                // Database maintenance takes the database itself, seven DAOs and the SyncManager,
                // nine arguments in all. The database provider is read once for the raw database
                // argument and again for each DAO built from DatabaseModule here.
                StreamVaultDatabase database = (StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get();
                ChannelDao channelDao = this.component.provideChannelDao();
                CatalogueSource programDao = this.component.provideProgramDao();
                SettingsDao epgProgrammeDao = databaseModule.provideEpgProgrammeDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(epgProgrammeDao);
                LiveDatabaseHolder episodeDao = this.component.provideEpisodeDao();
                FavoriteDao favoriteDao = this.component.provideFavoriteDao();
                ReminderDao programReminderDao = databaseModule.provideProgramReminderDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(programReminderDao);
                SearchHistoryWriter searchHistoryDao = databaseModule.provideSearchHistoryDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(searchHistoryDao);
                // Resolving provideSyncManagerProvider can require SyncManager and all
                // twenty-seven of its inputs. Building DbMaintenance can therefore cost as much as
                // case 18.
                SyncManager syncManager = (SyncManager) this.component.provideSyncManagerProvider.get();
                return new DbMaintenance(database, channelDao, programDao, epgProgrammeDao, episodeDao, favoriteDao, programReminderDao, searchHistoryDao, syncManager);
            }
            case 29: {
                Object updateCheckerCompanion = GitHubReleaseChecker.Companion;
                // The release checker gets the HTTP client and the LATEST_RELEASE_URL constant
                // declared on GitHubReleaseChecker. To point it at another address, change the
                // second argument here.
                OkHttpClient okHttpClient = (OkHttpClient) this.component.okHttpClientProvider.get();
                return new GitHubReleaseChecker(okHttpClient, GitHubReleaseChecker.LATEST_RELEASE_URL);
            }
            case 30: {
                // Jellyfin credentials pair the provider DAO with CredentialCrypto. XtreamClient
                // and the repositories in cases 37, 41, 42 and 61 receive the same crypto type
                // through credentialCryptoProvider.
                ProviderDao providerDao = this.component.provideProviderDao();
                CredentialCrypto crypto = (CredentialCrypto) this.component.credentialCryptoProvider.get();
                return new JellyfinCredentials(providerDao, crypto);
            }
            case 31: {
                // DownloadManager gets the download DAO, the parental repository, the HTTP client,
                // the XtreamClient and a CoroutineScope. The DAO is the only input built from
                // DatabaseModule, and it is checked.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                DownloadDao downloadDao = databaseModule.provideDownloadDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(downloadDao);
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                OkHttpClient okHttpClient = (OkHttpClient) this.component.okHttpClientProvider.get();
                XtreamClient xtreamClient = (XtreamClient) this.component.xtreamStreamBuilderProvider.get();
                CoroutineScope coroutineScope = (CoroutineScope) this.component.provideCoroutineScopeProvider.get();
                return new DownloadManager(context, downloadDao, parentalControlRepository, okHttpClient, xtreamClient, coroutineScope);
            }
            case 32: {
                // Both combined-playlist DAOs have the type CombinedPlaylistDao, so the compiler
                // cannot catch a swap. combinedM3uProfileDao must stay first and
                // combinedM3uProfileMemberDao second to match ItemService's constructor.
                CombinedPlaylistDao combinedM3uProfileDao = databaseModule.provideCombinedM3uProfileDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(combinedM3uProfileDao);
                CombinedPlaylistDao combinedM3uProfileMemberDao = databaseModule.provideCombinedM3uProfileMemberDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(combinedM3uProfileMemberDao);
                ProviderDao providerDao = this.component.provideProviderDao();
                // The channel list repository is resolved eagerly here, so building ItemService
                // also builds a ChannelListRepository and the parental repository it needs.
                ChannelListRepository channelRepository = (ChannelListRepository) this.component.channelListRepositoryProvider.get();
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                return new ItemService(combinedM3uProfileDao, combinedM3uProfileMemberDao, providerDao, channelRepository, parentalControlRepository);
            }
            case 33: {
                // The channel list repository reads the parental repository eagerly with get(),
                // while ParentalControlRepository in case 10 holds this type only as a provider.
                // That asymmetry is what lets the two be built without recursing.
                ChannelDao channelDao = this.component.provideChannelDao();
                CategoryDao categoryDao = this.component.provideCategoryDao();
                FavoriteDao favoriteDao = this.component.provideFavoriteDao();
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                XtreamClient xtreamClient = (XtreamClient) this.component.xtreamStreamBuilderProvider.get();
                return new ChannelListRepository(channelDao, categoryDao, favoriteDao, parentalControlRepository, xtreamClient);
            }
            case 34: {
                // The ParentalControlRepository is the only input, so UnlockRepository adds no
                // database or network dependency of its own.
                ParentalControlRepository backupStateStore = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                return new UnlockRepository(backupStateStore);
            }
            case 35: {
                FavoriteDao favoriteDao = this.component.provideFavoriteDao();
                // CategoryRepository takes the favorites DAO, the virtual-group DAO from
                // DatabaseModule and, third, the ParentalControlRepository held in the local named
                // userSettings.
                ContentIndexDao virtualGroupDao = databaseModule.provideVirtualGroupDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(virtualGroupDao);
                ParentalControlRepository userSettings = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                return new CategoryRepository(favoriteDao, virtualGroupDao, userSettings);
            }
            case 36: {
                // Besides instances, two providers are handed over: channelSyncProvider and
                // epgSyncWriterProvider. ChannelSync, as case 43 builds it, needs
                // ProviderRepository, ChannelListRepository and EpgRepository. Passing a provider
                // defers that whole chain until this repository calls get().
                PlaybackHistoryDao progressDao = this.component.providePlaybackHistoryDao();
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                MovieIdAssigner movieDao = this.component.provideMovieDao();
                LiveDatabaseHolder episodeDao = this.component.provideEpisodeDao();
                UserSettings userSettings = (UserSettings) this.component.settingsStoreProvider.get();
                return new ChannelDetailRepository(progressDao, parentalControlRepository, movieDao, episodeDao, userSettings, this.component.channelSyncProvider, this.component.epgSyncWriterProvider);
            }
            case 37: {
                Object providerCompanion = ProviderRepositoryImpl.Companion;
                // Builds the provider repository from eighteen inputs, including SyncManager, the
                // Stalker and Xtream APIs, crypto, sync metadata, the recording run and reminder
                // DAOs, the action dispatcher and the notifier. Because SyncManager is among them,
                // the first request for this type can trigger all of case 18's work.
                ProviderDao providerDao = this.component.provideProviderDao();
                CategoryDao categoryDao = this.component.provideCategoryDao();
                ChannelDao channelDao = this.component.provideChannelDao();
                MovieIdAssigner movieDao = this.component.provideMovieDao();
                PrefetchEffect seriesDao = this.component.provideSeriesDao();
                CatalogueSource programDao = this.component.provideProgramDao();
                RecordingDao recordingRunDao = databaseModule.provideRecordingRunDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(recordingRunDao);
                ReminderDao programReminderDao = databaseModule.provideProgramReminderDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(programReminderDao);
                StalkerPortalApi stalkerPortalApi = (StalkerPortalApi) this.component.stalkerApiServiceProvider.get();
                XtreamApiService xtreamApiService = (XtreamApiService) this.component.xtreamApiServiceProvider.get();
                CredentialCrypto crypto = (CredentialCrypto) this.component.credentialCryptoProvider.get();
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                SyncManager syncManager = (SyncManager) this.component.provideSyncManagerProvider.get();
                SyncMetadataRepository syncMetadataStore = (SyncMetadataRepository) this.component.syncMetadataRepositoryProvider.get();
                UserSettings userSettings = (UserSettings) this.component.settingsStoreProvider.get();
                RecordingActionDispatcher recordingActionDispatcher = (RecordingActionDispatcher) this.component.recordingActionDispatcherProvider.get();
                ReminderNotifier reminderNotifier = (ReminderNotifier) this.component.reminderNotifierProvider.get();
                JellyfinClient jellyfinClient = (JellyfinClient) this.component.jellyfinClientProvider.get();
                return new ProviderRepositoryImpl(providerDao, categoryDao, channelDao, movieDao, seriesDao, programDao, recordingRunDao, programReminderDao, stalkerPortalApi, xtreamApiService, crypto, parentalControlRepository, syncManager, syncMetadataStore, userSettings, recordingActionDispatcher, reminderNotifier, jellyfinClient);
            }
            case 38: {
                // The Xtream REST service comes from NetworkModule and is built from the same two
                // inputs as the Stalker API in case 8: the HTTP client and the Json from
                // xtreamJsonProvider.
                XtreamApiService xtreamApiService = networkModule.provideXtreamApiService((OkHttpClient) this.component.okHttpClientProvider.get(),
                        (Json) this.component.xtreamJsonProvider.get());
                Preconditions.checkNotNullFromProvides(xtreamApiService);
                return xtreamApiService;
            }
            case 39: {
                // The playback history is read from channelDetailRepositoryProvider and cast to
                // PlaybackHistoryRepository. Whatever that provider returns must implement that
                // type, or the cast throws ClassCastException here.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                PlaybackHistoryRepository playbackHistoryRepository = (PlaybackHistoryRepository) this.component.channelDetailRepositoryProvider.get();
                ProviderRepository preferenceRepository = (ProviderRepository) this.component.providerRepositoryProvider.get();
                return new WatchNextManager(context, playbackHistoryRepository, preferenceRepository);
            }
            case 40: {
                Object playlistCompanion = LauncherRecommendationsManager.Companion;
                // Recommendations draw on five sources: providers, combined playlists (ItemService
                // from combinedM3uRepositoryProvider), playback history, movies and series. Each
                // is cast from its provider, so a provider returning another type fails here with
                // ClassCastException.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                ProviderRepository preferenceRepository = (ProviderRepository) this.component.providerRepositoryProvider.get();
                ItemService apiService = (ItemService) this.component.combinedM3uRepositoryProvider.get();
                PlaybackHistoryRepository playbackHistoryRepository = (PlaybackHistoryRepository) this.component.channelDetailRepositoryProvider.get();
                MovieRepository movieRepository = (MovieRepository) this.component.libraryBrowseRepositoryProvider.get();
                SeriesRepository seriesRepository = (SeriesRepository) this.component.seriesBrowseRepositoryProvider.get();
                return new LauncherRecommendationsManager(context, preferenceRepository, apiService, playbackHistoryRepository, movieRepository, seriesRepository);
            }
            case 41: {
                Object libraryCompanion = LibraryBrowseRepository.Companion;
                // LibraryBrowseRepository takes seventeen inputs. It reads both the raw playback
                // DAO (progressDao) and a PlaybackHistoryRepository, as well as SyncManager and
                // sync metadata, so it can cost as much as case 18 the first time it is built.
                MovieIdAssigner movieDao = this.component.provideMovieDao();
                CategoryDao categoryDao = this.component.provideCategoryDao();
                ProviderDao providerDao = this.component.provideProviderDao();
                StalkerPortalApi stalkerPortalApi = (StalkerPortalApi) this.component.stalkerApiServiceProvider.get();
                XtreamApiService xtreamApiService = (XtreamApiService) this.component.xtreamApiServiceProvider.get();
                CredentialCrypto crypto = (CredentialCrypto) this.component.credentialCryptoProvider.get();
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                FavoriteDao favoriteDao = this.component.provideFavoriteDao();
                PlaybackHistoryDao progressDao = this.component.providePlaybackHistoryDao();
                PlaybackHistoryRepository playbackHistoryRepository = (PlaybackHistoryRepository) this.component.channelDetailRepositoryProvider.get();
                XtreamClient xtreamClient = (XtreamClient) this.component.xtreamStreamBuilderProvider.get();
                PortalClient movieCategoryHydrationDao = databaseModule.provideMovieCategoryHydrationDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(movieCategoryHydrationDao);
                SyncMetadataRepository syncMetadataStore = (SyncMetadataRepository) this.component.syncMetadataRepositoryProvider.get();
                CatalogStore xtreamContentIndexDao = databaseModule.provideXtreamContentIndexDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(xtreamContentIndexDao);
                ScheduleDao xtreamIndexJobDao = this.component.provideXtreamIndexJobDao();
                SyncManager syncManager = (SyncManager) this.component.provideSyncManagerProvider.get();
                UserSettings userSettings = (UserSettings) this.component.settingsStoreProvider.get();
                return new LibraryBrowseRepository(movieDao, categoryDao, providerDao, stalkerPortalApi, xtreamApiService, crypto, parentalControlRepository, favoriteDao, progressDao, playbackHistoryRepository, xtreamClient, movieCategoryHydrationDao, syncMetadataStore, xtreamContentIndexDao, xtreamIndexJobDao, syncManager, userSettings);
            }
            case 42: {
                Object seriesCompanion = LibraryRepository.Companion;
                // LibraryRepository also takes seventeen inputs. Unlike case 41, it receives the
                // Jellyfin client and the series hydration DAO, but no sync metadata and no
                // settings. Its two DatabaseModule DAOs are each checked.
                PrefetchEffect seriesDao = this.component.provideSeriesDao();
                LiveDatabaseHolder episodeDao = this.component.provideEpisodeDao();
                CategoryDao categoryDao = this.component.provideCategoryDao();
                FavoriteDao favoriteDao = this.component.provideFavoriteDao();
                PlaybackHistoryDao progressDao = this.component.providePlaybackHistoryDao();
                PlaybackHistoryRepository playbackHistoryRepository = (PlaybackHistoryRepository) this.component.channelDetailRepositoryProvider.get();
                ProviderDao providerDao = this.component.provideProviderDao();
                StalkerPortalApi stalkerPortalApi = (StalkerPortalApi) this.component.stalkerApiServiceProvider.get();
                XtreamApiService xtreamApiService = (XtreamApiService) this.component.xtreamApiServiceProvider.get();
                CredentialCrypto crypto = (CredentialCrypto) this.component.credentialCryptoProvider.get();
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                XtreamClient xtreamClient = (XtreamClient) this.component.xtreamStreamBuilderProvider.get();
                CatalogStore xtreamContentIndexDao = databaseModule.provideXtreamContentIndexDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(xtreamContentIndexDao);
                ScheduleDao xtreamIndexJobDao = this.component.provideXtreamIndexJobDao();
                SyncManager syncManager = (SyncManager) this.component.provideSyncManagerProvider.get();
                SeriesCategoryHydrationDao seriesCategoryHydrationDao = databaseModule.provideSeriesCategoryHydrationDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(seriesCategoryHydrationDao);
                JellyfinClient jellyfinClient = (JellyfinClient) this.component.jellyfinClientProvider.get();
                return new LibraryRepository(seriesDao, episodeDao, categoryDao, favoriteDao, progressDao, playbackHistoryRepository, providerDao, stalkerPortalApi, xtreamApiService, crypto, parentalControlRepository, xtreamClient, xtreamContentIndexDao, xtreamIndexJobDao, syncManager, seriesCategoryHydrationDao, jellyfinClient);
            }
            case 43: {
                Object channelSyncCompanion = ChannelSync.Companion;
                // ChannelSync combines Context, ProviderRepository, ChannelListRepository and
                // EpgRepository. ChannelDetailRepository in case 36 receives it only through
                // channelSyncProvider, while PluginManager in case 45 takes an instance.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                ProviderRepository preferenceRepository = (ProviderRepository) this.component.providerRepositoryProvider.get();
                ChannelListRepository channelRepository = (ChannelListRepository) this.component.channelListRepositoryProvider.get();
                EpgRepository epgRepository = (EpgRepository) this.component.epgRepositoryImplProvider.get();
                return new ChannelSync(context, preferenceRepository, channelRepository, epgRepository);
            }
            case 44: {
                // PluginHost needs a PluginManager. As case 45 builds it, PluginManager needs
                // ChannelSync and the combined-playlist service, so the first PluginHost request
                // can build that chain eagerly.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                PluginManager pluginManager = (PluginManager) this.component.pluginManagerProvider.get();
                return new PluginHost(context, pluginManager);
            }
            case 45: {
                // PluginManager takes seven inputs. The PluginClient is built from Context alone,
                // as case 46 shows. ChannelSync and ItemService are resolved as instances, so both
                // must already be constructible.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                PluginClient pluginClient = (PluginClient) this.component.pluginClientProvider.get();
                ProviderRepository preferenceRepository = (ProviderRepository) this.component.providerRepositoryProvider.get();
                ItemService apiService = (ItemService) this.component.combinedM3uRepositoryProvider.get();
                ChannelSync channelSync = (ChannelSync) this.component.channelSyncProvider.get();
                OkHttpClient okHttpClient = (OkHttpClient) this.component.okHttpClientProvider.get();
                Json json = (Json) this.component.xtreamJsonProvider.get();
                return new PluginManager(context, pluginClient, preferenceRepository, apiService, channelSync, okHttpClient, json);
            }
            case 46: {
                // The plugin client needs only the application Context.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                return new PluginClient(context);
            }
            case 47: {
                // UpdateService gets the application Context and the ParentalControlRepository;
                // nothing else is resolved.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                return new UpdateService(context, parentalControlRepository);
            }
            case 48: {
                // The auxiliary engine receives the same five inputs as the main engine in case
                // 58; only the NetworkModule method differs. A change to a shared input must be
                // made in both cases.
                PlayerEngine playerEngine = networkModule.provideAuxiliaryPlayerEngine(ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule),
                        (OkHttpClient) this.component.okHttpClientProvider.get(), (PlaybackCompatibilityStore) this.component.playbackCompatibilityRepositoryProvider.get(), (AudioCompatibilityStore) this.component.audioCompatibilityStoreProvider.get(), (CrashReportFile) this.component.crashReportFileProvider.get());
                Preconditions.checkNotNullFromProvides(playerEngine);
                return playerEngine;
            }
            case 49: {
                // The playback compatibility DAO comes from DatabaseModule and is wrapped in
                // PlaybackCompatibilityRepository. Cases 48 and 58 cast
                // playbackCompatibilityRepositoryProvider's result to PlaybackCompatibilityStore,
                // so that provider's result must implement that type.
                PlaybackCompatibilityDao providePlaybackCompatibilityDao = databaseModule.providePlaybackCompatibilityDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(providePlaybackCompatibilityDao);
                return new PlaybackCompatibilityRepository(providePlaybackCompatibilityDao);
            }
            case 50: {
                // The audio compatibility store is built from the application Context alone.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                return new AudioCompatibilityStore(context);
            }
            case 51: {
                // The crash report file is built from the application Context alone. Both player
                // engine cases read it through crashReportFileProvider.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                return new CrashReportFile(context);
            }
            case 52:
                // No-argument constructor, so this case touches neither the component nor any
                // module.
                return new LivePreviewHandoffManager();
            case 53: {
                // Category browsing reads four DAOs straight from component helpers, plus the
                // settings. Nothing here comes from DatabaseModule, so no null checks follow.
                CategoryDao categoryDao = this.component.provideCategoryDao();
                ChannelDao channelDao = this.component.provideChannelDao();
                MovieIdAssigner movieDao = this.component.provideMovieDao();
                PrefetchEffect seriesDao = this.component.provideSeriesDao();
                UserSettings userSettings = (UserSettings) this.component.settingsStoreProvider.get();
                return new CategoryBrowseRepository(categoryDao, channelDao, movieDao, seriesDao, userSettings);
            }
            case 54:
                // MultiViewSlots, NoOpHandler in case 55 and AddonCatalog in case 56 take no
                // inputs. Each call to these three cases simply constructs a new object.
                return new MultiViewSlots();
            case 55:
                return new NoOpHandler();
            case 56:
                return new AddonCatalog();
            case 57: {
                // PluginDispatcher depends only on PluginHost, which depends on PluginManager.
                // Resolving it can therefore build the whole plugin chain of cases 44 to 46.
                PluginHost pluginHost = (PluginHost) this.component.pluginHostProvider.get();
                return new PluginDispatcher(pluginHost);
            }
            case 58: {
                // The main engine receives the same five inputs as the auxiliary engine in case
                // 48, through NetworkModule's provideMainPlayerEngine.
                PlayerEngine playerEngine = networkModule.provideMainPlayerEngine(ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule),
                        (OkHttpClient) this.component.okHttpClientProvider.get(), (PlaybackCompatibilityStore) this.component.playbackCompatibilityRepositoryProvider.get(), (AudioCompatibilityStore) this.component.audioCompatibilityStoreProvider.get(), (CrashReportFile) this.component.crashReportFileProvider.get());
                Preconditions.checkNotNullFromProvides(playerEngine);
                return playerEngine;
            }
            case 59: {
                // The thumbnail cache needs only the application Context.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                return new ThumbnailCache(context);
            }
            case 60:
                // No-argument constructor. Case 63 reads a ProviderSetupValidator through
                // providerSetupValidatorProvider.
                return new ProviderSetupValidator();
            case 61: {
                // BackupManager gathers fourteen inputs: credentials, favorites, virtual groups,
                // progress, movies, episodes, categories, recording schedules, recordings,
                // settings and Gson. The RecordingManager comes from recordingManagerProvider and
                // is cast, so that provider must yield an object of that type.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                ParentalControlRepository parentalControlRepository = (ParentalControlRepository) this.component.parentalControlRepositoryProvider.get();
                CredentialCrypto crypto = (CredentialCrypto) this.component.credentialCryptoProvider.get();
                ProviderDao providerDao = this.component.provideProviderDao();
                FavoriteDao favoriteDao = this.component.provideFavoriteDao();
                ContentIndexDao virtualGroupDao = databaseModule.provideVirtualGroupDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(virtualGroupDao);
                PlaybackHistoryDao progressDao = this.component.providePlaybackHistoryDao();
                MovieIdAssigner movieDao = this.component.provideMovieDao();
                LiveDatabaseHolder episodeDao = this.component.provideEpisodeDao();
                CategoryDao categoryStore = this.component.provideCategoryDao();
                ScheduleDataSource recordingScheduleDao = databaseModule.provideRecordingScheduleDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(recordingScheduleDao);
                RecordingManager recordingManager = (RecordingManager) this.component.recordingManagerProvider.get();
                UserSettings userSettings = (UserSettings) this.component.settingsStoreProvider.get();
                Gson gson = (Gson) this.component.gsonProvider.get();
                return new BackupManager(context, parentalControlRepository, crypto, providerDao, favoriteDao, virtualGroupDao, progressDao, movieDao, episodeDao, categoryStore, recordingScheduleDao, recordingManager, userSettings, gson);
            }
            case 62: {
                // DriveBackup wraps the Context and the BackupManager read through
                // backupManagerProvider. Building it can therefore require all fourteen of case
                // 61's inputs.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                BackupManager backupAuthenticator = (BackupManager) this.component.backupManagerProvider.get();
                return new DriveBackup(context, backupAuthenticator);
            }
            case 63: {
                // ProviderSetupUseCase is constructed inline rather than read from the component,
                // so every SyncUseCase built here gets its own instance. ProviderRepository is
                // read through providerRepositoryProvider twice: once for the use case and once
                // for SyncUseCase itself.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                ProviderSetupValidator backupSettingsStore = (ProviderSetupValidator) this.component.providerSetupValidatorProvider.get();
                ProviderRepository setupPreferences = (ProviderRepository) this.component.providerRepositoryProvider.get();
                ProviderSetupUseCase providerSetupUseCase = new ProviderSetupUseCase(backupSettingsStore, setupPreferences);
                ProviderRepository preferenceRepository = (ProviderRepository) this.component.providerRepositoryProvider.get();
                return new SyncUseCase(context, providerSetupUseCase, preferenceRepository);
            }
            case 64: {
                // SearchRepository receives the search DAO from DatabaseModule and the channel,
                // movie and series repositories. Resolving it can build the types from cases 33,
                // 41 and 42, along with the SyncManager they need.
                RequestFactory searchDao = databaseModule.provideSearchDao((StreamVaultDatabase) this.component.streamVaultDatabaseProvider.get());
                Preconditions.checkNotNullFromProvides(searchDao);
                ChannelListRepository channelRepository = (ChannelListRepository) this.component.channelListRepositoryProvider.get();
                MovieRepository movieRepository = (MovieRepository) this.component.libraryBrowseRepositoryProvider.get();
                SeriesRepository seriesRepository = (SeriesRepository) this.component.seriesBrowseRepositoryProvider.get();
                return new SearchRepository(searchDao, channelRepository, movieRepository, seriesRepository);
            }
            case 65: {
                // SyncManagerAdapter pairs SyncManager with the Xtream index job DAO taken from a
                // component helper, so it needs no null check.
                SyncManager syncManager = (SyncManager) this.component.provideSyncManagerProvider.get();
                ScheduleDao xtreamIndexJobDao = this.component.provideXtreamIndexJobDao();
                return new SyncManagerAdapter(syncManager, xtreamIndexJobDao);
            }
            case 66: {
                // NetworkHelper is created inline around the HTTP client. Each
                // NetworkStateObserver therefore gets a new helper that no other case can reach.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
                OkHttpClient okHttpClient = (OkHttpClient) this.component.okHttpClientProvider.get();
                NetworkHelper networkHelper = new NetworkHelper(okHttpClient);
                return new NetworkStateObserver(context, networkHelper);
            }
            default:
                // Any index outside 0 to 66 lands here. For example, an instance built with index
                // 67 throws an AssertionError whose message is "67", so a mismatch between the
                // component's indexes and this switch shows up on first use.
                throw new AssertionError(this.index);
        }
    }
}
