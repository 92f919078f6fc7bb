/*
 * Provides the concrete StreamVaultDatabase. Each abstract accessor is backed by a lazy field that
 * builds its object once, mostly from an indexed factory, and the overrides only read those
 * fields. It also gives Room its table metadata: the invalidation tracker's table list with the
 * full-text shadow mapping, the per-DAO type-converter requirements, and the table list emptied by
 * clearAllTables. Opening goes through StreamVaultOpenHelper, which receives a reference to
 * initInvalidationTracker. No automatic migrations or migration specs are declared here.
 */
package app.brarevel.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import app.brarevel.recording.StreamVaultOpenHelper

import kotlin.reflect.KClass

import u4.StreamVaultDaoFactory
import u4.StreamVaultEntityFactory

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
import dao.SeriesCategoryHydrationStore
import browse.PrefetchEffect
import browse.ProgramDao
import browse.ProviderDao
import browse.ProviderRepository
import browse.RecordingDao
import browse.RecordingScheduleDao
import browse.RecordingStorageSource
import browse.RecordingTimeDao
import browse.ReminderDao
import browse.RequestFactory
import browse.ScheduleDao
import browse.ScheduleDataSource
import browse.SearchHistoryWriter
import browse.SettingsDao
import browse.SlotDao
import browse.SyncDatabaseHolderMetadata
import dao.PlaybackCompatibilityDao

public class StreamVaultDatabase_Impl : StreamVaultDatabase() {
  // Each DAO is created on first access.
  private val providerRepositoryLazy: Lazy<ProviderRepository> =
      lazy(StreamVaultDaoFactory(this, 0))

  /**
   * Kotlin's lazy defaults to synchronized mode, so threads racing on a first accessor call still
   * share one instance. Across all fields, StreamVaultDaoFactory indices are each used once and
   * together span 0–29.
   */
  private val channelDaoLazy: Lazy<ChannelDao> =
      lazy(StreamVaultDaoFactory(this, 2))

  private val contentSyncLazy: Lazy<ContentSync> =
      lazy(StreamVaultDaoFactory(this, 14))

  private val movieIdAssignerLazy: Lazy<MovieIdAssigner> =
      lazy(StreamVaultDaoFactory(this, 19))

  private val liveDatabaseHolderLazy: Lazy<LiveDatabaseHolder> =
      lazy(StreamVaultDaoFactory(this, 20))

  private val slotDaoLazy: Lazy<SlotDao> = lazy(StreamVaultDaoFactory(this, 21))

  private val categoryDaoLazy: Lazy<CategoryDao> =
      lazy(StreamVaultDaoFactory(this, 23))

  private val channelListDaoLazy: Lazy<ChannelListDao> =
      lazy(StreamVaultDaoFactory(this, 24))

  private val catalogueSourceLazy: Lazy<CatalogueSource> =
      lazy(StreamVaultDaoFactory(this, 25))

  private val favoriteDaoLazy: Lazy<FavoriteDao> =
      lazy(StreamVaultDaoFactory(this, 26))

  private val contentIndexDaoLazy: Lazy<ContentIndexDao> =
      lazy(StreamVaultDaoFactory(this, 11))

  private val playbackHistoryDaoLazy: Lazy<PlaybackHistoryDao> =
      lazy(StreamVaultDaoFactory(this, 22))

  private val recordingScheduleDaoLazy: Lazy<RecordingScheduleDao> =
      lazy(StreamVaultDaoFactory(this, 27))

  private val searchHistoryWriterLazy: Lazy<SearchHistoryWriter> =
      lazy(StreamVaultDaoFactory(this, 28))

  private val requestFactoryLazy: Lazy<RequestFactory> =
      lazy(StreamVaultDaoFactory(this, 29))

  /**
   * Four accessors come from StreamVaultEntityFactory, with indices 0–3. These overlap
   * StreamVaultDaoFactory's numbers, so an index is only distinct within its own factory class.
   */
  private val syncDatabaseHolderMetadataLazy: Lazy<SyncDatabaseHolderMetadata> =
      lazy(StreamVaultEntityFactory(this, 0))

  private val portalClientLazy: Lazy<PortalClient> =
      lazy(StreamVaultEntityFactory(this, 1))

  /**
   * This is the only accessor built directly, by constructing SeriesCategoryHydrationStore around
   * this database instead of going through an indexed factory.
   */
  private val seriesCategoryHydrationDaoLazy: Lazy<SeriesCategoryHydrationDao> =
      lazy { SeriesCategoryHydrationStore(this) }

  private val epgDaoLazy: Lazy<EpgDao> = lazy(StreamVaultEntityFactory(this, 2))

  private val scheduleDaoLazy: Lazy<ScheduleDao> =
      lazy(StreamVaultEntityFactory(this, 3))

