package app.brarevel.iptv;

import app.brarevel.data.local.StreamVaultDatabase;
import app.brarevel.iptv.di.DatabaseModule;

import collections.CollectionDefaults;
import collections.FrozenSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dispatch.TaggedBuilder;

import app.core.support.MultiHelper;

import inject.Memoization;

import java.util.Set;

import support.ProviderSupport;

import app.brarevel.sync2.SyncManager;

import app.playback.MediaUiUtils;

import browse.CategoryDao;
import browse.ChannelDao;
import browse.EpisodeDao;
import browse.FavoriteDao;
import browse.MovieDao;
import browse.PlaybackHistoryDao;
import browse.ProgramDao;
import browse.ProviderDao;
import browse.SeriesDao;
import browse.XtreamIndexJobDao;
import browse.XtreamLiveOnboardingDao;

/**
 * Root component of the app graph. It owns one provider per singleton-scope binding and hands
 * itself to the child builders, so every child reads the same provider fields.
 */
public final class StreamVaultAppComponent extends SingletonComponentBase {
    /**
     * Child builders and providers receive this reference rather than `this`, so all of them point
     * back at the one root instance.
     */
    public final StreamVaultAppComponent self;
    public final ApplicationContextModule applicationContextModule;
    /**
     * Every provider field is final and assigned once in the constructor. Nothing here replaces a
     * provider after construction.
     */
    public final inject.ValueProvider cachePolicyProvider;
    public final inject.ValueProvider streamVaultDatabaseProvider;
    public final inject.ValueProvider appSettingsProvider;
    public final inject.ValueProvider networkClientProvider;
    public final inject.ValueProvider retrofitProvider;
    public final inject.ValueProvider okHttpProvider;
    public final inject.ValueProvider jsonProvider;
    public final inject.ValueProvider preferencesProvider;
    public final inject.ValueProvider sessionRepositoryProvider;
    public final inject.ValueProvider syncManagerProvider;
    public final inject.ValueProvider gsonProvider;
    public final inject.ValueProvider workerFactoryProvider;
    public final inject.ValueProvider imageLoaderProvider;
    public final inject.ValueProvider analyticsProvider;
    public final inject.ValueProvider appContextProvider;
    public final inject.ValueProvider logoCacheProvider;
    public final inject.ValueProvider epgParserProvider;
    public final inject.ValueProvider downloadQueueProvider;
    public final inject.ValueProvider playlistParserProvider;
    public final inject.ValueProvider subtitleProvider;
    public final inject.ValueProvider liveStreamProvider;
    public final inject.ValueProvider vodStreamProvider;
    public final inject.ValueProvider credentialsProvider;
    public final inject.ValueProvider xtreamClientProvider;
    public final inject.ValueProvider xtreamApiProvider;
    public final inject.ValueProvider remoteConfigProvider;
    public final inject.ValueProvider workManagerProvider;
    public final inject.ValueProvider workScheduleProvider;
    public final inject.ValueProvider notificationProvider;
    public final inject.ValueProvider encryptionProvider;
    public final inject.ValueProvider clockProvider;
    public final inject.ValueProvider sessionStoreProvider;
    public final inject.ValueProvider authRepositoryProvider;
    public final inject.ValueProvider channelRepositoryProvider;
    public final inject.ValueProvider categoryRepositoryProvider;
    public final inject.ValueProvider favoriteRepositoryProvider;
    public final inject.ValueProvider movieRepositoryProvider;
    public final inject.ValueProvider seriesRepositoryProvider;
    public final inject.ValueProvider preferenceRepositoryProvider;
    public final inject.ValueProvider epgRepositoryProvider;
    public final inject.ValueProvider historyRepositoryProvider;
    public final inject.ValueProvider streamProvider;
    public final inject.ValueProvider imageCacheProvider;
    public final inject.ValueProvider searchIndexProvider;
    public final inject.ValueProvider parentalControlProvider;
    public final inject.ValueProvider programRepositoryProvider;
    public final inject.ValueProvider catchupProvider;
    public final inject.ValueProvider castProvider;
    public final inject.ValueProvider epgCacheProvider;
    public final inject.ValueProvider mediaSessionProvider;
    public final inject.ValueProvider playerProvider;
    /**
     * This is the only provider held as a bare DependencyProvider, without cached or memoize
     * wrapping. View models receive the provider object itself, not a value taken from it.
     */
    public final DependencyProvider sharedFlowProvider;
    public final inject.ValueProvider streamUrlProvider;
    public final inject.ValueProvider trackSelectorProvider;
    public final inject.ValueProvider audioProvider;
    public final inject.ValueProvider subtitleRendererProvider;
    public final inject.ValueProvider thumbnailProvider;
    public final inject.ValueProvider backgroundSyncProvider;
    public final inject.ValueProvider downloadManagerProvider;
    public final inject.ValueProvider xtreamIndexJobProvider;
    public final inject.ValueProvider xtreamAuthProvider;
    public final inject.ValueProvider xtreamLiveProvider;
    public final inject.ValueProvider xtreamVodProvider;
    public final inject.ValueProvider xtreamSeriesProvider;
    public final inject.ValueProvider notificationChannelProvider;
    public final inject.ValueProvider mediaControllerProvider;
    public final inject.ValueProvider onboardingProvider;

