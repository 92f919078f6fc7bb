package app.brarevel.series

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ChannelDetailRepository
import app.brarevel.sync.LibraryRepository
import app.brarevel.sync.ProviderRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import app.brarevel.R
import org.robolectric.shadows.ShadowToast
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The series detail screen opened from the start on a series stored twice on its provider (one TMDB id). */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class SeriesDetailSourcesTest {
    /** The app's settings store outlives the test in its JVM: each test leaves it empty for the next ones. */
    @org.junit.After
    fun clearSettings() {
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    private val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
    private val c = app.generatedComponent() as StreamVaultAppComponent
    private val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase

    // An M3U provider with the series 501 "Harbour Lights" and 502 "Harbour Lights 4K"; duplicates grouped.
    private fun storeSeries(): Long {
        val playlist = File.createTempFile("series", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        val providerId = runBlocking {
            providers.saveM3u("file://" + playlist.absolutePath, "Den", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
            app.dataStore.edit { it[PreferenceKeys.VOD_DUPLICATES] = "GROUPED" }
            providers.observeActiveProvider().first()!!.id
        }
        listOf(501L to "Harbour Lights", 502L to "Harbour Lights 4K").forEach { (id, name) ->
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO series (id, series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                    "tmdb_id, sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at) VALUES (?, ?, ?, 0, 0, ?, 0, 0, 77, '', 'FULL', 0, 0)",
                arrayOf<Any>(id, id, name, providerId),
            )
        }
        return providerId
    }

    @Test
    fun choosingAnotherCopyShowsItAndRemembersIt() {
        val providerId = storeSeries()
        AppStart.onScreen("series_detail/501", null, null) { activity ->
            AppStart.settleUntil { "4K" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "4K" in AppStart.screenTexts(activity))
            AppStart.click(activity, "4K")
            AppStart.settleUntil { "Harbour Lights 4K" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "Harbour Lights 4K" in AppStart.screenTexts(activity))
        }
        val choices = runBlocking { app.dataStore.data.first()[PreferenceKeys.LINE_MAP_TERTIARY] }.orEmpty()
        assertTrue(choices, choices.lines().any { it.startsWith("$providerId|") && it.endsWith("=502") })
    }

    /** A favourite series is shown as one, and its mark takes it out of the favourites. */
    @Test
    fun aFavouriteSeriesIsMarkedAndItsMarkRemovesIt() {
        val providerId = storeSeries()
        runBlocking { db.favoriteDao().upsert(FavoriteEntity(providerId = providerId, contentId = 501L, contentType = ContentType.SERIES)) }
        AppStart.onScreen("series_detail/501", null, null) { activity ->
            AppStart.settleUntil { "♥" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "♥")
            AppStart.settle(activity)
        }

        assertFalse(runBlocking { db.favoriteDao().findExisting(providerId, 501L, ContentType.SERIES.name, null) } != null)
    }

    /** The recently added shelf shows the series stored twice once, its copies grouped (ItemPageLambda). */
    @Test
    fun theRecentlyAddedShelfGroupsTheTwoCopies() {
        val providerId = storeSeries()
        db.openHelper.writableDatabase.execSQL("UPDATE series SET last_modified = id")
        val shelf = runBlocking { (c.seriesBrowseRepositoryProvider.get() as LibraryRepository).observeRecentlyAdded(12, providerId).first() }
        assertEquals(listOf(2), shelf.map { it.variants.size })
    }

    private fun storeEpisode(providerId: Long, id: Long = 901, title: String = "Pilot", episode: Int = 1, season: Int = 1) =
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO episodes (id, episode_id, title, episode_number, season_number, stream_url, duration_seconds, rating, " +
                "series_id, provider_id, watch_progress, last_watched_at, is_adult, is_user_protected) " +
                "VALUES (?, ?, ?, ?, ?, ?, 0, 0, 501, ?, 0, 0, 0, 0)",
            arrayOf<Any>(id, id, title, episode, season, "http://example.invalid/$id.mp4", providerId),
        )

    /** An episode whose place was saved is offered to resume (its row follows the history) and no longer counted unwatched. */
    @Test
    fun aStartedEpisodeIsOfferedToResume() {
        val providerId = storeSeries()
        storeEpisode(providerId)
        storeEpisode(providerId, 902, "Storm", 2, 1)
        runBlocking {
            (c.channelDetailRepositoryProvider.get() as ChannelDetailRepository).recordPlayback(PlaybackHistory(
                contentId = 901, contentType = ContentType.SERIES_EPISODE, providerId = providerId, title = "Pilot",
                streamUrl = "http://example.invalid/901.mp4", resumePositionMs = 60_000, totalDurationMs = 600_000, lastWatchedAt = 1, seriesId = 501,
            ))
        }
        AppStart.onScreen("series_detail/501", null, null) { activity ->
            AppStart.settleUntil { "Resume S1E1" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "Resume S1E1" in AppStart.screenTexts(activity) && "1 unwatched" in AppStart.screenTexts(activity))
        }
    }

    /** An episode watched while the series is open is offered to resume there and no longer counted unwatched (EpisodeHistoryLoader). */
    @Test
    fun anEpisodeWatchedWhileOpenIsOfferedToResume() {
        val providerId = storeSeries()
        storeEpisode(providerId)
        storeEpisode(providerId, 902, "Storm", 2, 1)
        AppStart.onScreen("series_detail/501", null, null) { activity ->
            AppStart.settleUntil { "2 unwatched" in AppStart.screenTexts(activity) }
            runBlocking {
                (c.channelDetailRepositoryProvider.get() as ChannelDetailRepository).recordPlayback(PlaybackHistory(
                    contentId = 901, contentType = ContentType.SERIES_EPISODE, providerId = providerId, title = "Pilot",
                    streamUrl = "http://example.invalid/901.mp4", resumePositionMs = 60_000, totalDurationMs = 600_000, lastWatchedAt = 1, seriesId = 501,
                ))
            }
            AppStart.settleUntil { "Resume S1E1" in AppStart.screenTexts(activity) && "1 unwatched" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "Resume S1E1" in AppStart.screenTexts(activity) && "1 unwatched" in AppStart.screenTexts(activity))
        }
    }

    /** A clicked episode's stream is resolved (LoadEpisodeStreamTask) and the player opens on it. */
    @Test
    fun aClickedEpisodePlays() {
        storeEpisode(storeSeries())
        AppStart.onScreen("series_detail/501", null, null) { activity ->
            // The stored season's tab (SeasonItem) shows its number.
            AppStart.settleUntil { "S1" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "S1" in AppStart.screenTexts(activity))
            // The detail list (SeriesDetailLayout) shows the episode rows below the header and the seasons.
            AppStart.scrollTo(activity, 4)
            AppStart.settleUntil { "Pilot" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Pilot")
            AppStart.settleUntil { AppStart.screenTexts(activity).any { "Pilot - S1E1" in it } }
            assertTrue(AppStart.screenTexts(activity).toString(), AppStart.screenTexts(activity).any { "Pilot - S1E1" in it })
        }
    }

    /** The season row (the first commit's ActionDispatchLambda case 25, SeasonRowLambda) has a tab per season; a clicked one shows its episodes (SeriesDetailViewModel.selectSeason). */
    @Test
    fun aClickedSeasonShowsItsEpisodes() {
        val providerId = storeSeries()
        storeEpisode(providerId)
        storeEpisode(providerId, 903, "Return", 1, 2)
        AppStart.onScreen("series_detail/501", null, null) { activity ->
            AppStart.settleUntil { "S2" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "S2")
            AppStart.scrollTo(activity, 4)
            AppStart.settleUntil { "Return" in AppStart.screenTexts(activity) }
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), "Return" in texts && "Pilot" !in texts)
        }
    }

    /** In the player, the series panel shows and marks the episode playing: after the next one is started, that one, in its season. */
    @Test
    fun theSeriesPanelMarksTheNextEpisodeOnceItPlays() {
        val providerId = storeSeries()
        storeEpisode(providerId)
        storeEpisode(providerId, 902, "Storm", 1, 2)
        AppStart.onScreen("series_detail/501", null, null) { activity ->
            AppStart.settleUntil { "S1" in AppStart.screenTexts(activity) }
            AppStart.scrollTo(activity, 4)
            AppStart.settleUntil { "Pilot" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Pilot")
            AppStart.settleUntil { AppStart.screenTexts(activity).any { "Pilot - S1E1" in it } }
            AppStart.click(activity, "⏭")
            AppStart.settleUntil { AppStart.screenTexts(activity).any { "Storm - S2E1" in it } }
            AppStart.click(activity, "≡")
            AppStart.settleUntil { AppStart.screenTexts(activity).any { it.startsWith("Now on") } }
            assertTrue(AppStart.screenTexts(activity).toString(), "Now on S2E1" in AppStart.screenTexts(activity))
        }
    }

    /** An episode with no stream says so once (CastLaunchCollector hands the view model's event to ActivityEventCollector). */
    @Test
    fun anEpisodeWithoutAStreamSaysItCannotPlay() {
        storeEpisode(storeSeries())
        db.openHelper.writableDatabase.execSQL("UPDATE episodes SET stream_url = '' WHERE id = 901")
        AppStart.onScreen("series_detail/501", null, null) { activity ->
            AppStart.settleUntil { "S1" in AppStart.screenTexts(activity) }
            AppStart.scrollTo(activity, 4)
            AppStart.settleUntil { "Pilot" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Pilot")
            AppStart.settleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(activity.getString(R.string.error_stream_load), ShadowToast.getTextOfLatestToast())
        }
    }

    /** An episode row (EpisodeListItem) is long-pressed: the episode is queued for download. */
    @Test
    fun aLongPressedEpisodeIsQueuedForDownload() {
        storeEpisode(storeSeries())
        AppStart.onScreen("series_detail/501", null, null) { activity ->
            AppStart.settleUntil { "S1" in AppStart.screenTexts(activity) }
            // The detail list (SeriesDetailLayout) shows the episode rows below the header and the seasons.
            AppStart.scrollTo(activity, 4)
            AppStart.settleUntil { "Pilot" in AppStart.screenTexts(activity) }
            AppStart.nodes(activity.window.decorView).first {
                it.config.getOrNull(SemanticsActions.OnLongClick) != null && "Pilot" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text }
            }.config[SemanticsActions.OnLongClick].action!!.invoke()
            fun queued() = db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM downloads WHERE content_id = 901").use { it.moveToFirst(); it.getInt(0) }
            AppStart.settleUntil { queued() == 1 }
            assertTrue(queued() == 1)
        }
    }
}
