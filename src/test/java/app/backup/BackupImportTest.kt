/*
 * Round-trips a backup through two in-memory Room databases. The source is filled and exported to
 * a content URI, and Robolectric's shadow resolver captures the output into a byte buffer. Those
 * bytes are then registered as the same URI's input stream, and the target imports from it.
 * manager() builds each BackupManager over one database's DAOs plus stubs: a search-history DAO
 * that stores nothing, a recording manager that only succeeds at scheduling and logs each request
 * into the shared scheduled list, and a settings object whose persist runs its block directly. The
 * second test checks which provider is active after importing into a target that already has one.
 */
package app.backup

import android.net.Uri
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.RecordingScheduleEntity
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.brarevel.settings.ParentalControlRepository
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A backup exported from one database imports into an empty one with its provider, favourite and recording schedule. */
@RunWith(RobolectricTestRunner::class)
class BackupImportTest {
    /**
     * The Robolectric application backs both in-memory databases and the shadow content resolver
     * that the backup URIs are registered on.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A single CredentialCrypto serves both managers and the assertions, so a password encrypted
     * for the source decrypts with this same instance after the import.
     */
    private val crypto = CredentialCrypto(context)

    /**
     * Receives every request passed to the stub recording manager's scheduleRecording, for the
     * source and target managers alike. It is an instance field, and JUnit makes a fresh instance
     * per test method, so it starts empty in each test.
     */
    private val scheduled = mutableListOf<RecordingRequest>()

    /**
     * Builds a BackupManager bound to one database's DAOs. It is called once per database, so
     * export reads only the source and import writes only the target.
     */
    private fun manager(db: StreamVaultDatabase): BackupManager {
        // Answers 0 and -1 and keeps nothing, so search history plays no part in the round trip.
        val searches = object : browse.SearchHistoryDao {
            override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
            override suspend fun insertIfAbsent(entity: app.brarevel.data.local.entity.SearchHistoryEntity) = -1L
        }
        // Only scheduleRecording succeeds: it returns "run" and appends the request to scheduled.
        // The other operations report an error, do nothing or return empty results.
        val recordings = object : RecordingManager {
            override suspend fun scheduleRecording(request: RecordingRequest): Result<String> = Result.success("run").also { scheduled += request }
            override suspend fun startRecording(recordingId: String): Result<Unit> = Result.error("none")
            override suspend fun stopRecording(recordingId: String): Result<Unit> = Result.error("none")
            override suspend fun refresh() {}
            override suspend fun reconcile(): Result<Unit> = Result.error("none")
            override suspend fun getScheduledRuns(startMs: Long, endMs: Long) = emptyList<app.brarevel.domain.model.RecordingItem>()
            override suspend fun updateStorage(config: app.brarevel.domain.model.RecordingStorageConfig) = Result.error("none")
            override fun getRecordings() = kotlinx.coroutines.flow.flowOf(emptyList<app.brarevel.domain.model.RecordingItem>())
        }
        // persist just invokes the block, so whatever BackupManager passes to it runs on the
        // caller's coroutine with nothing wrapped around it.
        val transactions = object : u4.UserSettings {
            override suspend fun <R> persist(block: suspend () -> R): R = block()
        }
        return BackupManager(
            context, ParentalControlRepository(context, db.contentSync(), searches), crypto,
            db.providerDao(), db.favoriteDao(), db.contentIndexDao(), db.playbackHistoryDao(), db.movieIdAssigner(),
            db.liveDatabaseHolder(), db.categoryDao(), db.scheduleDataSource(), recordings, transactions, Gson(),
        )
    }

    /**
     * Builds an Xtream provider row with the given id and login and a password already encrypted
     * by crypto. Every Stalker, guide and sync option is fixed, so two calls differ only in id and
     * username.
     */
    private fun provider(id: Long, username: String) = ProviderEntity(
        id = id, name = "Home", type = ProviderType.XTREAM_CODES, serverUrl = "http://example.invalid", username = username,
        password = crypto.encryptIfNeeded("secret"), stalkerAuthMode = StalkerAuthMode.AUTO,
        stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
        stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
        stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
        stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
        guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
        xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE,
    )

