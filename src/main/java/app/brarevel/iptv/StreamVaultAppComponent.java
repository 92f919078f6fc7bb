package app.brarevel.iptv;

import app.brarevel.data.local.StreamVaultDatabase;
import app.brarevel.iptv.di.DatabaseModule;

import com.google.common.collect.ImmutableSet;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dispatch.TaggedBuilder;

import app.core.support.MultiHelper;


import java.util.Set;


import app.brarevel.sync2.SyncManager;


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
    public final Provider cachePolicyProvider;
    public final Provider streamVaultDatabaseProvider;
    public final Provider appSettingsProvider;
    public final Provider networkClientProvider;
    public final Provider retrofitProvider;
    public final Provider okHttpProvider;
    public final Provider jsonProvider;
    public final Provider preferencesProvider;
    public final Provider sessionRepositoryProvider;
    public final Provider syncManagerProvider;
    public final Provider gsonProvider;
    public final Provider workerFactoryProvider;
    public final Provider imageLoaderProvider;
    public final Provider analyticsProvider;
    public final Provider appContextProvider;
    public final Provider logoCacheProvider;
    public final Provider epgParserProvider;
    public final Provider downloadQueueProvider;
    public final Provider playlistParserProvider;
    public final Provider subtitleProvider;
    public final Provider liveStreamProvider;
    public final Provider vodStreamProvider;
    public final Provider credentialsProvider;
    public final Provider xtreamClientProvider;
    public final Provider xtreamApiProvider;
    public final Provider remoteConfigProvider;
    public final Provider workManagerProvider;
    public final Provider workScheduleProvider;
    public final Provider notificationProvider;
    public final Provider encryptionProvider;
    public final Provider clockProvider;
    public final Provider sessionStoreProvider;
    public final Provider authRepositoryProvider;
    public final Provider channelRepositoryProvider;
    public final Provider categoryRepositoryProvider;
    public final Provider favoriteRepositoryProvider;
    public final Provider movieRepositoryProvider;
    public final Provider seriesRepositoryProvider;
    public final Provider preferenceRepositoryProvider;
    public final Provider epgRepositoryProvider;
    public final Provider historyRepositoryProvider;
    public final Provider streamProvider;
    public final Provider imageCacheProvider;
    public final Provider searchIndexProvider;
    public final Provider parentalControlProvider;
    public final Provider programRepositoryProvider;
    public final Provider catchupProvider;
    public final Provider castProvider;
    public final Provider epgCacheProvider;
    public final Provider mediaSessionProvider;
    public final Provider playerProvider;
    /**
     * This is the only provider held as a bare DependencyProvider, without cached or memoize
     * wrapping. View models receive the provider object itself, not a value taken from it.
     */
    public final DependencyProvider sharedFlowProvider;
    public final Provider streamUrlProvider;
    public final Provider trackSelectorProvider;
    public final Provider audioProvider;
    public final Provider subtitleRendererProvider;
    public final Provider thumbnailProvider;
    public final Provider backgroundSyncProvider;
    public final Provider downloadManagerProvider;
    public final Provider xtreamIndexJobProvider;
    public final Provider xtreamAuthProvider;
    public final Provider xtreamLiveProvider;
    public final Provider xtreamVodProvider;
    public final Provider xtreamSeriesProvider;
    public final Provider notificationChannelProvider;
    public final Provider mediaControllerProvider;
    public final Provider onboardingProvider;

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
        this.cachePolicyProvider = DoubleCheck.provider(new DependencyProvider(this, 1));
        this.streamVaultDatabaseProvider = DoubleCheck.provider(new DependencyProvider(this, 3));
        this.appSettingsProvider = DoubleCheck.provider(new DependencyProvider(this, 2));
        this.networkClientProvider = DoubleCheck.provider(new DependencyProvider(this, 5));
        this.retrofitProvider = DoubleCheck.provider(new DependencyProvider(this, 7));
        this.okHttpProvider = DoubleCheck.provider(new DependencyProvider(this, 9));
        this.jsonProvider = DoubleCheck.provider(new DependencyProvider(this, 8));
        this.preferencesProvider = DoubleCheck.provider(new DependencyProvider(this, 10));
        this.sessionRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 6));
        this.syncManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 4));
        this.gsonProvider = DoubleCheck.provider(new DependencyProvider(this, 11));
        this.workerFactoryProvider = DoubleCheck.provider(new DependencyProvider(this, 12));
        this.imageLoaderProvider = DoubleCheck.provider(new DependencyProvider(this, 13));
        this.analyticsProvider = DoubleCheck.provider(new DependencyProvider(this, 14));
        this.appContextProvider = DoubleCheck.provider(new DependencyProvider(this, 0));
        this.logoCacheProvider = DoubleCheck.provider(new DependencyProvider(this, 16));
        this.epgParserProvider = DoubleCheck.provider(new DependencyProvider(this, 17));
        this.downloadQueueProvider = DoubleCheck.provider(new DependencyProvider(this, 15));
        this.playlistParserProvider = DoubleCheck.provider(new DependencyProvider(this, 19));
        this.subtitleProvider = DoubleCheck.provider(new DependencyProvider(this, 20));
        this.liveStreamProvider = DoubleCheck.provider(new DependencyProvider(this, 22));
        this.vodStreamProvider = DoubleCheck.provider(new DependencyProvider(this, 24));
        this.credentialsProvider = DoubleCheck.provider(new DependencyProvider(this, 23));
        this.xtreamClientProvider = DoubleCheck.provider(new DependencyProvider(this, 25));
        this.xtreamApiProvider = DoubleCheck.provider(new DependencyProvider(this, 21));
        // The ids in this block run from 18 to 50 out of order. For example, workScheduleProvider
        // is 18 and categoryRepositoryProvider is 32.
        this.remoteConfigProvider = DoubleCheck.provider(new DependencyProvider(this, 26));
        this.workManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 27));
        this.workScheduleProvider = DoubleCheck.provider(new DependencyProvider(this, 18));
        this.notificationProvider = DoubleCheck.provider(new DependencyProvider(this, 28));
        this.encryptionProvider = DoubleCheck.provider(new DependencyProvider(this, 29));
        this.clockProvider = DoubleCheck.provider(new DependencyProvider(this, 30));
        this.sessionStoreProvider = DoubleCheck.provider(new DependencyProvider(this, 31));
        this.authRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 34));
        this.channelRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 33));
        this.categoryRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 32));
        this.favoriteRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 35));
        this.movieRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 36));
        this.seriesRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 38));
        this.preferenceRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 37));
        this.epgRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 39));
        this.historyRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 41));
        this.streamProvider = DoubleCheck.provider(new DependencyProvider(this, 42));
        this.imageCacheProvider = DoubleCheck.provider(new DependencyProvider(this, 40));
        this.searchIndexProvider = DoubleCheck.provider(new DependencyProvider(this, 43));
        this.parentalControlProvider = DoubleCheck.provider(new DependencyProvider(this, 46));
        this.programRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 45));
        this.catchupProvider = DoubleCheck.provider(new DependencyProvider(this, 44));
        this.castProvider = DoubleCheck.provider(new DependencyProvider(this, 47));
        this.epgCacheProvider = DoubleCheck.provider(new DependencyProvider(this, 49));
        this.mediaSessionProvider = DoubleCheck.provider(new DependencyProvider(this, 50));
        // From here the ids run in order from 51 to 66. Id 48 belongs to sharedFlowProvider, the
        // one left unwrapped.
        this.playerProvider = DoubleCheck.provider(new DependencyProvider(this, 51));
        // Not memoized, so whatever DependencyProvider does for id 48 happens on each get rather
        // than once.
        this.sharedFlowProvider = new DependencyProvider(this, 48);
        this.streamUrlProvider = DoubleCheck.provider(new DependencyProvider(this, 52));
        this.trackSelectorProvider = DoubleCheck.provider(new DependencyProvider(this, 53));
        this.audioProvider = DoubleCheck.provider(new DependencyProvider(this, 54));
        this.subtitleRendererProvider = DoubleCheck.provider(new DependencyProvider(this, 55));
        this.thumbnailProvider = DoubleCheck.provider(new DependencyProvider(this, 56));
        this.backgroundSyncProvider = DoubleCheck.provider(new DependencyProvider(this, 57));
        this.downloadManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 58));
        this.xtreamIndexJobProvider = DoubleCheck.provider(new DependencyProvider(this, 59));
        this.xtreamAuthProvider = DoubleCheck.provider(new DependencyProvider(this, 60));
        this.xtreamLiveProvider = DoubleCheck.provider(new DependencyProvider(this, 61));
        this.xtreamVodProvider = DoubleCheck.provider(new DependencyProvider(this, 62));
        this.xtreamSeriesProvider = DoubleCheck.provider(new DependencyProvider(this, 63));
        this.notificationChannelProvider = DoubleCheck.provider(new DependencyProvider(this, 64));
        this.mediaControllerProvider = DoubleCheck.provider(new DependencyProvider(this, 65));
        this.onboardingProvider = DoubleCheck.provider(new DependencyProvider(this, 66));
    }

    /**
     * Every DAO accessor follows the same order. It pulls the database from its provider, asks
     * DatabaseModule for the DAO, and passes the result through checkNotNullFromProvides before returning
     * it. The database is fetched on every call, so these methods never hold a DAO themselves.
     */
    public final CategoryDao provideCategoryDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        CategoryDao dao = DatabaseModule.INSTANCE.provideCategoryDao(database);
        // The DAO is checked here and then returned unchanged. Callers never receive a value that
        // skipped this check.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final ChannelDao provideChannelDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        ChannelDao dao = DatabaseModule.INSTANCE.provideChannelDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final EpisodeDao provideEpisodeDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        EpisodeDao dao = DatabaseModule.INSTANCE.provideEpisodeDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final FavoriteDao provideFavoriteDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        FavoriteDao dao = DatabaseModule.INSTANCE.provideFavoriteDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final MovieDao provideMovieDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        MovieDao dao = DatabaseModule.INSTANCE.provideMovieDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final PlaybackHistoryDao providePlaybackHistoryDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        PlaybackHistoryDao dao = DatabaseModule.INSTANCE.providePlaybackHistoryDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final ProgramDao provideProgramDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        ProgramDao dao = DatabaseModule.INSTANCE.provideProgramDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    /**
     * This override always returns the empty frozen set, whatever the state of the component.
     */
    @Override
    public final Set getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /**
     * Same shape as the other DAO accessors: the database comes from the provider and the DAO is
     * checked before it is returned.
     */
    public final ProviderDao provideProviderDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        ProviderDao dao = DatabaseModule.INSTANCE.provideProviderDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final SeriesDao provideSeriesDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        SeriesDao dao = DatabaseModule.INSTANCE.provideSeriesDao(database);
        Preconditions.checkNotNullFromProvides(dao);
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
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    public final XtreamLiveOnboardingDao provideXtreamLiveOnboardingDao() {
        StreamVaultDatabase database = (StreamVaultDatabase) streamVaultDatabaseProvider.get();
        XtreamLiveOnboardingDao dao = DatabaseModule.INSTANCE.provideXtreamLiveOnboardingDao(database);
        Preconditions.checkNotNullFromProvides(dao);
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
