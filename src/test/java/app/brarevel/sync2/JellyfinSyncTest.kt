package app.brarevel.sync2

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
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
import app.brarevel.data.remote.jellyfin.JellyfinCatalog
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A Jellyfin provider synced from a small server on the loopback address: its movies, series and episodes are stored. */
@RunWith(RobolectricTestRunner::class)
class JellyfinSyncTest {
    @Test
    fun moviesAndSeriesOfTheLibraryAreStoredUnderTheirGenre() = runBlocking {
        // Port 0 asks the system for a free port, read back later through server.address.port; a
        // backlog of 0 uses the system's default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // One handler on "/" takes every path and branches on the full URI, query included.
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            val body = when {
                // The access token tok1 given here reappears as api_key in every stream URL
                // checked below.
                uri.startsWith("/Users/AuthenticateByName") ->
                    """{"AccessToken":"tok1","ServerId":"s1","User":{"Id":"u1","Name":"ann"}}"""
                // One complete movie plus an item with an empty Id and no other fields.
                uri.contains("IncludeItemTypes=Movie") ->
                    """{"Items":[{"Id":"a1b2","Name":"Night Train","Genres":["Thriller","Drama"],"ProductionYear":2020,
                       "RunTimeTicks":54000000000,"CommunityRating":7.5,"ProviderIds":{"Tmdb":"812"},
                       "ImageTags":{"Primary":"p1"},"MediaSources":[{"Id":"ms1","Container":"mkv"}],
                       "DateCreated":"2024-05-01T20:15:00.0000000Z"},{"Id":"","Name":"no id"}]}"""
                // A series with an empty genre list and no date; it is expected under
                // Uncategorized.
                uri.contains("IncludeItemTypes=Series") ->
                    """{"Items":[{"Id":"c3d4","Name":"Harbour","Genres":[],"Overview":"Boats."}]}"""
                // Episode e6 names series zz, which the series list lacks; only e5 belongs to
                // Harbour.
                uri.contains("IncludeItemTypes=Episode") ->
                    """{"Items":[{"Id":"e5","Name":"Low Tide","SeriesId":"c3d4","ParentIndexNumber":1,"IndexNumber":2,
                       "MediaSources":[{"Id":"e5","Container":"mp4"}]},{"Id":"e6","Name":"Elsewhere","SeriesId":"zz"}]}"""
                else -> null
            }
            // A path no branch matches gets "{}" with status 404.
            val bytes = (body ?: "{}").toByteArray()
            // The length is sent up front, so the body is a fixed-length response.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Main-thread queries are allowed because the test calls db.query directly on its own
        // thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java)
            .allowMainThreadQueries().build()
        try {
            val serverUrl = "http://127.0.0.1:${server.address.port}"
            val providerId = insertProvider(db, serverUrl)
            // The result's text is the assertion message, so a failure shows why the sync failed.
            val result = TestSyncManager.of(db).syncProvider(providerId)
            assertTrue(result.toString(), result is Result.Success)

            // The year is passed as text; single() needs exactly one stored movie with it.
            val movie = db.movieIdAssigner().getMoviesByYear(providerId, "2020").single()
            assertEquals("Night Train", movie.name)
            // The stream id is the key that JellyfinCatalog derives from the item id, not the raw
            // id.
            assertEquals(JellyfinCatalog.itemKey("a1b2"), movie.streamId)
            // Of the two genres, the first becomes the category.
            assertEquals("Thriller", movie.categoryName)
            // The server URL, the item id, the first media source's Id and the token make up the
            // stream URL.
            assertEquals("$serverUrl/Videos/a1b2/stream?static=true&MediaSourceId=ms1&api_key=tok1", movie.streamUrl)
            // The poster URL is built from the item id and its Primary image tag.
            assertEquals("$serverUrl/Items/a1b2/Images/Primary?tag=p1", movie.posterUrl)
            assertEquals("mkv", movie.containerExtension)
            // 54,000,000,000 ticks divided by 10,000,000 give 5400 seconds.
            assertEquals(5400, movie.durationSeconds)
            // The Tmdb provider id arrives as text "812" and is stored as a Long.
            assertEquals(812L, movie.tmdbId)

            // provider_series_id keeps the server's item id, and a series with no genres falls
            // back to "Uncategorized".
            db.query("SELECT name, provider_series_id, category_name FROM series WHERE provider_id = ?", arrayOf<Any>(providerId)).use { cursor ->
                assertTrue(cursor.moveToFirst())
                assertEquals("Harbour", cursor.getString(0))
                assertEquals("c3d4", cursor.getString(1))
                assertEquals("Uncategorized", cursor.getString(2))
                assertEquals(1, cursor.count)
            }
            // The series tab lists it though the server sent no date for it.
            @Suppress("UNCHECKED_CAST")
            val listed = androidx.room.util.performSuspending(db, true, false, browse.BrowseQueries(100, 18, providerId)) as List<app.brarevel.data.local.entity.SeriesBrowseEntity>
            // Harbour is the only series listed, and it is listed though it carries no date.
            assertEquals(listOf("Harbour"), listed.map { it.name })
            // getEpisodes takes the series' local row id, so that id is read first.
            db.query("SELECT id FROM series WHERE provider_id = ?", arrayOf<Any>(providerId)).use { cursor ->
                cursor.moveToFirst()
                // single() also checks that no episode of the unknown series zz was attached here.
                val episode = db.liveDatabaseHolder().getEpisodes(cursor.getLong(0)).single()
                assertEquals("Low Tide", episode.title)
                // ParentIndexNumber becomes the season and IndexNumber the episode number.
                assertEquals(1, episode.seasonNumber)
                assertEquals(2, episode.episodeNumber)
                // The episode's stream uses its own media source id e5.
                assertEquals("$serverUrl/Videos/e5/stream?static=true&MediaSourceId=e5&api_key=tok1", episode.streamUrl)
            }
        } finally {
            db.close()
            // The server is stopped after the database is closed, with no delay for open
            // exchanges.
            server.stop(0)
        }
    }

