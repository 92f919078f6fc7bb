/*
 * A single Robolectric test for the recording marks on the home screen. It adds two channels with
 * fixed ids, makes one a favourite and puts the other in playback history, then hosts HomeScreen
 * directly with a callback that records the opened channel. A scheduled recording run is stored
 * for each channel only after the screen has settled. The test then waits for the text mark under
 * the favourite's name and for the badge on the recent channel's card, and finally clicks that
 * card.
 */
package app.brarevel.dashboard

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Result
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The home screen marks a channel with a recording scheduled: on the favourite channels shelf under its name, and
 * on the recent channels shelf, whose cards are the first commit's channel card (ProgramDetailContent, ChannelCard),
 * with the card's badge; a recent channel's card opens its channel.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class HomeRecordingMarkTest {
    /**
     * Covers the favourite and recent shelves in one run because both channels share the same
     * provider and timing.
     */
    @Test
    fun aChannelWithAScheduledRecordingIsMarkedOnTheFavouriteAndRecentShelves() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        val playlist = java.io.File.createTempFile("home", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        val providerId = runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // Fixed ids 5000 and 5100, also used as stream ids, let the favourite, history and
            // recording rows name the channels without reading them back.
            db.channelDao().insertAll(listOf(5000L to "Loved One", 5100L to "Late News").map { (id, name) ->
                ChannelEntity(id = id, streamId = id, name = name, categoryId = 1L, streamUrl = "http://example.invalid/$id.ts",
                    providerId = provider.id, logicalGroupId = name, syncFingerprint = name)
            })
            // Channel 5000 fills the favourite channels shelf.
            db.favoriteDao().upsert(FavoriteEntity(providerId = provider.id, contentId = 5000L, contentType = ContentType.LIVE))
            // Watching 5100 now places it on the recent channels shelf.
            db.playbackHistoryDao().upsert(PlaybackHistoryEntity(contentId = 5100L, contentType = ContentType.LIVE, providerId = provider.id, title = "Late News",
                streamUrl = "http://example.invalid/5100.ts", lastWatchedAt = System.currentTimeMillis()))
            // The provider id is returned from runBlocking for the recording rows inserted later.
            provider.id
        }
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()) { activity ->
            var opened: Channel? = null
            // Only the first callback is observed; it stores the channel it is given, and the
            // other six are no-ops.
            activity.setContent { HomeScreen({ channel, _ -> opened = channel }, { _, _ -> }, {}, {}, {}, {}, {}) }
            AppStart.settle(activity)
            // Stored once the app has started: the start-up reconcile marks a run stored before it as failed.
            runBlocking {
                // Starts one hour ahead (3,600,000 ms) and lasts 30 minutes (1,800,000 ms), so
                // each run is still upcoming while the test runs.
                val start = System.currentTimeMillis() + 3_600_000L
                // Gives ids run-5000 and run-5100, one scheduled run per channel.
                for ((id, name) in listOf(5000L to "Loved One", 5100L to "Late News")) {
                    db.recordingDao().insertRun(RecordingRunEntity(id = "run-$id", providerId = providerId, channelId = id, channelName = name,
                        streamUrl = "http://example.invalid/$id.ts", scheduledStartMs = start, scheduledEndMs = start + 1_800_000L,
                        recurrence = RecordingRecurrence.NONE, status = RecordingStatus.SCHEDULED, sourceType = RecordingSourceType.TS,
                        failureCategory = RecordingFailureCategory.NONE))
                }
            }
            // The favourite's shelf says so under its name.
            val mark = app.getString(R.string.recording_summary_scheduled)
            // Waits until the scheduled-recording mark appears anywhere on screen.
            AppStart.settleUntil { mark in AppStart.screenTexts(activity) }
            val texts = AppStart.screenTexts(activity)
            // indexOf finds the first occurrence of each text, so the mark must be the text right
            // after the favourite's name in screen order.
            assertTrue(texts.toString(), mark in texts && texts.indexOf(mark) == texts.indexOf("Loved One") + 1)
            // The recent shelf's card (the hero above it names the channel too) carries the card's constant "Live TV" badge.
            val badge = app.getString(R.string.badge_new)
            // Requires a clickable node whose texts include both the channel name and the Live TV
            // badge, so the hero, which names the channel too, is not matched; returns null until
            // such a card is composed.
            fun card(): SemanticsNode? = AppStart.nodes(activity.window.decorView).firstOrNull {
                it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    (it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } ?: emptyList()).containsAll(listOf("Late News", app.getString(R.string.badge_live_tv)))
            }
            // Waits until the card also carries the badge_new text.
            AppStart.settleUntil { card()?.config?.getOrNull(SemanticsProperties.Text)?.any { it.text == badge } == true }
            val cardTexts = card()?.config?.getOrNull(SemanticsProperties.Text)?.map { it.text }
            assertTrue(AppStart.screenTexts(activity).toString(), cardTexts != null && badge in cardTexts)
            // The card was found a moment ago, so !! fails only if it has since left the screen.
            card()!!.config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settle(activity)
            // The click must hand the recent channel, 5100, to the open-channel callback.
            assertEquals(5100L, opened?.id)
        }
    }
}