  /**
   * The fields from here on use StreamVaultDaoFactory indices 1, 3–10, 12, 13 and 15–18, which
   * fill the numbers skipped by the fields above.
   */
  private val recordingTimeDaoLazy: Lazy<RecordingTimeDao> =
      lazy(StreamVaultDaoFactory(this, 1))

  private val providerDaoLazy: Lazy<ProviderDao> =
      lazy(StreamVaultDaoFactory(this, 3))

  private val settingsDaoLazy: Lazy<SettingsDao> =
      lazy(StreamVaultDaoFactory(this, 4))

  private val browseItemReplacerLazy: Lazy<BrowseItemReplacer> =
      lazy(StreamVaultDaoFactory(this, 5))

  private val prefetchEffectLazy: Lazy<PrefetchEffect> =
      lazy(StreamVaultDaoFactory(this, 6))

  private val combinedPlaylistDaoLazy: Lazy<CombinedPlaylistDao> =
      lazy(StreamVaultDaoFactory(this, 7))

  private val scheduleDataSourceLazy: Lazy<ScheduleDataSource> =
      lazy(StreamVaultDaoFactory(this, 8))

  private val recordingDaoLazy: Lazy<RecordingDao> =
      lazy(StreamVaultDaoFactory(this, 9))

  private val reminderDaoLazy: Lazy<ReminderDao> =
      lazy(StreamVaultDaoFactory(this, 10))

  private val recordingStorageSourceLazy: Lazy<RecordingStorageSource> =
      lazy(StreamVaultDaoFactory(this, 12))

  private val playbackCompatibilityWriterLazy: Lazy<PlaybackCompatibilityDao> =
      lazy(StreamVaultDaoFactory(this, 13))

  private val catalogStoreLazy: Lazy<CatalogStore> =
      lazy(StreamVaultDaoFactory(this, 15))

  private val programDaoLazy: Lazy<ProgramDao> =
      lazy(StreamVaultDaoFactory(this, 16))

  private val alertDaoLazy: Lazy<AlertDao> = lazy(StreamVaultDaoFactory(this, 17))

  private val downloadDaoLazy: Lazy<DownloadDao> =
      lazy(StreamVaultDaoFactory(this, 18))

  /**
   * Each override returns the lazy's value. The first call creates the object and later calls
   * return the cached one. If the factory throws, the exception surfaces from that call, nothing
   * is cached, and the next call tries again.
   */
  public override fun settingsDao(): SettingsDao = settingsDaoLazy.value

  public override fun scheduleDao(): ScheduleDao = scheduleDaoLazy.value

  public override fun slotDao(): SlotDao = slotDaoLazy.value

  public override fun favoriteDao(): FavoriteDao = favoriteDaoLazy.value

  public override fun portalClient(): PortalClient = portalClientLazy.value

  public override fun seriesCategoryHydrationDao(): SeriesCategoryHydrationDao =
      seriesCategoryHydrationDaoLazy.value

  public override fun movieIdAssigner(): MovieIdAssigner = movieIdAssignerLazy.value

  public override fun playbackCompatibilityWriter(): PlaybackCompatibilityDao =
      playbackCompatibilityWriterLazy.value

  public override fun playbackHistoryDao(): PlaybackHistoryDao = playbackHistoryDaoLazy.value

  public override fun catalogueSource(): CatalogueSource = catalogueSourceLazy.value

  public override fun reminderDao(): ReminderDao = reminderDaoLazy.value

  public override fun providerRepository(): ProviderRepository = providerRepositoryLazy.value

  public override fun recordingTimeDao(): RecordingTimeDao = recordingTimeDaoLazy.value

  public override fun recordingDao(): RecordingDao = recordingDaoLazy.value

  public override fun scheduleDataSource(): ScheduleDataSource = scheduleDataSourceLazy.value

  public override fun recordingStorageSource(): RecordingStorageSource =
      recordingStorageSourceLazy.value

  public override fun requestFactory(): RequestFactory = requestFactoryLazy.value

  public override fun searchHistoryWriter(): SearchHistoryWriter = searchHistoryWriterLazy.value

  public override fun epgDao(): EpgDao = epgDaoLazy.value

  public override fun liveDatabaseHolder(): LiveDatabaseHolder = liveDatabaseHolderLazy.value

  public override fun syncDatabaseHolderMetadata(): SyncDatabaseHolderMetadata =
      syncDatabaseHolderMetadataLazy.value

  public override fun recordingScheduleDao(): RecordingScheduleDao = recordingScheduleDaoLazy.value

  public override fun contentIndexDao(): ContentIndexDao = contentIndexDaoLazy.value

  public override fun catalogStore(): CatalogStore = catalogStoreLazy.value

  public override fun programDao(): ProgramDao = programDaoLazy.value

  public override fun alertDao(): AlertDao = alertDaoLazy.value

