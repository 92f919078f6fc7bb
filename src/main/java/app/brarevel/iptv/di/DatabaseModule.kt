/*
 * Builds the app's one Room database file and hands out the DAOs that its accessors return. Each
 * DAO provider takes the built database as its only input, so provideDatabase has to be resolved
 * before any of them. The returned types are those the database accessors declare, whatever the
 * provider is named, with the table in each KDoc. Two pairs of providers call the same accessor:
 * epgDao for sources and channels, and combinedPlaylistDao for profiles and members. The last
 * provider builds the Jellyfin client over the shared HTTP client and Gson and does not touch the
 * database.
 */
package app.brarevel.iptv.di

import android.content.Context
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.remote.jellyfin.JellyfinClient
import browse.AlertDao
import browse.BrowseItemReplacer
import browse.CatalogStore
import browse.CatalogueSource
import browse.CategoryDao
import browse.ChannelDao
import browse.ChannelListDao
import browse.CombinedPlaylistDao
import browse.ContentIndexDao
import browse.ContentSync
import browse.DownloadDao
import browse.EpgDao
import browse.FavoriteDao
import browse.LiveDatabaseHolder
import browse.MovieIdAssigner
import browse.PlaybackHistoryDao
import browse.PortalClient
import dao.SeriesCategoryHydrationDao
import browse.PrefetchEffect
import browse.ProgramDao
import browse.ProviderDao
import browse.RecordingDao
import browse.RecordingScheduleDao
import browse.RecordingStorageSource
import browse.ReminderDao
import browse.ScheduleDao
import browse.ScheduleDataSource
import browse.RequestFactory
import browse.SearchHistoryWriter
import browse.SettingsDao
import browse.SyncDatabaseHolderMetadata
import com.google.gson.Gson
import dao.PlaybackCompatibilityDao
import okhttp3.OkHttpClient

/**
 * Singleton-scope bindings of the database: the one StreamVaultDatabase of the app, and each DAO
 * handed out by its accessor on that database (the names are those the component calls; the
 * types are the DAOs that serve each table).
 */
object DatabaseModule {
    /**
     * The file name under the app's databases directory; changing it makes Room open a new, empty
     * file and leaves the old data where it was.
     */
    private const val DATABASE_NAME = "streamvault.db"