    /**
     * Each provider is bound to this component with an integer id. The ids do not follow field
     * order; for example, appContextProvider uses 0 and cachePolicyProvider uses 1. When moving or
     * adding a field, keep its id exactly as is, because the id, not the field position, selects
     * what the provider builds.
     */
    public StreamVaultAppComponent(ApplicationContextModule applicationContextModule) {
        this.self = this;
        this.applicationContextModule = applicationContextModule;
        // The first group is wrapped through ProviderSupport.cached, while the group starting at
        // remoteConfigProvider uses Memoization.memoize around a DependencyProvider. Keep each
        // binding in the wrapping style it already has when editing.
        this.cachePolicyProvider = ProviderSupport.cached(this, 1);
        this.streamVaultDatabaseProvider = ProviderSupport.cached(this, 3);
        this.appSettingsProvider = ProviderSupport.cached(this, 2);
        this.networkClientProvider = ProviderSupport.cached(this, 5);
        this.retrofitProvider = ProviderSupport.cached(this, 7);
        this.okHttpProvider = ProviderSupport.cached(this, 9);
        this.jsonProvider = ProviderSupport.cached(this, 8);
        this.preferencesProvider = ProviderSupport.cached(this, 10);
        this.sessionRepositoryProvider = ProviderSupport.cached(this, 6);
        this.syncManagerProvider = ProviderSupport.cached(this, 4);
        this.gsonProvider = ProviderSupport.cached(this, 11);
        this.workerFactoryProvider = ProviderSupport.cached(this, 12);
        this.imageLoaderProvider = ProviderSupport.cached(this, 13);
        this.analyticsProvider = ProviderSupport.cached(this, 14);
        this.appContextProvider = ProviderSupport.cached(this, 0);
        this.logoCacheProvider = ProviderSupport.cached(this, 16);
        this.epgParserProvider = ProviderSupport.cached(this, 17);
        this.downloadQueueProvider = ProviderSupport.cached(this, 15);
        this.playlistParserProvider = ProviderSupport.cached(this, 19);
        this.subtitleProvider = ProviderSupport.cached(this, 20);
        this.liveStreamProvider = ProviderSupport.cached(this, 22);
        this.vodStreamProvider = ProviderSupport.cached(this, 24);
        this.credentialsProvider = ProviderSupport.cached(this, 23);
        this.xtreamClientProvider = ProviderSupport.cached(this, 25);
        this.xtreamApiProvider = ProviderSupport.cached(this, 21);
        // The ids in this block run from 18 to 50 out of order. For example, workScheduleProvider
        // is 18 and categoryRepositoryProvider is 32.
        this.remoteConfigProvider = Memoization.memoize(new DependencyProvider(this, 26));
        this.workManagerProvider = Memoization.memoize(new DependencyProvider(this, 27));
        this.workScheduleProvider = Memoization.memoize(new DependencyProvider(this, 18));
        this.notificationProvider = Memoization.memoize(new DependencyProvider(this, 28));
        this.encryptionProvider = Memoization.memoize(new DependencyProvider(this, 29));
        this.clockProvider = Memoization.memoize(new DependencyProvider(this, 30));
        this.sessionStoreProvider = Memoization.memoize(new DependencyProvider(this, 31));
        this.authRepositoryProvider = Memoization.memoize(new DependencyProvider(this, 34));
        this.channelRepositoryProvider = Memoization.memoize(new DependencyProvider(this, 33));
        this.categoryRepositoryProvider = Memoization.memoize(new DependencyProvider(this, 32));
        this.favoriteRepositoryProvider = Memoization.memoize(new DependencyProvider(this, 35));
        this.movieRepositoryProvider = Memoization.memoize(new DependencyProvider(this, 36));
        this.seriesRepositoryProvider = Memoization.memoize(new DependencyProvider(this, 38));
        this.preferenceRepositoryProvider = Memoization.memoize(new DependencyProvider(this, 37));
        this.epgRepositoryProvider = Memoization.memoize(new DependencyProvider(this, 39));
        this.historyRepositoryProvider = Memoization.memoize(new DependencyProvider(this, 41));
        this.streamProvider = Memoization.memoize(new DependencyProvider(this, 42));
        this.imageCacheProvider = Memoization.memoize(new DependencyProvider(this, 40));
        this.searchIndexProvider = Memoization.memoize(new DependencyProvider(this, 43));
        this.parentalControlProvider = Memoization.memoize(new DependencyProvider(this, 46));
        this.programRepositoryProvider = Memoization.memoize(new DependencyProvider(this, 45));
        this.catchupProvider = Memoization.memoize(new DependencyProvider(this, 44));
        this.castProvider = Memoization.memoize(new DependencyProvider(this, 47));
        this.epgCacheProvider = Memoization.memoize(new DependencyProvider(this, 49));
        this.mediaSessionProvider = Memoization.memoize(new DependencyProvider(this, 50));
        // From here the ids run in order from 51 to 66. Id 48 belongs to sharedFlowProvider, the
        // one left unwrapped.
        this.playerProvider = ProviderSupport.cached(this, 51);
        // Not memoized, so whatever DependencyProvider does for id 48 happens on each get rather
        // than once.
        this.sharedFlowProvider = new DependencyProvider(this, 48);
        this.streamUrlProvider = ProviderSupport.cached(this, 52);
        this.trackSelectorProvider = ProviderSupport.cached(this, 53);
        this.audioProvider = ProviderSupport.cached(this, 54);
        this.subtitleRendererProvider = ProviderSupport.cached(this, 55);
        this.thumbnailProvider = ProviderSupport.cached(this, 56);
        this.backgroundSyncProvider = ProviderSupport.cached(this, 57);
        this.downloadManagerProvider = ProviderSupport.cached(this, 58);
        this.xtreamIndexJobProvider = ProviderSupport.cached(this, 59);
        this.xtreamAuthProvider = ProviderSupport.cached(this, 60);
        this.xtreamLiveProvider = ProviderSupport.cached(this, 61);
        this.xtreamVodProvider = ProviderSupport.cached(this, 62);
        this.xtreamSeriesProvider = ProviderSupport.cached(this, 63);
        this.notificationChannelProvider = ProviderSupport.cached(this, 64);
        this.mediaControllerProvider = ProviderSupport.cached(this, 65);
        this.onboardingProvider = ProviderSupport.cached(this, 66);
    }

