/*
 * Checks that WalCheckpointVacuumTask runs against a real file-backed database in WAL mode. The
 * test writes rows to a scratch table, requires a passive checkpoint through DbMaintenance to
 * return 0, then runs the task on the IO dispatcher and expects true.
 */
package app.brarevel.sync2

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** On a file database in WAL mode the checkpoints copy every frame back, so VACUUM runs. */
@RunWith(RobolectricTestRunner::class)
class WalCheckpointVacuumTaskTest {
    @Test
    fun vacuumRunsOnceTheCheckpointsLeaveNoWalFrames() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.databaseBuilder(context, StreamVaultDatabase::class.java, "vacuum-test.db")
            .setJournalMode(androidx.room.RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING).build()
        try {
            val writable = db.openHelper.writableDatabase
            writable.execSQL("CREATE TABLE scratch (v TEXT)")
            // Fifty single-row inserts give the WAL frames for the checkpoint to copy back before
            // VACUUM is tried.
            repeat(50) { writable.execSQL("INSERT INTO scratch VALUES (?)", arrayOf<Any?>("row $it")) }
            val maintenance = DbMaintenance(
                db, db.channelDao(), db.catalogueSource(), db.settingsDao(), db.liveDatabaseHolder(), db.favoriteDao(),
                db.reminderDao(), db.searchHistoryWriter(), TestSyncManager.of(db),
            )
            // Called on the companion with the maintenance object and the writable handle; the
            // test requires 0 here before the task runs.
            assertEquals(0, DbMaintenance.walCheckpoint(maintenance, writable, "PASSIVE"))
            @Suppress("UNCHECKED_CAST")
            val ran = withContext(Dispatchers.IO, WalCheckpointVacuumTask(maintenance, null) as suspend CoroutineScope.() -> Boolean)
            assertTrue(ran)
        } finally {
            // Closing first lets deleteDatabase remove the file and its WAL side files, so a rerun
            // does not find the scratch table already there.
            db.close()
            context.deleteDatabase("vacuum-test.db")
        }
    }
}