    /** The app's database file, brought up to the current schema through every migration step. */
    fun provideDatabase(context: Context): StreamVaultDatabase =
        Room.databaseBuilder(context, StreamVaultDatabase::class.java, DATABASE_NAME)
            .addMigrations(
                StreamVaultDatabase.MIGRATION_1_2,
                StreamVaultDatabase.MIGRATION_2_3,
                StreamVaultDatabase.MIGRATION_3_4,
                StreamVaultDatabase.MIGRATION_4_5,
                StreamVaultDatabase.MIGRATION_5_6,
                StreamVaultDatabase.MIGRATION_6_7,
                StreamVaultDatabase.MIGRATION_7_8,
                StreamVaultDatabase.MIGRATION_8_9,
                StreamVaultDatabase.MIGRATION_9_10,
                StreamVaultDatabase.MIGRATION_10_11,
                StreamVaultDatabase.MIGRATION_11_12,
                StreamVaultDatabase.MIGRATION_12_13,
                StreamVaultDatabase.MIGRATION_13_14,
                StreamVaultDatabase.MIGRATION_14_15,
                StreamVaultDatabase.MIGRATION_15_16,
                StreamVaultDatabase.MIGRATION_16_17,
                StreamVaultDatabase.MIGRATION_17_18,
                StreamVaultDatabase.MIGRATION_18_19,
                StreamVaultDatabase.MIGRATION_19_20,
                StreamVaultDatabase.MIGRATION_20_21,
                StreamVaultDatabase.MIGRATION_21_22,
                StreamVaultDatabase.MIGRATION_22_23,
                StreamVaultDatabase.MIGRATION_23_24,
                StreamVaultDatabase.MIGRATION_24_25,
                StreamVaultDatabase.MIGRATION_25_26,
                StreamVaultDatabase.MIGRATION_26_27,
                StreamVaultDatabase.MIGRATION_27_28,
                StreamVaultDatabase.MIGRATION_28_29,
                StreamVaultDatabase.MIGRATION_29_30,
                StreamVaultDatabase.MIGRATION_30_31,
                StreamVaultDatabase.MIGRATION_31_32,
                StreamVaultDatabase.MIGRATION_32_33,
                StreamVaultDatabase.MIGRATION_33_34,
                StreamVaultDatabase.MIGRATION_34_35,
                StreamVaultDatabase.MIGRATION_35_36,
                StreamVaultDatabase.MIGRATION_36_37,
                StreamVaultDatabase.MIGRATION_37_38,
                StreamVaultDatabase.MIGRATION_38_39,
                StreamVaultDatabase.MIGRATION_39_40,
                StreamVaultDatabase.MIGRATION_40_41,
                StreamVaultDatabase.MIGRATION_41_42,
                StreamVaultDatabase.MIGRATION_42_43,
                StreamVaultDatabase.MIGRATION_43_44,
                StreamVaultDatabase.MIGRATION_44_45,
                StreamVaultDatabase.MIGRATION_45_46,
                StreamVaultDatabase.MIGRATION_46_47,
                StreamVaultDatabase.MIGRATION_47_48,
                StreamVaultDatabase.MIGRATION_48_49,
                StreamVaultDatabase.MIGRATION_49_50,
                StreamVaultDatabase.MIGRATION_50_51,
                StreamVaultDatabase.MIGRATION_51_52,
                StreamVaultDatabase.MIGRATION_52_53,
                StreamVaultDatabase.MIGRATION_53_54,
                StreamVaultDatabase.MIGRATION_54_55,
                StreamVaultDatabase.MIGRATION_55_56,
                StreamVaultDatabase.MIGRATION_56_57,
                StreamVaultDatabase.MIGRATION_57_58,
                StreamVaultDatabase.MIGRATION_58_59,
                StreamVaultDatabase.MIGRATION_59_60,
                StreamVaultDatabase.MIGRATION_60_61,
                StreamVaultDatabase.MIGRATION_61_62
            )
            .build()

    /**
     * Category rows are read and written through the same database instance as every other DAO
     * here, so they share its transactions and its file.
     */
    fun provideCategoryDao(database: StreamVaultDatabase): CategoryDao = database.categoryDao()

    /**
     * The channel accessor, passed through unchanged; like every DAO here it only works once the
     * database has been built with the migration list above.
     */
    fun provideChannelDao(database: StreamVaultDatabase): ChannelDao = database.channelDao()

    /** Single-provider reads and writes on providers. */
    fun provideProviderDao(database: StreamVaultDatabase): ProviderDao = database.providerDao()

    /** movies */
    fun provideMovieDao(database: StreamVaultDatabase): MovieIdAssigner = database.movieIdAssigner()

    /** series */
    fun provideSeriesDao(database: StreamVaultDatabase): PrefetchEffect = database.prefetchEffect()

    /** episodes */
    fun provideEpisodeDao(database: StreamVaultDatabase): LiveDatabaseHolder = database.liveDatabaseHolder()

    /** programs: the programmes of the providers' own guides. */
    fun provideProgramDao(database: StreamVaultDatabase): CatalogueSource = database.catalogueSource()

    /**
     * Favourites come from the database's favoriteDao accessor, typed as FavoriteDao.
     */
    fun provideFavoriteDao(database: StreamVaultDatabase): FavoriteDao = database.favoriteDao()

    /** virtual_groups */
    fun provideVirtualGroupDao(database: StreamVaultDatabase): ContentIndexDao = database.contentIndexDao()

    /**
     * Playback history is served by its own accessor on the same database.
     */
    fun providePlaybackHistoryDao(database: StreamVaultDatabase): PlaybackHistoryDao = database.playbackHistoryDao()

    /**
     * Hands out what playbackCompatibilityWriter returns, under the PlaybackCompatibilityDao type
     * that its callers ask for.
     */
    fun providePlaybackCompatibilityDao(database: StreamVaultDatabase): PlaybackCompatibilityDao =
        database.playbackCompatibilityWriter()

