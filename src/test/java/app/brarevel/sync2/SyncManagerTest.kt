/*
 * Tests SyncManager as built by TestSyncManager.of on an in-memory Room database. Most tests also
 * pass an OkHttpClient whose interceptor answers every request itself, so no network is reached.
 * The tests cover M3U playlists read from temp files or a streamed body, Xtream panels and Stalker
 * portals. Most of them check what stays stored and which warnings the sync state carries when
 * part of a sync fails. The answer helper turns a JSON text, or null for status 500, into a
 * response. provider() gives a base ProviderEntity that each test adjusts with copy().
 */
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric supplies the application context that Room's in-memory builder needs.
 */
@RunWith(RobolectricTestRunner::class)
class SyncManagerTest {
    /**
     * The Jellyfin provider has no server URL or credentials set, so its sync is expected to fail.
     */
    @Test
    fun aSyncThatCannotRunEndsInTheErrorStateAndLeavesTheLastSyncTimeAlone() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val providerId = db.providerRepository().insertProvider(provider(ProviderType.JELLYFIN).copy(name = "Media server"))
            val syncManager = TestSyncManager.of(db)

            // getProviders lists just the one provider saved here.
            assertEquals(listOf(providerId), syncManager.getProviders().map { it.id })
            // The state is Idle before any sync has been run.
            assertEquals(SyncState.Idle, syncManager.getSyncState(providerId))
            assertTrue(syncManager.syncProvider(providerId) is Result.Error)
            // The states by provider follow the holder's snapshots a moment later.
            syncManager.providerSyncStates.first { it[providerId] is SyncState.Error }
            // The failed sync leaves lastSyncedAt at the 0 it was saved with.
            assertEquals(0L, db.providerRepository().findProviderById(providerId)!!.lastSyncedAt)
            // An id with no provider row is also an Error, not an exception.
            assertTrue(syncManager.syncProvider(providerId + 1) is Result.Error)
            // The lock is free again once a sync has ended.
            assertTrue(syncManager.runExclusive {})
        } finally {
            db.close()
        }
    }

    /**
     * The second sync of the same file must keep each channel's local id.
     */
    @Test
    fun anM3uPlaylistBecomesTheProvidersChannelsAndGroupCategoriesKeepingChannelIds() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // One carries a tvg-id, a logo and the group News, Two is in Sport, and Three is in
            // News again, so the three channels form two groups.
            val playlist = java.io.File.createTempFile("list", ".m3u").apply {
                writeText(
                    "#EXTM3U\n" +
                        "#EXTINF:-1 tvg-id=\"one.uk\" tvg-logo=\"http://example.invalid/1.png\" group-title=\"News\",One\nhttp://example.invalid/1.ts\n" +
                        "#EXTINF:-1 group-title=\"Sport\",Two\nhttp://example.invalid/2.ts\n" +
                        "#EXTINF:-1 group-title=\"News\",Three\nhttp://example.invalid/3.ts\n",
                )
            }
            val providerId = db.providerRepository().insertProvider(provider(ProviderType.M3U).copy(m3uUrl = "file://" + playlist.absolutePath))
            // TestSyncManager adds to this list the provider ids whose external guide sources it
            // refreshes.
            val refreshedSources = ArrayList<Long>()
            val syncManager = TestSyncManager.of(db, refreshedSources = refreshedSources)

            assertTrue(syncManager.syncProvider(providerId) is Result.Success)
            val channels = db.channelDao().getChannelBrowseByProvider(providerId, 1)
            // The channels keep the playlist's order.
            assertEquals(listOf("One", "Two", "Three"), channels.map { it.name })
            // The tvg-id becomes the channel's EPG id.
            assertEquals("one.uk", channels.first().epgChannelId)
            // There is one category per distinct group-title, so the second News entry adds no
            // category.
            assertEquals(listOf("News", "Sport"), db.categoryDao().getByProviderAndType(providerId, "LIVE").map { it.name })
            // Each group keeps a category of its own: One is in News, Two in Sport.
            assertEquals(db.categoryDao().getByProviderAndType(providerId, "LIVE").map { it.categoryId }, channels.take(2).map { it.categoryId })
            // A clean sync ends in Success and stamps a lastSyncedAt above 0.
            assertTrue(syncManager.getSyncState(providerId) is SyncState.Success)
            assertTrue(db.providerRepository().findProviderById(providerId)!!.lastSyncedAt > 0L)
            // The external guide sources assigned to the provider follow the sync.
            assertEquals(listOf(providerId), refreshedSources)

            // The ids are taken here to compare against the same file synced again.
            val firstIds = channels.map { it.id }
            // The second sync's result is not checked; only the ids matter.
            syncManager.syncProvider(providerId)
            // The same ids in the same order show that the channels were matched again rather than
            // inserted anew.
            assertEquals(firstIds, db.channelDao().getChannelBrowseByProvider(providerId, 1).map { it.id })
        } finally {
            db.close()
        }
    }

    /** A playlist whose download breaks after a batch of channels was written keeps the stored channels it did not rewrite. */
    @Test
    fun anM3uPlaylistThatBreaksPartWayKeepsTheStoredChannelsItDidNotRewrite() = runBlocking {
        // Checks that a playlist whose body breaks after some channels were written keeps a stored
        // channel it did not rewrite.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // 600 entries, each numbered in its name and URL, make a body long enough to be
            // written in more than one batch.
            val text = "#EXTM3U\n" + (1..600).joinToString("") { "#EXTINF:-1,Ch$it\nhttp://example.invalid/$it.ts\n" }
            // The interceptor serves the text through a ForwardingSource whose read throws an
            // IOException once it reaches the end. All 600 entries can be read, and the failure
            // comes when the parser asks for more.
            val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
                val broken = object : okio.ForwardingSource(okio.Buffer().writeUtf8(text)) {
                    override fun read(sink: okio.Buffer, byteCount: Long): Long =
                        super.read(sink, byteCount).also { if (it == -1L) throw java.io.IOException("connection reset") }
                }
                // The length is given as -1, so the body's size is unknown and the reader runs
                // until the source fails.
                okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                    .body(broken.buffer().asResponseBody("audio/x-mpegurl".toMediaType(), -1)).build()
            }.build()
            // An http URL sends the download through the client's interceptor.
            val providerId = db.providerRepository().insertProvider(provider(ProviderType.M3U).copy(m3uUrl = "http://example.invalid/list.m3u"))
            // "Kept" has a logical group that no playlist entry has, so the sync does not rewrite
            // it.
            db.channelDao().insertAll(listOf(app.brarevel.data.local.entity.ChannelEntity(streamId = 1, name = "Kept",
                streamUrl = "http://example.invalid/kept.ts", providerId = providerId, logicalGroupId = "m3u:kept", syncFingerprint = "")))

            // The result is not asserted; only the stored rows matter.
            TestSyncManager.of(db, client).syncProvider(providerId)
            val names = db.channelDao().getChannelBrowseByProvider(providerId, 1).map { it.name }
            // The names are the assertion message; Ch1 shows that the first batch was written, and
            // Kept that the stored row survived the failure.
            assertTrue(names.toString(), "Kept" in names && "Ch1" in names)
        } finally {
            db.close()
        }
    }

    /** With VOD classification on, a playlist's films become movies, and its header's guide link the provider's guide. */
    @Test
    fun anM3uPlaylistsFilmsBecomeMoviesAndItsHeaderGuideTheProvidersGuide() = runBlocking {
        // The header carries a url-tvg link. One is a live entry, and Heat sits under Films with a
        // movie path and an .mkv file.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val playlist = java.io.File.createTempFile("list", ".m3u").apply {
                writeText(
                    "#EXTM3U url-tvg=\"http://example.invalid/guide.xml\"\n" +
                        "#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n" +
                        "#EXTINF:-1 group-title=\"Films\",Heat\nhttp://example.invalid/movie/heat.mkv\n",
                )
            }
            // VOD classification is switched on for this provider.
            val providerId = db.providerRepository().insertProvider(
                provider(ProviderType.M3U).copy(m3uUrl = "file://" + playlist.absolutePath, m3uVodClassificationEnabled = true),
            )

            assertTrue(TestSyncManager.of(db).syncProvider(providerId) is Result.Success)
            // Only One stays a channel; Heat is no longer a channel.
            assertEquals(listOf("One"), db.channelDao().getChannelBrowseByProvider(providerId, 1).map { it.name })
            // Heat is stored as a movie under the category Films.
            assertEquals(listOf("Heat" to "Films"), db.movieIdAssigner().getLibraryPage(providerId, 1, 10, 0).map { it.name to it.categoryName })
            // Films is the only MOVIE category; News is not one.
            assertEquals(listOf("Films"), db.categoryDao().getByProviderAndType(providerId, "MOVIE").map { it.name })
            // The header's url-tvg becomes the provider's epgUrl.
            assertEquals("http://example.invalid/guide.xml", db.providerRepository().findProviderById(providerId)!!.epgUrl)
        } finally {
            db.close()
        }
    }

    /** A plain playlist whose name ends in .gz is read as it is, not as gzip. */
    @Test
    fun aPlainM3uPlaylistNamedGzIsReadAsItIs() = runBlocking {
        // The file has a .m3u.gz suffix but plain-text content.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val playlist = java.io.File.createTempFile("list", ".m3u.gz").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
            val providerId = db.providerRepository().insertProvider(provider(ProviderType.M3U).copy(m3uUrl = "file://" + playlist.absolutePath))

            assertTrue(TestSyncManager.of(db).syncProvider(providerId) is Result.Success)
            // The channel is read, so the suffix alone did not make the text be read as gzip.
            assertEquals(listOf("One"), db.channelDao().getChannelBrowseByProvider(providerId, 1).map { it.name })
        } finally {
            db.close()
        }
    }

    /** A panel that can't be reached fails the sync with a message that shows no credential of the account. */
    @Test
    fun aFailedSyncsMessageMasksTheAccountsCredentials() = runBlocking {
        // The Xtream panel is given credentials, and its address never resolves.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // Each request fails with an IOException whose message holds the full request URL,
            // query parameters included.
            val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
                throw java.io.IOException("unreachable: ${chain.request().url}")
            }.build()
            // The username and password are set so that the test can look for them in the error
            // text.
            val panel = provider(ProviderType.XTREAM_CODES).copy(serverUrl = "http://panel.invalid", username = "joe", password = "secret")
            val result = TestSyncManager.of(db, client).syncProvider(db.providerRepository().insertProvider(panel))

            // The cast fails the test unless the sync returns Result.Error.
            val message = (result as Result.Error).message
            // The message starts with "Sync failed: " and the IOException's text, with the
            // username's value replaced by <redacted>.
            assertTrue(message, message.startsWith("Sync failed: unreachable: ") && "username=<redacted>" in message)
            // Neither the password nor the username appears anywhere in the message.
            assertTrue(message, "secret" !in message && "joe" !in message)
        } finally {
            db.close()
        }
    }

    /**
     * A panel set to sync its live channels category by category is asked for each category's list, never the
     * whole one; left to AUTO, one whose whole list fails gets them category by category, with a warning, and a
     * category that fails there is a warning of its own while the others' channels stay.
     */
    @Test
    fun anXtreamPanelsLiveChannelsComeCategoryByCategoryWhenSetSoOrWhenItsWholeListFails() = runBlocking {
        // Covers three runs: category-by-category mode, AUTO when the whole list fails, and AUTO
        // when a category fails.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // Each request is recorded as its action, followed by a space and the category id when
            // one is given, for example "get_live_streams 1".
            val asked = mutableListOf<String>()
            // A var, so the last run can swap in a list that drops Sport and adds Music.
            var categories = """[{"category_id":"1","category_name":"News"},{"category_id":"2","category_name":"Sport"}]"""
            // When set, category 1 answers 500 once, and the handler then resets the flag, so the
            // next read of category 1 succeeds.
            var newsFailsOnce = false
            val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url
                val query = listOfNotNull(url.queryParameter("action"), url.queryParameter("category_id")).joinToString(" ")
                asked += query
                // The whole live list and category 3 answer 500; other actions get an empty array.
                val body = when (query) {
                    "get_live_categories" -> categories
                    "get_live_streams 1" -> if (newsFailsOnce) null.also { newsFailsOnce = false } else """[{"stream_id":11,"name":"One","num":1}]"""
                    "get_live_streams 2" -> """[{"stream_id":12,"name":"Two","num":2,"category_id":"2"}]"""
                    "get_live_streams", "get_live_streams 3" -> null
                    else -> "[]"
                }
                answer(chain, body)
            }.build()
            val syncManager = TestSyncManager.of(db, client)
            val panel = provider(ProviderType.XTREAM_CODES).copy(serverUrl = "http://panel.invalid", username = "u", password = "p")
            // This panel is set to be read category by category.
            val byCategory = db.providerRepository().insertProvider(panel.copy(xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.CATEGORY_BY_CATEGORY))

            assertTrue(syncManager.syncProvider(byCategory) is Result.Success)
            // One has no category_id in its JSON yet is stored in category 1, the category it was
            // requested under.
            assertEquals(listOf("One" to 1L, "Two" to 2L), db.channelDao().getChannelBrowseByProvider(byCategory, 1).map { it.name to it.categoryId })
            // The whole list is not requested at all in this mode.
            assertTrue(asked.toString(), "get_live_streams" !in asked)

            // A category that fails is read once more, the step saying so; read then, it is no warning.
            val auto = db.providerRepository().insertProvider(panel)
            // The AUTO panel hits the failing whole list and then category 1's single failure.
            newsFailsOnce = true
            val steps = ArrayList<String>()
            // onProgress collects every step text that the sync reports.
            syncManager.syncProvider(auto, onProgress = { steps += it })
            assertEquals(listOf("One", "Two"), db.channelDao().getChannelBrowseByProvider(auto, 1).map { it.name })
            // The step names the retry and counts 1 of 1 failed categories.
            assertTrue(steps.toString(), "Retrying failed Live TV categories 1/1..." in steps)
            val retried = syncManager.getSyncState(auto)
            // The state is still Partial, but no warning about a live category remains after the
            // retry succeeded.
            assertTrue(retried.toString(), retried is SyncState.Partial && retried.warnings.none { "Live category" in it })

            // Sport is no longer listed, and Music (3) answers 500.
            categories = """[{"category_id":"1","category_name":"News"},{"category_id":"3","category_name":"Music"}]"""
            syncManager.syncProvider(auto)
            // Two is kept from the earlier sync though its category is no longer listed, and
            // Music's failure removes nothing.
            assertEquals(listOf("One", "Two"), db.channelDao().getChannelBrowseByProvider(auto, 1).map { it.name })
            val state = syncManager.getSyncState(auto)
            // The failed category gets a warning that names it.
            assertTrue(state.toString(), state is SyncState.Partial && state.warnings.any { "Live category Music failed" in it })
        } finally {
            db.close()
        }
    }

    /** An Xtream sync posts each step on the progress line that the welcome screen shows, and clears it when it ends; the caller's callback gets each step. */
    @Test
    fun anXtreamSyncPostsItsStepsAsTheSyncProgress() = runBlocking {
        // Checks the steps that a sync reports, both through the caller's callback and through the
        // shared progress reporter.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // Maps each request's action to the progress text shown while that request runs; a
            // request with no action is stored under the empty key.
            val shown = LinkedHashMap<String, String?>()
            // lateinit, because the interceptor reads syncManager, which is built from this client
            // only afterwards.
            lateinit var syncManager: SyncManager
            val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
                shown[chain.request().url.queryParameter("action").orEmpty()] = syncManager.importProgressReporter.progress.value
                // Every action gets an empty array, so the sync succeeds with nothing to store.
                answer(chain, "[]")
            }.build()
            syncManager = TestSyncManager.of(db, client)
            val panel = provider(ProviderType.XTREAM_CODES).copy(serverUrl = "http://panel.invalid", username = "u", password = "p")

            val steps = ArrayList<String>()
            assertTrue(syncManager.syncProvider(db.providerRepository().insertProvider(panel), onProgress = { steps += it }) is Result.Success)
            // The callback's first three steps load the live, movie and series categories, in that
            // order.
            assertEquals(listOf("Loading live categories...", "Loading movie categories...", "Loading series categories..."), steps.take(3))
            // The progress line already shows a step while that step's request is in flight.
            assertEquals("Loading movie categories...", shown["get_vod_categories"])
            assertEquals("Loading movies...", shown["get_vod_streams"])
            // The progress line is back to null once the sync ends.
            assertEquals(null, syncManager.importProgressReporter.progress.value)
        } finally {
            db.close()
        }
    }

    /** An Xtream sync gives the provider the account's connection limit, expiry and output formats, as the panel's user_info has them. */
    @Test
    fun anXtreamSyncStoresTheAccountsConnectionLimitAndExpiry() = runBlocking {
        // Checks that the account details from the panel's user_info reach the provider and then
        // decide the playback format.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // Requests with an action get an empty array; the one with no action gets the
            // account's user_info and server_info.
            val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
                answer(chain, if (chain.request().url.queryParameter("action") != null) "[]" else
                    """{"user_info":{"auth":1,"status":"Active","exp_date":"1893456000","max_connections":"3","allowed_output_formats":["m3u8"]},"server_info":{"url":"panel"}}""")
            }.build()
            val panel = provider(ProviderType.XTREAM_CODES).copy(serverUrl = "http://panel.invalid", username = "u", password = "p")
            val providerId = db.providerRepository().insertProvider(panel)

            assertTrue(TestSyncManager.of(db, client).syncProvider(providerId) is Result.Success)
            val stored = db.providerRepository().findProviderById(providerId)!!
            // max_connections "3" becomes 3, and exp_date, given in seconds as text, is stored
            // multiplied by 1000 as milliseconds.
            assertEquals(3 to 1_893_456_000_000L, stored.maxConnections to stored.expirationDate)
            // A live channel of the account then plays in the one format it allows.
            val sync = TestSyncManager.of(db, client)
            // Stream 11 was never synced, because every list was empty; the format comes from the
            // stored provider.
            val played = app.brarevel.data.remote.xtream.XtreamClient(db.providerDao(), sync.credentialCrypto, sync.stalkerPortalApi,
                sync.parentalControlRepository).getStreamInfo(null, providerId, 11L, app.brarevel.domain.model.ContentType.LIVE, null)
            // The result may be null, hence the safe call; m3u8 is the only allowed output format.
            assertEquals("m3u8", played?.containerExtension)
        } finally {
            db.close()
        }
    }

    /** An Xtream sync records its films' TMDB titles, once each, with the provider as their canonical one; an identity no film names goes. */
    @Test
    fun anXtreamSyncRecordsItsFilmsTmdbIdentities() = runBlocking {
        // Checks that TMDB identities are recorded once each for the provider and that an identity
        // no film names is removed.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // Heat and Heat 4K share TMDB id 949, Ronin has 8195, and Home video has none.
            val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
                answer(chain, if (chain.request().url.queryParameter("action") != "get_vod_streams") "[]" else
                    """[{"stream_id":1,"name":"Heat","tmdb":"949"},{"stream_id":2,"name":"Heat 4K","tmdb":"949"},""" +
                        """{"stream_id":3,"name":"Ronin","tmdb":"8195"},{"stream_id":4,"name":"Home video"}]""")
            }.build()
            // A stored identity with id 5 under another provider id; no film in the list names it.
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO tmdb_identity (tmdb_id, content_type, canonical_provider_id, first_seen_at) VALUES (?, ?, ?, ?)", arrayOf<Any>(5L, "MOVIE", 99L, 0L),
            )
            val panel = provider(ProviderType.XTREAM_CODES).copy(serverUrl = "http://panel.invalid", username = "u", password = "p")
            val providerId = db.providerRepository().insertProvider(panel)

            assertTrue(TestSyncManager.of(db, client).syncProvider(providerId) is Result.Success)
            // The rows are read in tmdb_id order until moveToNext returns false.
            val identities = db.openHelper.readableDatabase.query("SELECT tmdb_id, content_type, canonical_provider_id FROM tmdb_identity ORDER BY tmdb_id").use { row ->
                generateSequence { if (row.moveToNext()) Triple(row.getLong(0), row.getString(1), row.getLong(2)) else null }.toList()
            }
            // 949 is stored once despite two films, and 5 is gone. Both rows name the synced
            // provider as canonical.
            assertEquals(listOf(Triple(949L, "MOVIE", providerId), Triple(8195L, "MOVIE", providerId)), identities)
        } finally {
            db.close()
        }
    }

    /** A live list that fails after some channels were written keeps the stored channels it did not rewrite. */
    @Test
    fun anXtreamLiveListThatFailsPartWayKeepsTheStoredChannelsItDidNotRewrite() = runBlocking {
        // Checks that a live list failing part way keeps the stored channels it did not rewrite.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // Category 1 lists stream 11, and category 2 answers 500.
            val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url
                val body = when (listOfNotNull(url.queryParameter("action"), url.queryParameter("category_id")).joinToString(" ")) {
                    "get_live_categories" -> """[{"category_id":"1","category_name":"News"},{"category_id":"2","category_name":"Sport"}]"""
                    "get_live_streams 1" -> """[{"stream_id":11,"name":"One","num":1}]"""
                    "get_live_streams 2" -> null
                    else -> "[]"
                }
                answer(chain, body)
            }.build()
            // This panel is read category by category.
            val providerId = db.providerRepository().insertProvider(provider(ProviderType.XTREAM_CODES).copy(
                serverUrl = "http://panel.invalid", username = "u", password = "p", xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.CATEGORY_BY_CATEGORY))
            // Stored stream 11 is rewritten by category 1, and stored stream 99 belongs to no
            // listed category.
            db.channelDao().insertAll(listOf(11L to "Old one", 99L to "Kept").map { (id, name) ->
                app.brarevel.data.local.entity.ChannelEntity(streamId = id, name = name, streamUrl = "http://localhost/ch/$id",
                    providerId = providerId, logicalGroupId = "xtream:$id", syncFingerprint = "")
            })

            TestSyncManager.of(db, client).syncProvider(providerId)
            // sortedBy puts One first, since false sorts before true, so the check does not depend
            // on the query's order. 11 now carries its new name, and 99 is kept.
            assertEquals(listOf("One", "Kept"), db.channelDao().getChannelBrowseByProvider(providerId, 1).map { it.name }.sortedBy { it != "One" })
        } finally {
            db.close()
        }
    }

    /** A panel read category by category whose live categories fail keeps its stored channels. */
    @Test
    fun anXtreamPanelReadCategoryByCategoryKeepsItsChannelsWhenItsLiveCategoriesFail() = runBlocking {
        // Checks that a failed category list keeps the stored channels of a panel read category by
        // category.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // Only the category list answers 500; every other action gets an empty array.
            val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
                answer(chain, if (chain.request().url.queryParameter("action") == "get_live_categories") null else "[]")
            }.build()
            val providerId = db.providerRepository().insertProvider(provider(ProviderType.XTREAM_CODES).copy(
                serverUrl = "http://panel.invalid", username = "u", password = "p", xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.CATEGORY_BY_CATEGORY))
            db.channelDao().insertAll(listOf(app.brarevel.data.local.entity.ChannelEntity(streamId = 11, name = "Kept",
                streamUrl = "http://localhost/ch/11", providerId = providerId, logicalGroupId = "xtream:11", syncFingerprint = "")))

            TestSyncManager.of(db, client).syncProvider(providerId)
            // Without categories no channel list is read, and the stored channel stays.
            assertEquals(listOf("Kept"), db.channelDao().getChannelBrowseByProvider(providerId, 1).map { it.name })
        } finally {
            db.close()
        }
    }

    /**
     * A panel's whole live list is staged and committed at once: a stored channel it lists keeps its local id and
     * the user's lock, one it no longer lists goes, a new one comes, and nothing stays in the stage.
     */
    @Test
    fun anXtreamLiveListReplacesTheChannelsKeepingEachStoredChannelsIdAndLock() = runBlocking {
        // Checks that the whole live list replaces the stored channels while keeping each matched
        // channel's local id and lock.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // The whole list carries streams 11 and 12; every other action gets an empty array.
            val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
                answer(chain, when (chain.request().url.queryParameter("action")) {
                    "get_live_streams" -> """[{"stream_id":11,"name":"One","num":1},{"stream_id":12,"name":"Two","num":2}]"""
                    else -> "[]"
                })
            }.build()
            // provider() leaves the live mode at AUTO, so the whole list is read.
            val providerId = db.providerRepository().insertProvider(provider(ProviderType.XTREAM_CODES).copy(
                serverUrl = "http://panel.invalid", username = "u", password = "p"))
            // Local ids are the stream id plus 1000, which keeps them apart from stream ids.
            // Stream 11 is user-protected, and 99 will not be listed.
            db.channelDao().insertAll(listOf(11L to "Old one", 99L to "Gone").map { (id, name) ->
                app.brarevel.data.local.entity.ChannelEntity(id = id + 1000, streamId = id, name = name, streamUrl = "http://localhost/ch/$id",
                    providerId = providerId, isUserProtected = id == 11L, logicalGroupId = "xtream:$id", syncFingerprint = "")
            })

            TestSyncManager.of(db, client).syncProvider(providerId)
            // The flow's first emission is sorted by stream id, so 11 comes before 12.
            val channels = db.channelDao().observeChannels(providerId).first().sortedBy { it.streamId }
            // 99 is removed, 12 is added, and 11 takes its new name.
            assertEquals(listOf(11L to "One", 12L to "Two"), channels.map { it.streamId to it.name })
            // 11 keeps local id 1011 and its protection flag.
            assertEquals(1011L to true, channels[0].id to channels[0].isUserProtected)
            // The stage table is counted through a raw statement; step() moves to the single
            // result row, and a count of 0 means the commit left nothing staged.
            assertEquals(0L, androidx.room.util.performSuspending(db, true, false) { connection: androidx.sqlite.SQLiteConnection ->
                connection.prepare("SELECT COUNT(*) FROM channel_import_stage").use { it.step(); it.getLong(0) }
            })
        } finally {
            db.close()
        }
    }

    /**
     * A panel's live categories are its list merged with those its channels name (CategoryListMerge): a channel's
     * category the list lacks comes as a category of its own, named by the channel or by its id.
     */
    @Test
    fun anXtreamChannelsCategoryThatThePanelsListLacksIsStillACategory() = runBlocking {
        // Checks that a category named only by a channel still becomes a live category.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // The list knows only category 1, while stream 12 names category 7.
            val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
                answer(chain, when (chain.request().url.queryParameter("action")) {
                    "get_live_categories" -> """[{"category_id":"1","category_name":"News"}]"""
                    "get_live_streams" -> """[{"stream_id":11,"name":"One","num":1,"category_id":"1"},""" +
                        """{"stream_id":12,"name":"Two","num":2,"category_id":"7"}]"""
                    else -> "[]"
                })
            }.build()
            val providerId = db.providerRepository().insertProvider(provider(ProviderType.XTREAM_CODES).copy(
                serverUrl = "http://panel.invalid", username = "u", password = "p"))

            TestSyncManager.of(db, client).syncProvider(providerId)
            // Category 7 is named from its id, since no name for it arrives; sorting by id fixes
            // the order.
            assertEquals(listOf(1L to "News", 7L to "Category 7"),
                db.categoryDao().getByProviderAndType(providerId, "LIVE").map { it.categoryId to it.name }.sortedBy { it.first })
        } finally {
            db.close()
        }
    }

    /** A portal whose channel list fails leaves the provider's stored channels in place, with a warning. */
    @Test
    fun aStalkerPortalWhoseChannelListFailsKeepsTheStoredChannels() = runBlocking {
        // Checks that a portal whose channel list fails keeps the stored channels and reports a
        // warning.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // The handshake gives a token and genres are listed, but the itv list answers 500
            // while other types are empty.
            val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url
                val body = when (url.queryParameter("action")) {
                    "handshake" -> """{"js":{"token":"t"}}"""
                    "get_genres" -> """{"js":[{"id":"1","title":"News"}]}"""
                    "get_ordered_list" -> if (url.queryParameter("type") == "itv") null else """{"js":{"data":[],"total_items":0}}"""
                    else -> """{"js":{}}"""
                }
                answer(chain, body)
            }.build()
            val providerId = db.providerRepository().insertProvider(
                provider(ProviderType.STALKER_PORTAL).copy(serverUrl = "http://portal.invalid/c/", stalkerMacAddress = "00:1A:79:00:00:01"),
            )
            // The stored channel's URL has the same cmd-like form that the portal's channels use.
            db.channelDao().insertAll(
                listOf(app.brarevel.data.local.entity.ChannelEntity(streamId = 5, name = "Kept", streamUrl = "ffrt http://localhost/ch/5",
                    providerId = providerId, logicalGroupId = "stalker:5", syncFingerprint = "")),
            )
            val syncManager = TestSyncManager.of(db, client)

            syncManager.syncProvider(providerId)
            // The failed list does not remove the stored channel.
            assertEquals(listOf("Kept"), db.channelDao().getChannelBrowseByProvider(providerId, 1).map { it.name })
            val state = syncManager.getSyncState(providerId)
            // The state is Partial, with a warning that the live channels failed.
            assertTrue(state.toString(), state is SyncState.Partial && state.warnings.any { "Live channels failed" in it })
        } finally {
            db.close()
        }
    }

    /** A portal that fails the list of every genre has it read genre by genre; a genre that fails keeps its stored channels. */
    @Test
    fun aStalkerPortalWhoseWholeChannelListFailsIsReadGenreByGenre() = runBlocking {
        // Checks that a portal whose whole channel list fails is read genre by genre, and that a
        // failed genre keeps its stored channels.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url
                // The genre parameter picks the channel: genre 1 gives Harbour, genre 2 gives
                // Goal, and genre 3 or no genre gives null.
                val channel = mapOf("1" to "11,Harbour", "2" to "12,Goal")[url.queryParameter("genre")]
                val body = when (url.queryParameter("action")) {
                    "handshake" -> """{"js":{"token":"t"}}"""
                    "get_genres" -> """{"js":[{"id":"1","title":"News"},{"id":"2","title":"Sport"},{"id":"3","title":"Film"}]}"""
                    "get_ordered_list" -> when {
                        // Lists of types other than itv are empty.
                        url.queryParameter("type") != "itv" -> """{"js":{"data":[],"total_items":0}}"""
                        // The whole list (no genre) and genre 3 answer 500.
                        channel == null -> null
                        // Only page 1 carries data, so a request for any later page gets an empty
                        // list.
                        url.queryParameter("p") != "1" -> """{"js":{"data":[]}}"""
                        else -> channel.split(",").let { (id, name) ->
                            """{"js":{"data":[{"id":"$id","name":"$name","cmd":"ffrt http://localhost/ch/$id","tv_genre_id":"${url.queryParameter("genre")}"}]}}"""
                        }
                    }
                    else -> """{"js":{}}"""
                }
                answer(chain, body)
            }.build()
            val providerId = db.providerRepository().insertProvider(
                provider(ProviderType.STALKER_PORTAL).copy(serverUrl = "http://portal.invalid/c/", stalkerMacAddress = "00:1A:79:00:00:01"),
            )
            // "Kept" is stored in category 3, the genre that fails.
            db.channelDao().insertAll(
                listOf(app.brarevel.data.local.entity.ChannelEntity(streamId = 5, name = "Kept", streamUrl = "ffrt http://localhost/ch/5",
                    providerId = providerId, categoryId = 3, logicalGroupId = "stalker:5", syncFingerprint = "")),
            )
            val syncManager = TestSyncManager.of(db, client)

            syncManager.syncProvider(providerId)
            // Goal and Harbour are new, and Kept stays because its genre failed; sorting makes the
            // order fixed.
            assertEquals(listOf("Goal", "Harbour", "Kept"), db.channelDao().getChannelBrowseByProvider(providerId, 1).map { it.name }.sorted())
            val state = syncManager.getSyncState(providerId)
            // One warning is about the switch to reading genre by genre and one names the failed
            // genre Film.
            assertTrue(state.toString(), state is SyncState.Partial && state.warnings.any { "genre by genre" in it } &&
                state.warnings.any { "Live genre Film failed" in it })
        } finally {
            db.close()
        }
    }

    /** The background guide work counts a provider without a guide as done, not as failed. */
    @Test
    fun aProviderWithoutAGuideHasNoGuideToSync() = runBlocking {
        // Checks the guide sync of a provider that has no guide.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // The playlist path is never read here; the provider has no EPG URL.
            val providerId = db.providerRepository().insertProvider(provider(ProviderType.M3U).copy(m3uUrl = "file:///none.m3u"))

            // A guide sync with no guide returns Result.success(Unit), not an error.
            assertEquals(Result.success(Unit), TestSyncManager.of(db).syncProviderGuide(providerId))
        } finally {
            db.close()
        }
    }

    /** The panel's JSON [body] to [chain]'s request; none is a server error. */
    private fun answer(chain: okhttp3.Interceptor.Chain, body: String?) = okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1)
        .code(if (body == null) 500 else 200).message("OK")
        .body((body ?: "").toResponseBody("application/json".toMediaType())).build()

    /**
     * A base provider with AUTO live mode, ACTIVE status and lastSyncedAt 0; tests set URLs,
     * credentials and modes through copy().
     */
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
