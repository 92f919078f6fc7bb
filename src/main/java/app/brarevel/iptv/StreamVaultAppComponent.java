/*
 * Builds and holds the application-wide dependency graph. The constructor gives each binding a
 * DependencyProvider tied to this component and an integer id. All but one of these are wrapped in
 * DoubleCheck, so each builds its object at most once and then returns the cached instance. The
 * DAO accessors fetch the cached database on every call and derive a DAO from it through
 * DatabaseModule. The entry-point methods cast a provider result to the needed type and return it.
 * The activity-retained and service builders carry this same root into their child components, so
 * anything those components resolve shares these singletons.
 */
package app.brarevel.iptv;

import app.brarevel.data.local.StreamVaultDatabase;
import app.brarevel.iptv.di.DatabaseModule;

import com.google.common.collect.ImmutableSet;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Service;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;


import java.util.Set;


import app.brarevel.sync2.DbMaintenance;
import app.brarevel.sync2.SyncManager;

import app.backup.RecordingManager;
import app.brarevel.recording2.ProgramReminderRepository;
import reminder.ReminderNotifier;


import browse.CategoryDao;
import browse.ChannelDao;
import browse.LiveDatabaseHolder;
import browse.FavoriteDao;
import browse.MovieIdAssigner;
import browse.PlaybackHistoryDao;
import browse.CatalogueSource;
import browse.ProviderDao;
import browse.PrefetchEffect;
import browse.ScheduleDao;
import browse.AlertDao;

/**
 * Root of the component tree: both nested builders hand a reference to this instance to the child
 * components they build.
 */
public final class StreamVaultAppComponent extends SingletonComponentBase {
    /**
     * Points at this same instance; retainedComponentBuilder and serviceComponentBuilder copy it
     * into their builders as the parent reference.
     */
    public final StreamVaultAppComponent self;
    public final ApplicationContextModule applicationContextModule;
    /**
     * There are 67 provider fields, and ids 0 to 66 are each used exactly once among them. Every
     * field has the raw Provider type, so each caller casts the result of get to the type it
     * needs; a wrong cast fails only at run time with ClassCastException.
     */
    public final Provider gsonProvider;
    public final Provider streamVaultDatabaseProvider;
    public final Provider settingsStoreProvider;
    public final Provider okHttpClientProvider;
    public final Provider credentialCryptoProvider;
    public final Provider xtreamJsonProvider;
    public final Provider stalkerApiServiceProvider;
    public final Provider parentalControlRepositoryProvider;
    public final Provider xtreamStreamBuilderProvider;
    public final Provider recordingSourceRepositoryProvider;
    public final Provider recordingApiClientProvider;
    public final Provider recordingPlaybackSourceProvider;
    public final Provider recordingActionDispatcherProvider;
    public final Provider recordingClockProvider;
    public final Provider recordingManagerProvider;
    public final Provider reminderNotifierProvider;
    public final Provider reminderSchedulerProvider;
    public final Provider programReminderRepositoryProvider;
    public final Provider jellyfinClientProvider;
    public final Provider m3uParserProvider;
    public final Provider provideXmltvParserProvider;
    public final Provider epgProgrammeRepositoryProvider;
    public final Provider epgSyncWriterProvider;
    public final Provider provideCoroutineScopeProvider;
    public final Provider epgRepositoryImplProvider;
    public final Provider syncMetadataRepositoryProvider;
    public final Provider importProgressReporterProvider;
    public final Provider provideSyncManagerProvider;
    public final Provider dbMaintenanceProvider;
    public final Provider updateCheckerProvider;
    public final Provider jellyfinCredentialsProvider;
    public final Provider downloadManagerProvider;
    public final Provider unlockRepositoryProvider;
    public final Provider channelListRepositoryProvider;
    public final Provider combinedM3uRepositoryProvider;
    public final Provider categoryRepositoryProvider;
    public final Provider channelDetailRepositoryProvider;
    public final Provider xtreamApiServiceProvider;
    public final Provider providerRepositoryProvider;
    public final Provider watchNextManagerProvider;
    public final Provider libraryBrowseRepositoryProvider;
    public final Provider seriesBrowseRepositoryProvider;
    public final Provider launcherRecommendationsManagerProvider;
    public final Provider channelSyncProvider;
    public final Provider pluginClientProvider;
    public final Provider pluginManagerProvider;
    public final Provider pluginHostProvider;
    public final Provider updateServiceProvider;
    public final Provider playbackCompatibilityRepositoryProvider;
    public final Provider audioCompatibilityStoreProvider;
    public final Provider crashReportFileProvider;
    /**
     * Kept as the plain DependencyProvider rather than a DoubleCheck, so get calls on it are not
     * cached here. View models in cases 2, 4 and 7 of SwitchingProvider receive this provider
     * object itself and choose when to call get.
     */
    public final DependencyProvider auxiliaryPlayerEngineProvider;
    public final Provider livePreviewHandoffManagerProvider;
    public final Provider categoryBrowseRepositoryProvider;
    public final Provider multiViewSlotsProvider;
    public final Provider noOpHandlerProvider;
    public final Provider addonCatalogProvider;
    public final Provider pluginDispatcherProvider;
    public final Provider mainPlayerEngineProvider;
    public final Provider thumbnailCacheProvider;
    public final Provider providerSetupValidatorProvider;
    public final Provider backupManagerProvider;
    public final Provider driveBackupProvider;
    public final Provider syncUseCaseProvider;
    public final Provider searchRepositoryProvider;
    public final Provider syncManagerAdapterProvider;
    public final Provider networkStateObserverProvider;