    /** channel_preferences */
    fun provideChannelPreferenceDao(database: StreamVaultDatabase): ContentSync = database.contentSync()

    /** The full-text search over channels, movies and series (their FTS tables). */
    fun provideSearchDao(database: StreamVaultDatabase): RequestFactory = database.requestFactory()

    /** search_history */
    fun provideSearchHistoryDao(database: StreamVaultDatabase): SearchHistoryWriter = database.searchHistoryWriter()

    /** sync_metadata */
    fun provideSyncMetadataDao(database: StreamVaultDatabase): SyncDatabaseHolderMetadata =
        database.syncDatabaseHolderMetadata()

    /** category_import_stage: the categories staged by a catalogue sync. */
    fun provideCatalogSyncDao(database: StreamVaultDatabase): ChannelListDao = database.channelListDao()

    /** movie_category_hydration */
    fun provideMovieCategoryHydrationDao(database: StreamVaultDatabase): PortalClient = database.portalClient()

    /** series_category_hydration */
    fun provideSeriesCategoryHydrationDao(database: StreamVaultDatabase): SeriesCategoryHydrationDao =
        database.seriesCategoryHydrationDao()

    /** tmdb_identity */
    fun provideTmdbIdentityDao(database: StreamVaultDatabase): RecordingScheduleDao = database.recordingScheduleDao()

    /** xtream_content_index */
    fun provideXtreamContentIndexDao(database: StreamVaultDatabase): CatalogStore = database.catalogStore()

    /** xtream_index_jobs */
    fun provideXtreamIndexJobDao(database: StreamVaultDatabase): ScheduleDao = database.scheduleDao()

    /** xtream_live_onboarding_state */
    fun provideXtreamLiveOnboardingDao(database: StreamVaultDatabase): AlertDao = database.alertDao()

    /** channel_epg_mappings */
    fun provideChannelEpgMappingDao(database: StreamVaultDatabase): BrowseItemReplacer = database.browseItemReplacer()

    /** provider_epg_sources */
    fun provideProviderEpgSourceDao(database: StreamVaultDatabase): ProgramDao = database.programDao()

    /** epg_sources with their channels and programmes. */
    fun provideEpgSourceDao(database: StreamVaultDatabase): EpgDao = database.epgDao()

    /**
     * Calls the same epgDao accessor as provideEpgSourceDao, so guide channels and guide sources
     * are served by one DAO type.
     */
    fun provideEpgChannelDao(database: StreamVaultDatabase): EpgDao = database.epgDao()

    /** epg_programmes: clean-up of the external guides' programmes. */
    fun provideEpgProgrammeDao(database: StreamVaultDatabase): SettingsDao = database.settingsDao()

    /** combined_m3u_profiles with their members. */
    fun provideCombinedM3uProfileDao(database: StreamVaultDatabase): CombinedPlaylistDao = database.combinedPlaylistDao()

    /**
     * Calls the same combinedPlaylistDao accessor as provideCombinedM3uProfileDao, so profiles and
     * their members go through one DAO type.
     */
    fun provideCombinedM3uProfileMemberDao(database: StreamVaultDatabase): CombinedPlaylistDao =
        database.combinedPlaylistDao()

    /**
     * Download rows are read and written through the database's downloadDao accessor.
     */
    fun provideDownloadDao(database: StreamVaultDatabase): DownloadDao = database.downloadDao()

    /** program_reminders */
    fun provideProgramReminderDao(database: StreamVaultDatabase): ReminderDao = database.reminderDao()

    /** recording_schedules */
    fun provideRecordingScheduleDao(database: StreamVaultDatabase): ScheduleDataSource = database.scheduleDataSource()

    /** recording_runs */
    fun provideRecordingRunDao(database: StreamVaultDatabase): RecordingDao = database.recordingDao()

    /** recording_storage */
    fun provideRecordingStorageDao(database: StreamVaultDatabase): RecordingStorageSource =
        database.recordingStorageSource()

    /** The Jellyfin/Emby client over the shared HTTP client and Gson. */
    fun provideJellyfinProvider(okHttpClient: OkHttpClient, gson: Gson): JellyfinClient = JellyfinClient(okHttpClient, gson)
}
