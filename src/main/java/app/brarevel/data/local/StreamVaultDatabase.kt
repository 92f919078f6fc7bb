/*
 * Declares the app's Room database as an abstract class that hands out one accessor per DAO and
 * holds the numbered migration steps in its companion. StreamVaultDatabase_Impl supplies every
 * accessor, and the class satisfies LiveDatabaseHandle by returning itself as the database. The
 * companion steps chain upward one version at a time from 1 to 62. They use three migration types,
 * each also given an integer third argument. initInvalidationTracker is the hook the open helper
 * calls to start change tracking on a connection.
 */
package app.brarevel.data.local

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

import u4.ColumnMigration
import u4.SchemaMigration
import u4.TableMigration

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
import dao.SeriesCategoryHydrationDao

abstract class StreamVaultDatabase : RoomDatabase(), app.brarevel.dao.LiveDatabaseHandle {
    /**
     * LiveDatabaseHandle is satisfied by returning the instance itself, so code holding the handle
     * reaches the same RoomDatabase, with its transactions and invalidation tracker, as callers of
     * the DAO accessors.
     */
    override val database: RoomDatabase get() = this
    /**
     * Every accessor below is abstract, and StreamVaultDatabase_Impl overrides each one with a
     * lazily created instance, so repeated calls on one database return the same object. A new
     * accessor here needs a matching lazy field and override there, plus an entry in its
     * type-converter map.
     */
    abstract fun settingsDao(): SettingsDao
    abstract fun scheduleDao(): ScheduleDao
    abstract fun slotDao(): SlotDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun portalClient(): PortalClient
    abstract fun seriesCategoryHydrationDao(): SeriesCategoryHydrationDao
    abstract fun movieIdAssigner(): MovieIdAssigner
    abstract fun playbackCompatibilityWriter(): PlaybackCompatibilityDao
    abstract fun playbackHistoryDao(): PlaybackHistoryDao
    abstract fun catalogueSource(): CatalogueSource
    abstract fun reminderDao(): ReminderDao
    abstract fun providerRepository(): ProviderRepository
    abstract fun recordingTimeDao(): RecordingTimeDao
    abstract fun recordingDao(): RecordingDao
    abstract fun scheduleDataSource(): ScheduleDataSource
    abstract fun recordingStorageSource(): RecordingStorageSource
    abstract fun requestFactory(): RequestFactory
    abstract fun searchHistoryWriter(): SearchHistoryWriter
    abstract fun epgDao(): EpgDao
    abstract fun liveDatabaseHolder(): LiveDatabaseHolder
    abstract fun syncDatabaseHolderMetadata(): SyncDatabaseHolderMetadata
    abstract fun recordingScheduleDao(): RecordingScheduleDao
    abstract fun contentIndexDao(): ContentIndexDao
    abstract fun catalogStore(): CatalogStore
    abstract fun programDao(): ProgramDao
    abstract fun alertDao(): AlertDao
    abstract fun channelListDao(): ChannelListDao
    abstract fun categoryDao(): CategoryDao
    abstract fun channelDao(): ChannelDao
    abstract fun browseItemReplacer(): BrowseItemReplacer
    abstract fun contentSync(): ContentSync
    abstract fun prefetchEffect(): PrefetchEffect
    abstract fun combinedPlaylistDao(): CombinedPlaylistDao
    abstract fun downloadDao(): DownloadDao
    abstract fun providerDao(): ProviderDao

