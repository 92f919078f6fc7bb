/*
 * Tests how LibraryRepository reads series from an in-memory Room database, and how it builds a
 * series' episode list from a local HttpServer that answers in the Xtream or Jellyfin formats.
 * Each test makes its own empty database and writes series rows with raw SQL, so no sync code runs
 * first. It then builds the repository with the repository helper and closes the database, and
 * stops any server, in a finally block. The provider helper makes a provider row with fixed
 * settings, so only the type, URL and account change between tests.
 */
package app.brarevel.sync

import app.brarevel.data.remote.stalker.StalkerApi
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.PlaybackHistoryRepositoryImpl
import app.brarevel.data.remote.jellyfin.JellyfinClient
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.xtream.XtreamApiService
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.settings.ParentalControlRepository
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import kotlinx.serialization.json.Json
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import okhttp3.OkHttpClient
import browse.SearchHistoryDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric supplies the Application context that Room, CredentialCrypto and
 * ParentalControlRepository are given here.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryRepositoryTest {
    @Test
    fun recentlyAddedSeriesAreNewestFirstWithoutUndatedOnesAndAreCountedAndReadById() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // An in-memory database starts empty in each test and is lost on close, so tests cannot
        // see each other's rows.
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            val sql = db.openHelper.writableDatabase
            // Series 1 and 2 belong to provider 1 with times 5 and 9, series 3 has time 0, and
            // series 4 belongs to provider 2; series_id is id * 10, so local and remote ids never
            // match.
            listOf(Triple(1L, "Old", 5L), Triple(2L, "New", 9L), Triple(3L, "Undated", 0L), Triple(4L, "Other", 7L)).forEach { (id, name, modified) ->
                sql.execSQL(
                    "INSERT INTO series (id, series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                        "sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at) VALUES (?, ?, ?, 0, ?, ?, 0, 0, '', 'FULL', 0, 0)",
                    arrayOf<Any>(id, id * 10, name, modified, if (id == 4L) 2L else 1L),
                )
            }
            val repository = repository(db)

            // New (time 9) comes before Old (time 5), Undated (time 0) is left out, and Other is
            // dropped because it belongs to provider 2.
            assertEquals(listOf("New", "Old"), repository.observeRecentlyAdded(12, 1L).first().map { it.name })
            // The library grid's page (LibraryBrowseRefresher): every series of the provider, newest first.
            assertEquals(listOf("New", "Old", "Undated"), repository.observeLibrary(12, 1L).first().map { it.name })
            // The count of 3 includes the undated series but not provider 2's series.
            assertEquals(3, repository.observeSeriesCount(1L).first())
            // Lookup by id crosses providers, and the names are compared as a set, so the order of
            // the result is not checked.
            assertEquals(setOf("Other", "Old"), repository.observeSeriesByIds(listOf(4L, 1L)).first().map { it.name }.toSet())
        } finally {
            db.close()
        }
    }

    @Test
    fun anXtreamSeriesOpensWithTheEpisodesOfItsSeriesInfoAskedWithTheProvidersUserAgent() = runBlocking {
        // Each request's URI and User-Agent header are recorded, so the test can check how many
        // calls the repository made and what they carried.
        val requests = mutableListOf<Pair<String, String?>>()
        // Port 0 lets the system pick a free port, which is read back from server.address.port to
        // build the provider URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.toString() to exchange.requestHeaders.getFirst("User-Agent")
            // Every request gets this reply: season "1" with two episodes, where only the first
            // has an info block, and its duration_secs is the string "1500" while the test expects
            // the number 1500.
            val body = """{"info":{"name":"Harbour","plot":"Boats."},"episodes":{"1":[{"id":"101","episode_num":1,"title":"Pilot","info":{"movie_image":"http://img/pilot.jpg","duration_secs":"1500"}},{"id":"102","episode_num":2,"title":"Storm"}]}}"""
                .toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val sql = db.openHelper.writableDatabase
            val providerId = db.providerRepository().insertProvider(
                provider(ProviderType.XTREAM_CODES, "http://127.0.0.1:${server.address.port}", "ann", "pw").copy(httpUserAgent = "TestAgent"),
            )
            // The local id is 5 but the remote series_id is 77, so the request check below shows
            // that the remote id, not the row id, is sent.
            sql.execSQL(
                "INSERT INTO series (id, series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                    "sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at) VALUES (5, 77, 'Harbour', 0, 0, ?, 0, 0, '', 'FULL', 0, 0)",
                arrayOf<Any>(providerId),
            )

            // The cast throws if the result is not a Success, and that fails the test.
            val series = (repository(db).getSeriesDetail(providerId, 5L, null) as Result.Success).data

            assertEquals("Boats.", series.plot)
            assertEquals(listOf("Pilot", "Storm"), series.seasons.single().episodes.map { it.title })
            // The episode's info is read by the first commit's DTOs (its picture and length, snake-case keys).
            assertEquals("http://img/pilot.jpg" to 1500, series.seasons.single().episodes.first().let { it.coverUrl to it.durationSeconds })
            // single() fails unless exactly one request was made; the check runs before the second
            // load below, so that load's requests are never checked.
            val (uri, agent) = requests.single()
            // The URI is the failure message, so a failed check shows the full request.
            assertTrue(uri, uri.contains("action=get_series_info") && uri.contains("series_id=77") && uri.contains("username=ann"))
            assertEquals("TestAgent", agent)
            // Opened again, its episodes keep their rows: the one the watch history names is still the one to resume.
            val watched = app.brarevel.domain.model.PlaybackHistory(contentId = series.seasons.single().episodes.first().id,
                contentType = app.brarevel.domain.model.ContentType.SERIES_EPISODE, providerId = providerId, seriesId = 5L)
            val again = (repository(db).getSeriesDetail(providerId, 5L, null) as Result.Success).data
            // The history entry holds the episode id from the first load, so Pilot is found only
            // if the second load keeps the same episode ids.
            assertEquals("Pilot", app.brarevel.series.SeriesDetailViewModel.resumeEpisode(again, listOf(watched))?.title)
        } finally {
            db.close()
            server.stop(0)
        }
    }

    @Test
    fun aJellyfinSeriesOpensWithTheEpisodesTheServerListsForIt() = runBlocking {
        val server = HttpServer.create(InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = when (exchange.requestURI.path) {
                "/Users/Me" -> """{"Id":"u1","Name":"ann"}"""
                "/Shows/show9/Episodes" -> """{"Items":[{"Id":"e1","Name":"Pilot","ParentIndexNumber":1,"IndexNumber":1},""" +
                    """{"Id":"e2","Name":"Storm","ParentIndexNumber":1,"IndexNumber":2}]}"""
                else -> "{}"
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // The Jellyfin provider has an empty username and "tok" as its password; the stream
            // URLs are expected to carry that value as api_key.
            val providerId = db.providerRepository().insertProvider(
                provider(ProviderType.JELLYFIN, "http://${server.address.hostString}:${server.address.port}", "", "tok"),
            )
            // series_id 77 plays no part in this server's routes; only provider_series_id 'show9'
            // decides which episodes come back.
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO series (id, series_id, provider_series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                    "sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at) VALUES (5, 77, 'show9', 'Harbour', 0, 0, ?, 0, 0, '', 'FULL', 0, 0)",
                arrayOf<Any>(providerId),
            )

            val series = (repository(db).getSeriesDetail(providerId, 5L, null) as Result.Success).data

            assertEquals(listOf("Pilot", "Storm"), series.seasons.single().episodes.map { it.title })
            // all() checks every episode, so a single episode without the video path or the key
            // fails the test.
            assertTrue(series.seasons.single().episodes.all { "/Videos/" in it.streamUrl && "api_key=tok" in it.streamUrl })
        } finally {
            db.close()
            server.stop(0)
        }
    }

    /** The grid's keyset pages go on after the last row of the page before: 45 series span two pages of 40. */
    @Test
    fun seriesPagesFollowTheirCursorsPastTheFirstPage() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // Every tenth series has no update time; the ratings and times run the other way from the names.
            for (i in 0 until 45) {
                db.openHelper.writableDatabase.execSQL(
                    "INSERT INTO series (id, series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                        "sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at, category_id) VALUES (?, ?, ?, ?, ?, 1, 0, 0, '', 'FULL', 0, 0, 3)",
                    arrayOf<Any>(i + 1, i + 1, "S%02d".format(i), 50 - i, if (i % 10 == 0) 0 else 100 - i),
                )
            }
            val repository = repository(db)
            val names = (0 until 45).map { "S%02d".format(it) }
            val byName = LibraryBrowseQuery(1L, null, LibraryFilterType.ALL, LibrarySortBy.TITLE)
            // A limit of 60 is more than the 45 rows, so every row must come back in name order,
            // across both pages of 40.
            assertEquals(names, repository.pageSeries(byName, 60) { it }.map { it.name })
            // A limit of 42 ends two rows into the second page: 40 from the first page, then S40
            // and S41.
            assertEquals(names.take(42), repository.pageSeries(byName, 42) { it }.map { it.name })
            // Every row has category 3, so this category filter keeps all 45.
            val byRating = LibraryBrowseQuery(1L, 3L, LibraryFilterType.TOP_RATED, LibrarySortBy.RATING)
            assertEquals(names, repository.pageSeries(byRating, 60) { it }.map { it.name })
            val newest = LibraryBrowseQuery(1L, 3L, LibraryFilterType.RECENTLY_UPDATED, LibrarySortBy.UPDATED)
            // Undated rows are dropped here: i = 0, 10, 20, 30 and 40, which leaves 40 names in
            // order.
            assertEquals(names.filterIndexed { i, _ -> i % 10 != 0 }, repository.pageSeries(newest, 60) { it }.map { it.name })
        } finally {
            db.close()
        }
    }

    /**
     * Builds the repository from DAOs of the same database and real network clients, each on a new
     * OkHttpClient. Only search history is stubbed.
     */
    private fun repository(db: StreamVaultDatabase): LibraryRepository {
        val context = RuntimeEnvironment.getApplication()
        // The search history stub stores nothing; it always returns 0 for increments and -1 for
        // inserts.
        val history = object : SearchHistoryDao {
            override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
            override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
        }
        // One CredentialCrypto is shared by the repository and the XtreamClient.
        // ParentalControlRepository and StalkerApi are each built twice, so each of those gets its
        // own instance.
        val crypto = CredentialCrypto(context)
        return LibraryRepository(
            db.prefetchEffect(), db.liveDatabaseHolder(), db.categoryDao(), db.favoriteDao(), db.playbackHistoryDao(),
            PlaybackHistoryRepositoryImpl(db.playbackHistoryDao()), db.providerDao(), StalkerApi(OkHttpClient(), Json),
            XtreamApiService(OkHttpClient(), Json), crypto, ParentalControlRepository(context, db.contentSync(), history),
            XtreamClient(db.providerDao(), crypto, StalkerApi(OkHttpClient(), Json), ParentalControlRepository(context, db.contentSync(), history)), db.catalogStore(), db.scheduleDao(), app.brarevel.sync2.TestSyncManager.of(db), db.seriesCategoryHydrationDao(),
            JellyfinClient(OkHttpClient(), Gson()),
        )
    }

    /** A provider "Home" of [type] at [serverUrl] with the account [username] / [password]. */
    private fun provider(type: ProviderType, serverUrl: String, username: String, password: String) = ProviderEntity(
        name = "Home", type = type, serverUrl = serverUrl, username = username, password = password,
        stalkerAuthMode = StalkerAuthMode.AUTO,
        stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
        stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
        stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
        stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
        guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
        xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
    )
}
