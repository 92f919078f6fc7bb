/*
 * Checks which hero feature DashboardBuilder picks from a DashboardSnapshot. With a sync error,
 * the offline notice wins and the error message becomes a provider warning. Otherwise a
 * playback-history episode is resumed in preference to a recent channel. snapshot() leaves every
 * other shelf empty and varies only history, recent channels and the degraded flag.
 */
package app.brarevel.dashboard

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.SyncState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardBuilderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The remaining positional arguments stay fixed for all three builds, so only history, recent
     * channels and degraded differ between them.
     */
    private fun snapshot(history: List<PlaybackHistory>, recent: List<Channel>, degraded: Boolean) = DashboardSnapshot(
        DashboardContentShelves(emptyList(), recent, history, emptyList(), emptyList(), emptyList(), degraded,
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
        DashboardLiveContext(null, emptyList()), 3, 0, 0, emptyList(), null,
    )

    @Test
    fun heroPrefersOfflineNoticeThenLastWatchedThenRecentChannel() {
        // The builder is invoked like a function, with a snapshot and a sync state.
        val build = DashboardBuilder(context, Provider(id = 1, name = "P", type = ProviderType.M3U), null)
        val channel = Channel(id = 5, name = "News")
        val episode = PlaybackHistory(contentId = 9, contentType = ContentType.SERIES_EPISODE, title = "Ep", seasonNumber = 2, episodeNumber = 3)

        // The offline notice wins even though a recent channel is available, and the error text
        // "down" becomes the only warning.
        val offline = build(snapshot(emptyList(), listOf(channel), degraded = true), SyncState.Error("down"))
        assertEquals(context.getString(R.string.dashboard_continue_watching_offline_title), offline.feature.title)
        assertEquals(listOf("down"), offline.providerWarnings)

        // With an Idle sync state the episode is resumed, even though degraded is still true.
        val resumed = build(snapshot(listOf(episode), listOf(channel), degraded = true), SyncState.Idle)
        assertEquals("Ep" to DashboardActionType.CONTINUE_WATCHING, resumed.feature.title to resumed.feature.actionType)
        // The summary is continue_watching_sub_episode formatted with season 2 and episode 3.
        assertEquals(context.getString(R.string.continue_watching_sub_episode, 2, 3), resumed.feature.summary)

        // With no history and no degraded flag, the recent channel News becomes a LIVE feature and
        // loading has finished.
        val live = build(snapshot(emptyList(), listOf(channel), degraded = false), SyncState.Idle)
        assertEquals("News" to DashboardActionType.LIVE, live.feature.title to live.feature.actionType)
        assertEquals(false, live.isLoading)
    }
}