    /** Sets up the invalidation tracker on a newly opened connection (StreamVaultOpenHelper.onOpen). */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        // This wrapper exposes Room's internalInitInvalidationTracker as an ordinary method, so
        // StreamVaultDatabase_Impl can pass the bound reference this::initInvalidationTracker into
        // StreamVaultOpenHelper.
        internalInitInvalidationTracker(connection)
    }

    /**
     * Together these steps cover every upgrade from version 1 to 62 in single-version hops, with
     * no gap or overlap: 29 SchemaMigration, 30 ColumnMigration and 2 TableMigration steps. Within
     * each type the third arguments are all distinct and run from 0 without gaps: SchemaMigration
     * 0–28, ColumnMigration 0–29, TableMigration 0–1.
     */
    companion object {
        /**
         * Steps 1→2 and 2→3 take SchemaMigration values 10 and 21. These fill the holes left by
         * the 10→11 through 36→37 run, which uses 0–9, 11–20 and 22–28.
         */
        val MIGRATION_1_2 = SchemaMigration(1, 2, 10)
        val MIGRATION_2_3 = SchemaMigration(2, 3, 21)
        /**
         * The ColumnMigration values for 3→4 through 8→9 are 2, 13, 24, 27, 28 and 29. They fill
         * holes in the numbering of the later 38→62 run.
         */
        val MIGRATION_3_4 = ColumnMigration(3, 4, 2)
        val MIGRATION_4_5 = ColumnMigration(4, 5, 13)
        val MIGRATION_5_6 = ColumnMigration(5, 6, 24)
        val MIGRATION_6_7 = ColumnMigration(6, 7, 27)
        val MIGRATION_7_8 = ColumnMigration(7, 8, 28)
        val MIGRATION_8_9 = ColumnMigration(8, 9, 29)
        /**
         * TableMigration is used only twice: here with 0, and at 37→38 with 1.
         */
        val MIGRATION_9_10 = TableMigration(9, 10, 0)
        val MIGRATION_10_11 = SchemaMigration(10, 11, 0)
        val MIGRATION_11_12 = SchemaMigration(11, 12, 1)
        val MIGRATION_12_13 = SchemaMigration(12, 13, 2)
        val MIGRATION_13_14 = SchemaMigration(13, 14, 3)
        val MIGRATION_14_15 = SchemaMigration(14, 15, 4)
        val MIGRATION_15_16 = SchemaMigration(15, 16, 5)
        val MIGRATION_16_17 = SchemaMigration(16, 17, 6)
        val MIGRATION_17_18 = SchemaMigration(17, 18, 7)
        val MIGRATION_18_19 = SchemaMigration(18, 19, 8)
        val MIGRATION_19_20 = SchemaMigration(19, 20, 9)
        val MIGRATION_20_21 = SchemaMigration(20, 21, 11)
        val MIGRATION_21_22 = SchemaMigration(21, 22, 12)
        val MIGRATION_22_23 = SchemaMigration(22, 23, 13)
        val MIGRATION_23_24 = SchemaMigration(23, 24, 14)
        val MIGRATION_24_25 = SchemaMigration(24, 25, 15)
        val MIGRATION_25_26 = SchemaMigration(25, 26, 16)
        val MIGRATION_26_27 = SchemaMigration(26, 27, 17)
        val MIGRATION_27_28 = SchemaMigration(27, 28, 18)
        val MIGRATION_28_29 = SchemaMigration(28, 29, 19)
        val MIGRATION_29_30 = SchemaMigration(29, 30, 20)
        val MIGRATION_30_31 = SchemaMigration(30, 31, 22)
        val MIGRATION_31_32 = SchemaMigration(31, 32, 23)
        val MIGRATION_32_33 = SchemaMigration(32, 33, 24)
        val MIGRATION_33_34 = SchemaMigration(33, 34, 25)
        val MIGRATION_34_35 = SchemaMigration(34, 35, 26)
        val MIGRATION_35_36 = SchemaMigration(35, 36, 27)
        val MIGRATION_36_37 = SchemaMigration(36, 37, 28)

        /**
         * From 37→38 on, no further SchemaMigration appears; every later step is a
         * ColumnMigration.
         */
        val MIGRATION_37_38 = TableMigration(37, 38, 1)

        val MIGRATION_38_39 = ColumnMigration(38, 39, 0)

        val MIGRATION_39_40 = ColumnMigration(39, 40, 1)

        val MIGRATION_40_41 = ColumnMigration(40, 41, 3)

        val MIGRATION_41_42 = ColumnMigration(41, 42, 4)

        val MIGRATION_42_43 = ColumnMigration(42, 43, 5)

        val MIGRATION_43_44 = ColumnMigration(43, 44, 6)

        val MIGRATION_44_45 = ColumnMigration(44, 45, 7)

        val MIGRATION_45_46 = ColumnMigration(45, 46, 8)

        val MIGRATION_46_47 = ColumnMigration(46, 47, 9)

        val MIGRATION_47_48 = ColumnMigration(47, 48, 10)

        val MIGRATION_48_49 = ColumnMigration(48, 49, 11)

        val MIGRATION_49_50 = ColumnMigration(49, 50, 12)

        val MIGRATION_50_51 = ColumnMigration(50, 51, 14)

        val MIGRATION_51_52 = ColumnMigration(51, 52, 15)

        /**
         * The 55→56 to 61→62 steps are declared before 52→53, 53→54 and 54→55, which sit at the
         * end of the companion. The chain through 52→55 is still complete.
         */
        val MIGRATION_55_56 = ColumnMigration(55, 56, 19)

        val MIGRATION_56_57 = ColumnMigration(56, 57, 20)

        val MIGRATION_57_58 = ColumnMigration(57, 58, 21)

        val MIGRATION_58_59 = ColumnMigration(58, 59, 22)

        val MIGRATION_59_60 = ColumnMigration(59, 60, 23)

        val MIGRATION_60_61 = ColumnMigration(60, 61, 25)

        val MIGRATION_61_62 = ColumnMigration(61, 62, 26)

        /**
         * Values 16, 17 and 18 lie between 15 (51→52) and 19 (55→56), so the numbering follows
         * version order rather than declaration order.
         */
        val MIGRATION_52_53 = ColumnMigration(52, 53, 16)

        val MIGRATION_53_54 = ColumnMigration(53, 54, 17)

        val MIGRATION_54_55 = ColumnMigration(54, 55, 18)
    }
}
