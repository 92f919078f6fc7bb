/*
 * Drives ProviderRepositoryImpl end to end over an in-memory Room database, real OkHttp-based
 * clients, a local HTTP server and temporary playlist files. The tests cover saving an Emby
 * provider through Quick Connect and syncing it later, syncing an M3U playlist on save and
 * refusing one that cannot be read, racing active-provider switches, and deleting a provider with
 * progress reports. The repository helper builds every collaborator from the same database, so the
 * test's direct DAO and SQL checks see the repository's writes.
 */
package app.brarevel.data

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.remote.jellyfin.JellyfinClient
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.xtream.XtreamApiService
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderSavedWithSyncErrorException
import app.brarevel.domain.model.Result
import app.brarevel.recording3.RecordingActionDispatcher
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.SyncMetadataRepository
import app.brarevel.sync2.TestSyncManager
import browse.SearchHistoryDao
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reminder.ReminderNotifier

@RunWith(RobolectricTestRunner::class)
class ProviderRepositoryImplTest {
    /**
     * Each call builds a new repository. Its DAOs, sync manager, metadata and settings all sit on
     * the given database, so nothing is shared between tests.
     */
    private fun repository(db: StreamVaultDatabase, history: SearchHistoryDao): ProviderRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        return ProviderRepositoryImpl(
            db.providerDao(), db.categoryDao(), db.channelDao(), db.movieIdAssigner(), db.prefetchEffect(), db.catalogueSource(),
            db.recordingDao(), db.reminderDao(), app.brarevel.data.remote.stalker.StalkerApi(OkHttpClient(), Json), XtreamApiService(OkHttpClient(), Json),
            CredentialCrypto(context), ParentalControlRepository(context, db.contentSync(), history), TestSyncManager.of(db),
            SyncMetadataRepository(db.syncDatabaseHolderMetadata()), settings.SettingsStore(db), RecordingActionDispatcher(context), ReminderNotifier(context),
            JellyfinClient(OkHttpClient(), Gson()),
        )
    }

    /**
     * A SearchHistoryDao stub for the parental control repository that stores nothing: it reports
     * 0 updated rows and -1 for every insert.
     */
    private val noHistory = object : SearchHistoryDao {
        override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
        override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
    }

    /** A Quick Connect provider keeps its token: a new client (no kept session) syncs the library with it. */
    @Test
    fun aQuickConnectProviderIsSyncedWithItsStoredTokenByANewClient() = runBlocking {
        // Synchronized because the server's handler threads append entries while the test thread
        // clears and reads the list.
        val requests = java.util.Collections.synchronizedList(ArrayList<String>())
        // Port 0 lets the system choose a free port, which is read back from server.address.
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Each entry is the path followed by whatever comes after "Token=" in the
            // Authorization header, or nothing when that header or marker is absent. The stored
            // token keeps its quotes, as in "qc-tok" with the quote marks.
            requests += "$path ${exchange.requestHeaders.getFirst("Authorization").orEmpty().substringAfter("Token=", "")}"
            // These are canned answers for the Quick Connect sign-in, the user lookup and an empty
            // library. The Initiate answer already reports Authenticated as true.
            val body = when (path) {
                "/QuickConnect/Initiate" -> """{"Secret":"sec1","Code":"123456","Authenticated":true}"""
                "/Users/AuthenticateWithQuickConnect" -> """{"AccessToken":"qc-tok","User":{"Id":"u7","Name":"bea"}}"""
                "/Users/Me" -> """{"Id":"u7","Name":"bea"}"""
                "/Users/u7/Items" -> """{"Items":[]}"""
                else -> null
            }
            // Unknown paths get a 404 with a "{}" body. The length sent is the byte count of
            // whichever body is written.
            val bytes = (body ?: "{}").toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val saved = repository(db, noHistory).saveEmby("http://127.0.0.1:${server.address.port}", "Emby", {}, {}, null)
            val id = (saved as Result.Success).data.id
            // Clearing here limits the later checks to requests made by the sync alone.
            requests.clear()
            // A separate TestSyncManager holds no session from the save, so the token it sends
            // must come from what the save stored.
            val synced = TestSyncManager.of(db).syncProvider(id)
            assertTrue(synced.toString(), synced is Result.Success)
            // The library request is expected to carry the token returned by
            // AuthenticateWithQuickConnect.
            assertTrue(requests.toString(), "/Users/u7/Items \"qc-tok\"" in requests)
            // The prefix covers both AuthenticateByName and AuthenticateWithQuickConnect, so the
            // sync must not sign in again by either route.
            assertTrue(requests.toString(), requests.none { it.startsWith("/Users/Authenticate") })
        } finally {
            db.close()
            server.stop(0)
        }
    }

    /**
     * A readable M3U is synced during saveM3u, giving a sync time and a stored channel. Saving a
     * missing file returns a plain Error rather than ProviderSavedWithSyncErrorException, and no
     * provider row is kept for it.
     */
    @Test
    fun aSavedPlaylistIsSyncedAtOnceAndOneThatCannotBeReadIsNotSaved() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            val repository = repository(db, noHistory)
            // The playlist holds one entry, titled "One".
            val playlist = java.io.File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
            // Every setting but the URL is fixed, so the two saves differ only in whether the file
            // exists.
            fun save(url: String) = runBlocking {
                repository.saveM3u(url, "List", "", "", ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY,
                    ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
            }

            val saved = save("file://" + playlist.absolutePath)
            assertTrue(saved.toString(), saved is Result.Success)
            val provider = (saved as Result.Success).data
            // A lastSyncedAt above zero shows the sync ran as part of the save.
            assertTrue(provider.lastSyncedAt > 0L)
            assertEquals(listOf("One"), db.channelDao().getChannelBrowseByProvider(provider.id, 1).map { it.name })

            // The same path with ".missing" appended names a file that was never created.
            val failed = save("file://" + playlist.absolutePath + ".missing")
            assertTrue(failed.toString(), failed is Result.Error && failed.exception !is ProviderSavedWithSyncErrorException)
            // Only the first provider remains, and it is still active after the failed save.
            assertEquals(listOf(provider.id to true), db.providerRepository().getProviders().map { it.id to it.isActive })
        } finally {
            db.close()
        }
    }

    /** Two providers switched to at once leave one of them active, never both. */
    @Test
    fun providersSwitchedToAtOnceLeaveOneActive() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val repository = repository(db, noHistory)
            // A header-only playlist is enough for the save to succeed. Both providers below share
            // this file.
            val playlist = java.io.File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n") }
            val ids = listOf("A", "B").map { name ->
                (repository.saveM3u("file://" + playlist.absolutePath, name, "", "", ProviderEpgSyncMode.BACKGROUND, false,
                    GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success).data.id
            }
            // Forty rounds of both switches running at once on the IO dispatcher give any lost
            // update between them chances to show.
            repeat(40) {
                ids.map { id -> async(Dispatchers.IO) { repository.setActiveProvider(id) } }.awaitAll()
                // Counted after both calls of the round have finished. Whichever of the two ran
                // last, exactly one provider must be active.
                assertEquals(1, db.providerRepository().getActiveProviders().size)
            }
            // The providers list marks the one switched to last as the only active one.
            repository.setActiveProvider(ids[0])
            // The first value of the observeProviders flow must already reflect the latest
            // sequential switch.
            assertEquals(listOf(ids[0]), repository.observeProviders().first().filter { it.isActive }.map { it.id })
        } finally {
            db.close()
        }
    }

    /** A deleted provider takes its guide and series with it, each step reported with its rows. */
    @Test
    fun aDeletedProviderLeavesNoChannelsGuideOrSeries() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            val repository = repository(db, noHistory)
            // The tvg-id "one" lets the guide row inserted below belong to this channel.
            val playlist = java.io.File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 tvg-id=\"one\",One\nhttp://example.invalid/1.ts\n") }
            val provider = (repository.saveM3u("file://" + playlist.absolutePath, "List", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success).data
            // A single programme row for channel "one", timed 1 to 2, gives the guide step one row
            // to delete.
            db.catalogueSource().insertPrograms(listOf(app.brarevel.data.local.entity.ProgramEntity(providerId = provider.id, channelId = "one", title = "News", startTime = 1, endTime = 2)))
            // Raw SQL writes one series row for the provider. Every listed column gets an explicit
            // value, and the provider id is bound as a parameter.
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO series (id, series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                    "sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at) VALUES (5, 50, 'Tides', 0, 0, ?, 0, 0, '', 'FULL', 0, 0)",
                arrayOf<Any>(provider.id),
            )

            val steps = ArrayList<app.brarevel.sync.SyncProgress>()
            // Every progress report passed to the callback is collected in order.
            assertTrue(repository.deleteProvider(provider.id) { steps += it } is Result.Success)
            // Guide entries are removed first and the provider record last. Each step names the
            // number of rows it will remove.
            assertEquals(listOf("Removing 1 guide entries...", "Removing 1 channels...", "Removing 1 series...", "Removing provider record..."), steps.map { it.message })
            // How far it has come: the rows deleted before each step, of the rows there were and the provider's own 200.
            assertEquals(listOf(0, 1, 2, 3), steps.map { it.current })
            // 1 programme + 1 channel + 1 series + 200 for the provider = 203.
            assertEquals(203, steps.last().total)
            // Each table is counted with plain SQL rather than through the DAOs. The table name is
            // the assertion message, so a failure names the table that kept rows.
            for (table in listOf("programs", "channels", "series", "providers")) {
                db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { cursor ->
                    cursor.moveToFirst()
                    assertEquals(table, 0, cursor.getInt(0))
                }
            }
        } finally {
            db.close()
        }
    }
}