    @Test
    fun exportThenImportIntoEmptyDatabaseKeepsProviderAndFavorite() = runBlocking {
        // allowMainThreadQueries lets the DAO calls run directly on the test thread inside
        // runBlocking.
        val source = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val target = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        // Ids taken in the source so that the target's first provider gets another id.
        val providerId = source.providerDao().insertProvider(provider(7L, "ann"))
        // A live favourite for content 42 at position 3, tied to the source provider's id; the
        // target must hold it under its own provider's id.
        source.favoriteDao().insertFavorite(FavoriteEntity(providerId = providerId, contentId = 42L, contentType = ContentType.LIVE, position = 3))
        // 3_600_000 ms is one hour from now; with the 60_000 ms end offset below, this gives a
        // one-minute recording window starting then.
        val start = System.currentTimeMillis() + 3_600_000L
        source.scheduleDataSource().saveSchedule(
            RecordingScheduleEntity(providerId = providerId, channelId = 5L, channelName = "News", streamUrl = "http://example.invalid/5", requestedStartMs = start, requestedEndMs = start + 60_000L, recurrence = RecordingRecurrence.NONE),
        )
        // The URI never resolves to a real provider; the shadow resolver serves whatever stream is
        // registered for it.
        val uri = Uri.parse("content://backups/roundtrip.json")
        val out = ByteArrayOutputStream()
        // Export writes into out through the shadow resolver, and the Success check below fails
        // the test if it doesn't.
        shadowOf(context.contentResolver).registerOutputStream(uri, out)
        assertTrue(manager(source).exportBackup(uri.toString()) is Result.Success)
        // Registers the exported bytes as the same URI's input, so import reads exactly what
        // export wrote.
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(out.toByteArray()))

        // The default BackupImportPlan is used; the checks below show that it brings in providers,
        // the saved library and recording schedules.
        val result = manager(target).importBackup(uri, BackupImportPlan())

        assertTrue("Providers" in result.importedSections && "Saved Library" in result.importedSections)
        val provider = target.providerDao().getAllProviders().single()
        assertEquals("ann", provider.username)
        // The imported password still carries the encryption prefix and decrypts back to "secret",
        // so it is stored encrypted in the target as it was in the source.
        assertTrue(provider.password.startsWith(CredentialCrypto.PREFIX))
        assertEquals("secret", crypto.decryptIfNeeded(provider.password))
        // Looked up by the target provider's own id, which shows the favourite was re-pointed from
        // the source's provider id.
        val favorite = target.favoriteDao().favoritesFlow(ContentType.LIVE.name, provider.id).first().single()
        assertEquals(42L, favorite.contentId)
        assertEquals(3, favorite.position)
        // The schedule finds its provider by login and is scheduled on that provider's id here.
        assertEquals(1, result.recordingScheduleImport?.imported)
        // Exactly one request, for channel 5, carrying the target provider's id; a request still
        // on the source's id would not match this pair.
        assertEquals(listOf(provider.id to 5L), scheduled.map { it.providerId to it.channelId })
        // Both databases are closed here; an assertion failing above skips this.
        source.close()
        target.close()
    }

    @Test
    fun theBackupsActiveProviderIsTheOnlyActiveOneAfterTheImport() = runBlocking {
        val source = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val target = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        // The backup holds only ann, while the target already holds bob before the import.
        source.providerDao().insertProvider(provider(7L, "ann"))
        target.providerDao().insertProvider(provider(1L, "bob"))
        val uri = Uri.parse("content://backups/active.json")
        val out = ByteArrayOutputStream()
        shadowOf(context.contentResolver).registerOutputStream(uri, out)
        assertTrue(manager(source).exportBackup(uri.toString()) is Result.Success)
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(out.toByteArray()))

        // The import result is not checked in this test; only the active flags afterwards matter.
        manager(target).importBackup(uri, BackupImportPlan())

        // The provider active where the backup was made is active here, in place of the one active before.
        assertEquals(listOf("ann"), target.providerDao().getAllProviders().filter { it.isActive }.map { it.username })
        source.close()
        target.close()
    }
}
