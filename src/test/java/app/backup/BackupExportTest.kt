/*
 * Exports a backup to a content URI, reads it back and checks its checksum under Robolectric.
 * BackupManager runs on an in-memory Room database with stub search history, a recording manager
 * that has nothing, and a transaction runner that simply runs its block. Two preferences are
 * written first. The shadow resolver captures the exported bytes and then serves the same bytes to
 * readBackup.
 */
package app.backup

import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.Result
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An exported backup reads back with its preferences, and its checksum tells a changed backup. */
@RunWith(RobolectricTestRunner::class)
class BackupExportTest {
    @Test
    fun exportedBackupReadsBackAndItsChecksumVerifies() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Room refuses queries on the main thread unless this is allowed, and runBlocking keeps
        // every call of the test on its own thread.
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        // The search history stub records nothing and reports no rows changed.
        val searches = object : browse.SearchHistoryDao {
            override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
            override suspend fun insertIfAbsent(entity: app.brarevel.data.local.entity.SearchHistoryEntity) = -1L
        }
        // Every recording action fails with "none" and the lists are empty, so the backup has no
        // recordings to include.
        val recordings = object : RecordingManager {
            override suspend fun scheduleRecording(request: RecordingRequest): Result<String> = Result.error("none")
            override suspend fun startRecording(recordingId: String): Result<Unit> = Result.error("none")
            override suspend fun stopRecording(recordingId: String): Result<Unit> = Result.error("none")
            override suspend fun refresh() {}
            override suspend fun reconcile(): Result<Unit> = Result.error("none")
            override suspend fun getScheduledRuns(startMs: Long, endMs: Long) = emptyList<app.brarevel.domain.model.RecordingItem>()
            override suspend fun updateStorage(config: app.brarevel.domain.model.RecordingStorageConfig) = Result.error("none")
            override fun getRecordings() = kotlinx.coroutines.flow.flowOf(emptyList<app.brarevel.domain.model.RecordingItem>())
        }
        // persist runs the block directly with no real transaction, which is enough because no
        // block fails in this test.
        val transactions = object : u4.UserSettings {
            override suspend fun <R> persist(block: suspend () -> R): R = block()
        }
        val gson = Gson()
        val manager = BackupManager(
            context, ParentalControlRepository(context, db.contentSync(), searches), CredentialCrypto(context),
            db.providerDao(), db.favoriteDao(), db.contentIndexDao(), db.playbackHistoryDao(), db.movieIdAssigner(),
            db.liveDatabaseHolder(), db.categoryDao(), db.scheduleDataSource(), recordings, transactions, gson,
        )
        // These two preferences are the values the read-back and checksum assertions look for.
        context.dataStore.edit {
            it[PreferenceKeys.LANDING_DESTINATION] = "movies"
            it[PreferenceKeys.UPDATE_REMINDER_DAYS] = 3
        }
        val uri = Uri.parse("content://backups/streamvault_backup.json")
        val out = ByteArrayOutputStream()
        // Whatever exportBackup writes to this URI ends up in out.
        shadowOf(context.contentResolver).registerOutputStream(uri, out)

        assertTrue(manager.exportBackup(uri.toString()) is Result.Success)
        // The same URI now yields the exported bytes, so readBackup parses exactly what export
        // wrote.
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(out.toByteArray()))
        val read = manager.readBackup(uri.toString())!!
        assertEquals(8, read.version)
        // The backup keys its preferences by the preference key's name, not by the key object.
        assertEquals("movies", read.preferences?.get(PreferenceKeys.LANDING_DESTINATION.name))
        assertTrue(manager.verifyChecksum(read))
        // A changed value no longer matches the checksum written with the backup.
        assertFalse(manager.verifyChecksum(read.copy(preferences = read.preferences!! + (PreferenceKeys.UPDATE_REMINDER_DAYS.name to 4L))))
        // The app's settings store outlives the test in its JVM: the next tests start on the defaults.
        context.dataStore.edit { it.remove(PreferenceKeys.LANDING_DESTINATION); it.remove(PreferenceKeys.UPDATE_REMINDER_DAYS) }
        // Closing the in-memory database discards it, so no rows carry over into other tests.
        db.close()
    }
}