  /**
   * Returns a fresh empty list, so Room generates no automatic migrations. Upgrades between
   * versions depend on manually supplied migrations such as those in StreamVaultDatabase's
   * companion.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Maps each full-text table to its content table, so observers of channels_fts, movies_fts or
    // series_fts are tied to writes on channels, movies or series.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    _shadowTablesMap.put("channels_fts", "channels")
    _shadowTablesMap.put("movies_fts", "movies")
    _shadowTablesMap.put("series_fts", "series")
    // No database views are tracked, so the view-to-table map stays empty.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These 39 names are the tables the tracker knows, and Room rejects an observer registered for
    // a table left out here. clearAllTables repeats the same names in the same order.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "providers", "channels",
        "channel_preferences", "channels_fts", "movies", "movies_fts", "series", "series_fts",
        "episodes", "categories", "channel_import_stage", "movie_import_stage",
        "series_import_stage", "category_import_stage", "programs", "favorites", "virtual_groups",
        "playback_history", "tmdb_identity", "search_history", "sync_metadata",
        "movie_category_hydration", "series_category_hydration", "epg_sources",
        "provider_epg_sources", "epg_channels", "epg_programmes", "channel_epg_mappings",
        "combined_m3u_profiles", "combined_m3u_profile_members", "recording_schedules",
        "recording_runs", "program_reminders", "recording_storage",
        "playback_compatibility_records", "xtream_content_index", "xtream_index_jobs",
        "xtream_live_onboarding_state", "downloads")
  }

  /**
   * The bound reference gives the open helper this instance's initInvalidationTracker to call on a
   * connection.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate = StreamVaultOpenHelper(this::initInvalidationTracker)

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // The set is empty because the database has no auto-migration specs for the builder to supply.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Room uses this map to check which type converters each DAO needs. Every DAO class maps to an
   * empty list, so none needs a converter provided at build time. The linked map keeps insertion
   * order, which follows the lazy field order above, and a new DAO needs its own entry.
   */
  public override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf()
    _typeConvertersMap.put(ProviderRepository::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(ChannelDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(ContentSync::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(MovieIdAssigner::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(LiveDatabaseHolder::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(SlotDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(CategoryDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(ChannelListDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(CatalogueSource::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(FavoriteDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(ContentIndexDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(PlaybackHistoryDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(RecordingScheduleDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(SearchHistoryWriter::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(RequestFactory::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(SyncDatabaseHolderMetadata::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(PortalClient::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(SeriesCategoryHydrationDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(EpgDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(ScheduleDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(RecordingTimeDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(ProviderDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(SettingsDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(BrowseItemReplacer::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(PrefetchEffect::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(CombinedPlaylistDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(ScheduleDataSource::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(RecordingDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(ReminderDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(RecordingStorageSource::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(PlaybackCompatibilityDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(CatalogStore::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(ProgramDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(AlertDao::class, emptyList<KClass<*>>())
    _typeConvertersMap.put(DownloadDao::class, emptyList<KClass<*>>())
    return _typeConvertersMap
  }

  /**
   * Empties every table in one transaction; the full-text tables follow their content tables
   * through the sync triggers.
   */
  public override fun clearAllTables() {
    // Passing false for Room's foreign-key flag means the deletes run without deferring
    // foreign-key checks. The table list repeats the invalidation tracker's 39 names in the same
    // order, so a new table belongs in both lists.
    super.performClear(false, "providers", "channels", "channel_preferences", "channels_fts", "movies",
        "movies_fts", "series", "series_fts", "episodes", "categories", "channel_import_stage",
        "movie_import_stage", "series_import_stage", "category_import_stage", "programs", "favorites",
        "virtual_groups", "playback_history", "tmdb_identity", "search_history", "sync_metadata",
        "movie_category_hydration", "series_category_hydration", "epg_sources", "provider_epg_sources",
        "epg_channels", "epg_programmes", "channel_epg_mappings", "combined_m3u_profiles",
        "combined_m3u_profile_members", "recording_schedules", "recording_runs", "program_reminders",
        "recording_storage", "playback_compatibility_records", "xtream_content_index",
        "xtream_index_jobs", "xtream_live_onboarding_state", "downloads")
  }

  /**
   * These overrides use the same lazy read as the ones above createAutoMigrations, split off only
   * by position in the class.
   */
  public override fun channelListDao(): ChannelListDao = channelListDaoLazy.value

  public override fun categoryDao(): CategoryDao = categoryDaoLazy.value

  public override fun channelDao(): ChannelDao = channelDaoLazy.value

  public override fun browseItemReplacer(): BrowseItemReplacer = browseItemReplacerLazy.value

  public override fun contentSync(): ContentSync = contentSyncLazy.value

  public override fun prefetchEffect(): PrefetchEffect = prefetchEffectLazy.value

  public override fun combinedPlaylistDao(): CombinedPlaylistDao = combinedPlaylistDaoLazy.value

  public override fun downloadDao(): DownloadDao = downloadDaoLazy.value

  public override fun providerDao(): ProviderDao = providerDaoLazy.value
}
