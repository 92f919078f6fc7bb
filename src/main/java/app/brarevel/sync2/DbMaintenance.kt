package app.brarevel.sync2

import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase
import app.brarevel.data.local.StreamVaultDatabase
import browse.CatalogueSource
import browse.ChannelDao
import browse.FavoriteDao
import browse.ReminderDao
import browse.SearchHistoryWriter
import browse.SettingsDao
import browse.LiveDatabaseHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DbMaintenance(
    @JvmField val databaseRef: StreamVaultDatabase,
    private val retention: ChannelDao,
    private val channelLookup: CatalogueSource,
    private val movieLookup: SettingsDao,
    private val seriesLookup: LiveDatabaseHolder,
    private val episodeLookup: FavoriteDao,
    private val programTable: ReminderDao,
    private val checkpointer: SearchHistoryWriter,
    private val syncManager: SyncManager
) {

    suspend fun runMaintenance(now: Long): MaintenanceReport = withContext(Dispatchers.IO) {

        // With a retention of 3 days, cutoff is now minus 259_200_000, and both programme deletes
        // below use it.
        val cutoff = now - retentionMillis();
        // 90 days
        checkpointer.deleteOlderThan(now - 7_776_000_000L);
        // one day
        val cleanup = programTable.deleteExpired(now - 86_400_000L);
        val orphans = channelLookup.deleteProgrammesBefore(cutoff);
        val series = movieLookup.deleteExternalProgrammesBefore(cutoff);
        val num = seriesLookup.deleteOrphanEpisodes();
        // The three prune counts are added into one figure for the report.
        val num2 = episodeLookup.pruneInvalidEpisodes() + episodeLookup.pruneOrphanPlaybackHistory() + episodeLookup.pruneOrphanFavorites();
        val db: DatabaseStorageStats = readStats();
        var br = false;
        // Vacuum only with at least 32 MiB of free pages, a file of at least 128 MiB and at least 20 % of it free
        if (db.pageSizeBytes.times(db.freelistCount) >= 33_554_432L && db.mainDbBytes >= 134_217_728L && db.freelistCount.times(db.pageSizeBytes).times(100) >= 20L.times(db.mainDbBytes)) {
            var vacuumed = false
            // A false result from runExclusive is taken as the block not running, so vacuumed
            // stays false and the skip is logged.
            val locked = syncManager.runExclusive {
                // WalCheckpointVacuumTask answers true only when VACUUM ran.
                @Suppress("UNCHECKED_CAST")
                vacuumed = withContext(Dispatchers.IO, WalCheckpointVacuumTask(this@DbMaintenance, null) as suspend CoroutineScope.() -> Boolean)
            }
            br = vacuumed
            if (!locked) {
                Log.i("DbMaintenance", "VACUUM skipped: a provider sync is currently active");
            }
        }
        // This second read follows the optional vacuum, so the before and after figures differ
        // only when the vacuum changed the file.
        val after = readStats();
        // The writable handle is used here even though the variable name says readable.
        val readableDatabase = databaseRef.openHelper.writableDatabase;
        MaintenanceReport(
            cleanup,
            orphans,
            series,
            num,
            num2,
            br,
            db,
            after,
            TableRowStats(
                countRows(readableDatabase, "channels"),
                countRows(readableDatabase, "movies"),
                countRows(readableDatabase, "series"),
                countRows(readableDatabase, "episodes"),
                countRows(readableDatabase, "programs"),
                countRows(readableDatabase, "epg_programmes"),
                countRows(readableDatabase, "playback_history"),
                countRows(readableDatabase, "favorites"),
                countRows(readableDatabase, "program_reminders")
            )
        )
    }

    private fun readStats(): DatabaseStorageStats {
        val db = databaseRef.openHelper.writableDatabase
        val pageSize = pragmaLong(db, "page_size")
        val pageCount = pragmaLong(db, "page_count")
        val freelistCount = pragmaLong(db, "freelist_count")
        val path = db.path ?: return DatabaseStorageStats(pageSize, pageCount, freelistCount, 0L, 0L)
        val mainFile = File(path)
        val walFile = File("$path-wal")
        val mainBytes = mainFile.length()
        // A missing WAL file counts as 0 bytes rather than failing.
        val walBytes = walFile.takeIf { it.exists() }?.length() ?: 0L
        return DatabaseStorageStats(pageSize, pageCount, freelistCount, mainBytes, walBytes)
    }

    // Retention window in milliseconds, never shorter than one day
    private suspend fun retentionMillis(): Long {
        val days = retention.getRetentionDays()
        // Negative days are treated as 0, then raised to one day. For example, 30 days gives
        // 2_592_000_000.
        return maxOf(86_400_000L, (if (days >= 0) days else 0) * 86_400_000L)
    }

    // Returns the WAL frames the checkpoint could not copy back into the database file (0 when not in WAL mode)
    private fun checkpoint(db: SupportSQLiteDatabase, mode: String): Int =
        db.query("PRAGMA wal_checkpoint($mode)").use { cursor ->
            if (cursor.moveToFirst()) maxOf(0, cursor.getInt(1) - cursor.getInt(2)) else 0
        }

    private fun pragmaLong(db: SupportSQLiteDatabase, name: String): Long =
        db.query("PRAGMA $name").use { cursor ->
            if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        }

    /**
     * The table name is put straight into the SQL, and an empty result yields 0.
     */
    private fun countRows(db: SupportSQLiteDatabase, table: String): Long =
        db.query("SELECT COUNT(*) FROM $table").use { cursor ->
            if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        }

    /**
     * Code outside the class reaches the private checkpoint through an owner instance passed in
     * here.
     */
    companion object {
        /** Runs a WAL checkpoint of [mode] on [db] for [owner]; answers the frames it left in the WAL. */
        @JvmStatic
        fun walCheckpoint(owner: DbMaintenance, db: SupportSQLiteDatabase, mode: String): Int = owner.checkpoint(db, mode)
    }
}
