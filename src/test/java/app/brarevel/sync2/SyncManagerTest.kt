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
import app.brarevel.domain.model.SyncState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SyncManagerTest {
    @Test
    fun aSyncThatCannotRunEndsInTheErrorStateAndLeavesTheLastSyncTimeAlone() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val providerId = db.providerRepository().insertProvider(
                ProviderEntity(
                    name = "Media server", type = ProviderType.JELLYFIN, stalkerAuthMode = StalkerAuthMode.AUTO,
                    stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
                    stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
                    stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
                    stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
                    guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
                    xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
                ),
            )
            val syncManager = TestSyncManager.of(db)

            assertEquals(listOf(providerId), syncManager.getProviders().map { it.id })
            assertEquals(SyncState.Idle, syncManager.getSyncState(providerId))
            assertTrue(syncManager.syncProvider(providerId) is Result.Error)
            assertTrue(syncManager.providerSyncStates.value[providerId] is SyncState.Error)
            assertEquals(0L, db.providerRepository().findProviderById(providerId)!!.lastSyncedAt)
            assertTrue(syncManager.syncProvider(providerId + 1) is Result.Error)
            // The lock is free again once a sync has ended.
            assertTrue(syncManager.runExclusive {})
        } finally {
            db.close()
        }
    }

    @Test
    fun anM3uPlaylistBecomesTheProvidersChannelsAndGroupCategoriesKeepingChannelIds() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val playlist = java.io.File.createTempFile("list", ".m3u").apply {
                writeText(
                    "#EXTM3U\n" +
                        "#EXTINF:-1 tvg-id=\"one.uk\" tvg-logo=\"http://example.invalid/1.png\" group-title=\"News\",One\nhttp://example.invalid/1.ts\n" +
                        "#EXTINF:-1 group-title=\"Sport\",Two\nhttp://example.invalid/2.ts\n" +
                        "#EXTINF:-1 group-title=\"News\",Three\nhttp://example.invalid/3.ts\n",
                )
            }
            val providerId = db.providerRepository().insertProvider(provider(ProviderType.M3U).copy(m3uUrl = "file://" + playlist.absolutePath))
            val syncManager = TestSyncManager.of(db)

            assertTrue(syncManager.syncProvider(providerId) is Result.Success)
            val channels = db.channelDao().getChannelBrowseByProvider(providerId, 1)
            assertEquals(listOf("One", "Two", "Three"), channels.map { it.name })
            assertEquals("one.uk", channels.first().epgChannelId)
            assertEquals(listOf("News", "Sport"), db.categoryDao().getByProviderAndType(providerId, "LIVE").map { it.name })
            assertEquals(db.categoryDao().getByProviderAndType(providerId, "LIVE").first().categoryId, channels.first().categoryId)
            assertTrue(syncManager.getSyncState(providerId) is SyncState.Success)
            assertTrue(db.providerRepository().findProviderById(providerId)!!.lastSyncedAt > 0L)

            val firstIds = channels.map { it.id }
            syncManager.syncProvider(providerId)
            assertEquals(firstIds, db.channelDao().getChannelBrowseByProvider(providerId, 1).map { it.id })
        } finally {
            db.close()
        }
    }

    /** With VOD classification on, a playlist's films become movies, and its header's guide link the provider's guide. */
    @Test
    fun anM3uPlaylistsFilmsBecomeMoviesAndItsHeaderGuideTheProvidersGuide() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val playlist = java.io.File.createTempFile("list", ".m3u").apply {
                writeText(
                    "#EXTM3U url-tvg=\"http://example.invalid/guide.xml\"\n" +
                        "#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n" +
                        "#EXTINF:-1 group-title=\"Films\",Heat\nhttp://example.invalid/movie/heat.mkv\n",
                )
            }
            val providerId = db.providerRepository().insertProvider(
                provider(ProviderType.M3U).copy(m3uUrl = "file://" + playlist.absolutePath, m3uVodClassificationEnabled = true),
            )

            assertTrue(TestSyncManager.of(db).syncProvider(providerId) is Result.Success)
            assertEquals(listOf("One"), db.channelDao().getChannelBrowseByProvider(providerId, 1).map { it.name })
            assertEquals(listOf("Heat" to "Films"), db.movieIdAssigner().getLibraryPage(providerId, 1, 10, 0).map { it.name to it.categoryName })
            assertEquals(listOf("Films"), db.categoryDao().getByProviderAndType(providerId, "MOVIE").map { it.name })
            assertEquals("http://example.invalid/guide.xml", db.providerRepository().findProviderById(providerId)!!.epgUrl)
        } finally {
            db.close()
        }
    }

    @Test
    fun anXtreamPanelsCategoriesAndLiveStreamsBecomeTheProvidersCategoriesAndChannels() = runBlocking {
        val answers = mapOf(
            "get_live_categories" to """[{"category_id":"5","category_name":"News","parent_id":0}]""",
            "get_vod_categories" to """[{"category_id":"7","category_name":"Films","parent_id":0}]""",
            "get_series_categories" to """[{"category_id":"8","category_name":"Drama","parent_id":0}]""",
            "get_series" to """[{"num":1,"name":"Show","series_id":41,"category_id":"8","last_modified":"1700000000"}]""",
            "get_vod_streams" to """[{"num":1,"name":"Film","stream_id":31,"category_id":"7","container_extension":"mkv","rating":"8"}]""",
            "get_live_streams" to """[{"num":1,"name":"One","stream_id":11,"category_id":"5","epg_channel_id":"one.uk","tv_archive":1,"tv_archive_duration":3},""" +
                """{"num":2,"name":"Two","stream_id":12,"category_id":"5"}]""",
        )
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("localhost", 0), 0)
        server.createContext("/player_api.php") { exchange ->
            val action = exchange.requestURI.query.split('&').first { it.startsWith("action=") }.substringAfter('=')
            val body = (answers[action] ?: "[]").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val providerId = db.providerRepository().insertProvider(
                provider(ProviderType.XTREAM_CODES).copy(serverUrl = "http://localhost:${server.address.port}", username = "user", password = "pass"),
            )
            val syncManager = TestSyncManager.of(db)

            val result = syncManager.syncProvider(providerId)

            assertTrue(result.toString(), result is Result.Success)
            assertEquals(listOf("News"), db.categoryDao().getByProviderAndType(providerId, "LIVE").map { it.name })
            assertEquals(listOf("Films"), db.categoryDao().getByProviderAndType(providerId, "MOVIE").map { it.name })
            val channels = db.channelDao().getChannelBrowseByProvider(providerId, 1)
            assertEquals(listOf("One", "Two"), channels.map { it.name })
            assertEquals("http://localhost:${server.address.port}/live/user/pass/11.ts", channels.first().streamUrl)
            val movie = db.movieIdAssigner().getLibraryPage(providerId, 1, 10, 0).single()
            assertEquals(Triple("Film", 7L, "Films"), Triple(movie.name, movie.categoryId, movie.categoryName))
            assertEquals("http://localhost:${server.address.port}/movie/user/pass/31.mkv", movie.streamUrl)
            val series = db.prefetchEffect().getSeriesByRemoteIds(providerId, listOf(41L)).single()
            assertEquals(Triple("Show", 8L, "Drama"), Triple(series.name, series.categoryId, series.categoryName))
        } finally {
            db.close()
            server.stop(0)
        }
    }

    @Test
    fun aStalkerPortalsGenresAndEveryPageOfTheirChannelsBecomeTheProvidersChannelsAndItsFilmsAndSeriesItsLibrary() = runBlocking {
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("localhost", 0), 0)
        server.createContext("/portal.php") { exchange ->
            val query = exchange.requestURI.query.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            val js = when (query["action"]) {
                "handshake" -> """{"token":"abc"}"""
                "get_profile" -> """{"id":"1"}"""
                "get_genres" -> """[{"id":"*","title":"All"},{"id":"3","title":"News"}]"""
                "get_categories" -> if (query["type"] == "vod") """[{"id":"7","title":"Films"}]""" else """[{"id":"8","title":"Drama"}]"""
                "get_ordered_list" -> if (query["type"] == "vod") {
                    """{"total_items":"1","max_page_items":"10","data":[{"id":"31","name":"Heat","cmd":"ffrt http://localhost/vod/31"}]}"""
                } else if (query["type"] == "series") {
                    """{"total_items":"1","max_page_items":"10","data":[{"id":"41","name":"Harbour","cmd":"ffrt http://localhost/series/41"}]}"""
                } else if (query["p"] == "1") {
                    """{"total_items":"2","max_page_items":"1","data":[{"id":"21","name":"One","number":"1","cmd":"ffrt http://localhost/ch/21","xmltv_id":"one.uk"}]}"""
                } else {
                    """{"total_items":"2","max_page_items":"1","data":[{"id":"22","name":"Two","number":"2","cmd":"ffrt http://localhost/ch/22"}]}"""
                }
                else -> "null"
            }
            val body = """{"js":$js}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val providerId = db.providerRepository().insertProvider(
                provider(ProviderType.STALKER_PORTAL).copy(serverUrl = "http://localhost:${server.address.port}/c/", stalkerMacAddress = "00:1A:79:00:00:01"),
            )
            val result = TestSyncManager.of(db).syncProvider(providerId)

            assertTrue(result.toString(), result is Result.Success)
            assertEquals(listOf("News"), db.categoryDao().getByProviderAndType(providerId, "LIVE").map { it.name })
            val channels = db.channelDao().getChannelBrowseByProvider(providerId, 1)
            assertEquals(listOf("One" to 3L, "Two" to 3L), channels.map { it.name to it.categoryId })
            assertEquals("ffrt http://localhost/ch/21", channels.first().streamUrl)
            // The portal's films and series are asked for too.
            val movie = db.movieIdAssigner().getLibraryPage(providerId, 1, 10, 0).single()
            assertEquals(Triple("Heat", 7L, "Films"), Triple(movie.name, movie.categoryId, movie.categoryName))
            assertEquals(listOf("Harbour"), db.prefetchEffect().getSeriesByRemoteIds(providerId, listOf(41L)).map { it.name })
        } finally {
            db.close()
            server.stop(0)
        }
    }

    /** The background guide work counts a provider without a guide as done, not as failed. */
    @Test
    fun aProviderWithoutAGuideHasNoGuideToSync() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val providerId = db.providerRepository().insertProvider(provider(ProviderType.M3U).copy(m3uUrl = "file:///none.m3u"))

            assertEquals(Result.success(0), TestSyncManager.of(db).syncProviderGuide(providerId))
        } finally {
            db.close()
        }
    }

    private fun provider(type: ProviderType) = ProviderEntity(
        name = "Playlist", type = type, stalkerAuthMode = StalkerAuthMode.AUTO,
        stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
        stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
        stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
        stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
        guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
        xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
    )
}