    /**
     * Each provider is bound to this component with an integer id. The ids do not follow field
     * order; for example, recordingManagerProvider uses 0 and gsonProvider uses 1. When moving or
     * adding a field, keep its id exactly as is, because the id, not the field position, selects
     * what the provider builds.
     */
    public StreamVaultAppComponent(ApplicationContextModule applicationContextModule) {
        // DoubleCheck.provider only wraps its delegate and calls nothing, so no binding is built
        // in this constructor. For that reason the order of these assignments does not have to
        // follow dependency order; each object is built on its first get.
        this.self = this;
        // SwitchingProvider reads this module through ApplicationContextModule factories to get
        // the Context or the Application it passes to view models.
        this.applicationContextModule = applicationContextModule;
        // The first group is wrapped through ProviderSupport.cached, while the group starting at
        // syncMetadataRepositoryProvider uses Memoization.memoize around a DependencyProvider. Keep each
        // binding in the wrapping style it already has when editing.
        this.gsonProvider = DoubleCheck.provider(new DependencyProvider(this, 1));
        // Id 3 builds the database that every DAO accessor below reads, so with this wrapping it
        // is built once and shared by all of them.
        this.streamVaultDatabaseProvider = DoubleCheck.provider(new DependencyProvider(this, 3));
        this.settingsStoreProvider = DoubleCheck.provider(new DependencyProvider(this, 2));
        this.okHttpClientProvider = DoubleCheck.provider(new DependencyProvider(this, 5));
        this.credentialCryptoProvider = DoubleCheck.provider(new DependencyProvider(this, 7));
        this.xtreamJsonProvider = DoubleCheck.provider(new DependencyProvider(this, 9));
        this.stalkerApiServiceProvider = DoubleCheck.provider(new DependencyProvider(this, 8));
        this.parentalControlRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 10));
        this.xtreamStreamBuilderProvider = DoubleCheck.provider(new DependencyProvider(this, 6));
        this.recordingSourceRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 4));
        this.recordingApiClientProvider = DoubleCheck.provider(new DependencyProvider(this, 11));
        this.recordingPlaybackSourceProvider = DoubleCheck.provider(new DependencyProvider(this, 12));
        this.recordingActionDispatcherProvider = DoubleCheck.provider(new DependencyProvider(this, 13));
        this.recordingClockProvider = DoubleCheck.provider(new DependencyProvider(this, 14));
        this.recordingManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 0));
        this.reminderNotifierProvider = DoubleCheck.provider(new DependencyProvider(this, 16));
        this.reminderSchedulerProvider = DoubleCheck.provider(new DependencyProvider(this, 17));
        this.programReminderRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 15));
        this.jellyfinClientProvider = DoubleCheck.provider(new DependencyProvider(this, 19));
        this.m3uParserProvider = DoubleCheck.provider(new DependencyProvider(this, 20));
        this.provideXmltvParserProvider = DoubleCheck.provider(new DependencyProvider(this, 22));
        this.epgProgrammeRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 24));
        this.epgSyncWriterProvider = DoubleCheck.provider(new DependencyProvider(this, 23));
        this.provideCoroutineScopeProvider = DoubleCheck.provider(new DependencyProvider(this, 25));
        this.epgRepositoryImplProvider = DoubleCheck.provider(new DependencyProvider(this, 21));
        // The ids in this block run from 18 to 50 out of order. For example, provideSyncManagerProvider
        // is 18 and combinedM3uRepositoryProvider is 32.
        this.syncMetadataRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 26));
        this.importProgressReporterProvider = DoubleCheck.provider(new DependencyProvider(this, 27));
        // provideSyncManager reads this provider, and so do cases 0, 4, 9, 14 and 15 of
        // SwitchingProvider, each casting the result to SyncManager. Changing the id here changes
        // what all of them receive.
        this.provideSyncManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 18));
        this.dbMaintenanceProvider = DoubleCheck.provider(new DependencyProvider(this, 28));
        this.updateCheckerProvider = DoubleCheck.provider(new DependencyProvider(this, 29));
        this.jellyfinCredentialsProvider = DoubleCheck.provider(new DependencyProvider(this, 30));
        this.downloadManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 31));
        this.unlockRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 34));
        this.channelListRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 33));
        this.combinedM3uRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 32));
        this.categoryRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 35));
        this.channelDetailRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 36));
        this.xtreamApiServiceProvider = DoubleCheck.provider(new DependencyProvider(this, 38));
        this.providerRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 37));
        this.watchNextManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 39));
        this.libraryBrowseRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 41));
        this.seriesBrowseRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 42));
        this.launcherRecommendationsManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 40));
        this.channelSyncProvider = DoubleCheck.provider(new DependencyProvider(this, 43));
        this.pluginClientProvider = DoubleCheck.provider(new DependencyProvider(this, 46));
        this.pluginManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 45));
        this.pluginHostProvider = DoubleCheck.provider(new DependencyProvider(this, 44));
        this.updateServiceProvider = DoubleCheck.provider(new DependencyProvider(this, 47));
        this.playbackCompatibilityRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 49));
        this.audioCompatibilityStoreProvider = DoubleCheck.provider(new DependencyProvider(this, 50));
        // From here the ids run in order from 51 to 66. Id 48 belongs to auxiliaryPlayerEngineProvider, the
        // one left unwrapped.
        this.crashReportFileProvider = DoubleCheck.provider(new DependencyProvider(this, 51));
        this.auxiliaryPlayerEngineProvider = new DependencyProvider(this, 48);
        this.livePreviewHandoffManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 52));
        this.categoryBrowseRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 53));
        this.multiViewSlotsProvider = DoubleCheck.provider(new DependencyProvider(this, 54));
        this.noOpHandlerProvider = DoubleCheck.provider(new DependencyProvider(this, 55));
        this.addonCatalogProvider = DoubleCheck.provider(new DependencyProvider(this, 56));
        this.pluginDispatcherProvider = DoubleCheck.provider(new DependencyProvider(this, 57));
        this.mainPlayerEngineProvider = DoubleCheck.provider(new DependencyProvider(this, 58));
        this.thumbnailCacheProvider = DoubleCheck.provider(new DependencyProvider(this, 59));
        this.providerSetupValidatorProvider = DoubleCheck.provider(new DependencyProvider(this, 60));
        this.backupManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 61));
        this.driveBackupProvider = DoubleCheck.provider(new DependencyProvider(this, 62));
        this.syncUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 63));
        this.searchRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 64));
        this.syncManagerAdapterProvider = DoubleCheck.provider(new DependencyProvider(this, 65));
        this.networkStateObserverProvider = DoubleCheck.provider(new DependencyProvider(this, 66));
    }

    /**
     * Every DAO accessor follows the same order. It pulls the database from its provider, asks
     * DatabaseModule for the DAO, and passes the result through checkNotNullFromProvides before returning
     * it. The database is fetched on every call, so these methods never hold a DAO themselves.
     */
    public final CategoryDao provideCategoryDao() {
        // The cast expects id 3 to yield a StreamVaultDatabase. The first call anywhere builds it,
        // and every call after that reuses the cached instance.
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        CategoryDao dao = DatabaseModule.INSTANCE.provideCategoryDao(database);
        // Throws NullPointerException if DatabaseModule returns null, so no accessor of this shape
        // ever hands a null DAO to its caller.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final ChannelDao provideChannelDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        ChannelDao dao = DatabaseModule.INSTANCE.provideChannelDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final LiveDatabaseHolder provideEpisodeDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        LiveDatabaseHolder dao = DatabaseModule.INSTANCE.provideEpisodeDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final FavoriteDao provideFavoriteDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        FavoriteDao dao = DatabaseModule.INSTANCE.provideFavoriteDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final MovieIdAssigner provideMovieDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        MovieIdAssigner dao = DatabaseModule.INSTANCE.provideMovieDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final PlaybackHistoryDao providePlaybackHistoryDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        PlaybackHistoryDao dao = DatabaseModule.INSTANCE.providePlaybackHistoryDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    /**
     * SwitchingProvider case 15 calls this directly, so every settings view model it builds goes
     * through the database fetch and the null check again.
     */
    public final CatalogueSource provideProgramDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        CatalogueSource dao = DatabaseModule.INSTANCE.provideProgramDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    /**
     * Returns an empty immutable set, meaning no value is bound for this Hilt setting.
     */
    @Override
    public final Set getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    public final ProviderDao provideProviderDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        ProviderDao dao = DatabaseModule.INSTANCE.provideProviderDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final PrefetchEffect provideSeriesDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        PrefetchEffect dao = DatabaseModule.INSTANCE.provideSeriesDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    /**
     * The SyncManager is taken from provideSyncManagerProvider, which has id 18, not from
     * recordingSourceRepositoryProvider, which has id 4. View models in SwitchingProvider cast the same provider
     * to SyncManager, so both paths share one source.
     */
    public final SyncManager provideSyncManager() {
        return (SyncManager) provideSyncManagerProvider.get();
    }

    /**
     * Entry points of the recording service and worker and of the reminder receivers: each hands
     * out the singleton its component binding holds.
     */
    @Override
    public final RecordingManager recordingManager() {
        // The cast expects id 0 to build a RecordingManager. This same instance also goes to view
        // models 0, 2, 9, 12 and 15 in SwitchingProvider.
        return (RecordingManager) recordingManagerProvider.get();
    }

    @Override
    public final ReminderNotifier reminderNotifier() {
        return (ReminderNotifier) reminderNotifierProvider.get();
    }

    @Override
    public final ProgramReminderRepository programReminderRepository() {
        // Returns the id 15 instance, which case 2 of SwitchingProvider also passes to the live
        // channels view model.
        return (ProgramReminderRepository) programReminderRepositoryProvider.get();
    }

    /**
     * Entry point of the download service.
     */
    @Override
    public final manager.DownloadManager downloadManager() {
        // Returns the same cached DownloadManager that SwitchingProvider passes to view models 1,
        // 5, 9 and 13.
        return (manager.DownloadManager) downloadManagerProvider.get();
    }

    /**
     * Entry point of the maintenance worker.
     */
    @Override
    public final DbMaintenance dbMaintenance() {
        return (DbMaintenance) dbMaintenanceProvider.get();
    }

    /**
     * Like provideProgramDao, this is called directly from case 15 of SwitchingProvider on every
     * construction.
     */
    public final ScheduleDao provideXtreamIndexJobDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        ScheduleDao dao = DatabaseModule.INSTANCE.provideXtreamIndexJobDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    /**
     * Also used only through case 15. Each call repeats the database fetch, the DatabaseModule
     * call and the null check.
     */
    public final AlertDao provideXtreamLiveOnboardingDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        AlertDao dao = DatabaseModule.INSTANCE.provideXtreamLiveOnboardingDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call creates a fresh builder, so a holder set on one builder never reaches another.
        ActivityRetainedCBuilder builder = new ActivityRetainedCBuilder();
        // Unlike ServiceCBuilder, which takes the root in its constructor, this builder gets the
        // root by a direct field write.
        builder.singletonComponent = this.self;
        return builder;
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // Each call returns a new builder holding the root reference.
        return new ServiceCBuilder(this.self);
    }

    /**
     * Builds the activity-retained component over this root; the holder Hilt passes in must be
     * set before build.
     */
    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilderBinding {
        /**
         * Written directly by retainedComponentBuilder. build checks only the holder, so it passes
         * on whatever value this field has.
         */
        public StreamVaultAppComponent singletonComponent;
        public SavedStateHandleHolder savedStateHandleHolder;

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a null holder
            // fails in this setter rather than later in build.
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Throws IllegalStateException naming SavedStateHandleHolder if the setter was never
            // called before build.
            Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
            // The holder is only checked: the new ActivityRetainedComponentImpl receives just the
            // root component.
            return new ActivityRetainedComponentImpl(this.singletonComponent);
        }
    }

    /**
     * Builds the service component over this root; the service must be set before build.
     */
    public static final class ServiceCBuilder implements ServiceComponentBuilderEntry {
        /**
         * Set once in the constructor from serviceComponentBuilder, so every service component
         * built through this builder hangs off that one root.
         */
        public final StreamVaultAppComponent singletonComponent;
        public Service service;

        public ServiceCBuilder(StreamVaultAppComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            // Rejects null with NullPointerException and returns the builder so calls can be
            // chained.
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceComponent build() {
            // Throws IllegalStateException naming Service if service was never called. As with the
            // activity-retained builder, the service is only checked, and ServiceComponentImpl
            // receives just the root.
            Preconditions.checkBuilderRequirement(this.service, Service.class);
            return new ServiceComponentImpl(this.singletonComponent);
        }
    }
}