    /**
     * The handler has no branch for movies, so the movie query gets status 500.
     */
    @Test
    fun theSeriesStillComeInWhenTheMoviesFailAndTheSyncSaysSo() = runBlocking {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            val body = when {
                uri.startsWith("/Users/AuthenticateByName") -> """{"AccessToken":"tok1","ServerId":"s1","User":{"Id":"u1","Name":"ann"}}"""
                uri.contains("IncludeItemTypes=Series") -> """{"Items":[{"Id":"c3d4","Name":"Harbour"}]}"""
                uri.contains("IncludeItemTypes=Episode") -> """{"Items":[]}"""
                else -> null
            }
            val bytes = (body ?: "{}").toByteArray()
            // Every unmatched request here gets a 500 rather than a 404.
            exchange.sendResponseHeaders(if (body == null) 500 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java)
            .allowMainThreadQueries().build()
        try {
            val providerId = insertProvider(db, "http://127.0.0.1:${server.address.port}")
            val syncManager = TestSyncManager.of(db)
            // The movie failure alone does not turn the result into an error.
            assertTrue(syncManager.syncProvider(providerId) is Result.Success)
            // The cast fails the test unless the state is Partial.
            val state = syncManager.getSyncState(providerId) as app.brarevel.domain.model.SyncState.Partial
            // Exactly one warning is expected, and it is about movies.
            assertTrue(state.warnings.toString(), state.warnings.single().startsWith("Movies failed"))
            db.query("SELECT name FROM series WHERE provider_id = ?", arrayOf<Any>(providerId)).use { cursor ->
                assertTrue(cursor.moveToFirst())
                assertEquals("Harbour", cursor.getString(0))
            }
        } finally {
            db.close()
            server.stop(0)
        }
    }

    /**
     * Saves a JELLYFIN provider that points at the test server with a username and password. The
     * Stalker and policy fields take the same values as in the other tests.
     */
    private suspend fun insertProvider(db: StreamVaultDatabase, serverUrl: String) = db.providerRepository().insertProvider(
        ProviderEntity(
            name = "Media server", type = ProviderType.JELLYFIN, serverUrl = serverUrl, username = "ann", password = "pw",
            stalkerAuthMode = StalkerAuthMode.AUTO,
            stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
            stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
            stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
            stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
            guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
            xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
        ),
    )
}