    /**
     * Every DAO accessor follows the same order. It pulls the database from its provider, asks
     * DatabaseModule for the DAO, and passes the result through requireProvided before returning
     * it. The database is fetched on every call, so these methods never hold a DAO themselves.
     */
    public final CategoryDao provideCategoryDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        CategoryDao dao = DatabaseModule.INSTANCE.provideCategoryDao(database);
        // The DAO is checked here and then returned unchanged. Callers never receive a value that
        // skipped this check.
        MediaUiUtils.requireProvided(dao);
        return dao;
    }

    public final ChannelDao provideChannelDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        ChannelDao dao = DatabaseModule.INSTANCE.provideChannelDao(database);
        MediaUiUtils.requireProvided(dao);
        return dao;
    }

    public final EpisodeDao provideEpisodeDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        EpisodeDao dao = DatabaseModule.INSTANCE.provideEpisodeDao(database);
        MediaUiUtils.requireProvided(dao);
        return dao;
    }

    public final FavoriteDao provideFavoriteDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        FavoriteDao dao = DatabaseModule.INSTANCE.provideFavoriteDao(database);
        MediaUiUtils.requireProvided(dao);
        return dao;
    }

    public final MovieDao provideMovieDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        MovieDao dao = DatabaseModule.INSTANCE.provideMovieDao(database);
        MediaUiUtils.requireProvided(dao);
        return dao;
    }

    public final PlaybackHistoryDao providePlaybackHistoryDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        PlaybackHistoryDao dao = DatabaseModule.INSTANCE.providePlaybackHistoryDao(database);
        MediaUiUtils.requireProvided(dao);
        return dao;
    }

    public final ProgramDao provideProgramDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        ProgramDao dao = DatabaseModule.INSTANCE.provideProgramDao(database);
        MediaUiUtils.requireProvided(dao);
        return dao;
    }

    /**
     * This override always returns the empty frozen set, whatever the state of the component.
     */
    @Override
    public final Set getDisableFragmentGetContextFix() {
        int marker = CollectionDefaults.marker;
        return FrozenSet.EMPTY;
    }

    /**
     * Same shape as the other DAO accessors: the database comes from the provider and the DAO is
     * checked before it is returned.
     */
    public final ProviderDao provideProviderDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        ProviderDao dao = DatabaseModule.INSTANCE.provideProviderDao(database);
        MediaUiUtils.requireProvided(dao);
        return dao;
    }

    public final SeriesDao provideSeriesDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        SeriesDao dao = DatabaseModule.INSTANCE.provideSeriesDao(database);
        MediaUiUtils.requireProvided(dao);
        return dao;
    }

    /**
     * The SyncManager is taken from workScheduleProvider, which has id 18, not from
     * syncManagerProvider, which has id 4. View models in SwitchingProvider cast the same provider
     * to SyncManager, so both paths share one source.
     */
    public final SyncManager provideSyncManager() {
        return (SyncManager) workScheduleProvider.get();
    }

    /**
     * This accessor and the onboarding DAO accessor below are called directly from
     * SwitchingProvider case 15 rather than through a provider field.
     */
    public final XtreamIndexJobDao provideXtreamIndexJobDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        XtreamIndexJobDao dao = DatabaseModule.INSTANCE.provideXtreamIndexJobDao(database);
        MediaUiUtils.requireProvided(dao);
        return dao;
    }

    public final XtreamLiveOnboardingDao provideXtreamLiveOnboardingDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        XtreamLiveOnboardingDao dao = DatabaseModule.INSTANCE.provideXtreamLiveOnboardingDao(database);
        MediaUiUtils.requireProvided(dao);
        return dao;
    }

    /**
     * Each call creates a new MultiHelper. No builder is reused between calls; the only state it
     * carries from here is the root reference.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        MultiHelper builder = new MultiHelper();
        builder.primary = this.self;
        return builder;
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // The fixed tag 21 travels with the root reference into the service builder. Each call
        // returns a new builder.
        return new TaggedBuilder(21, this.self);
    }
}
