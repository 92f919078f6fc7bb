/*
 * Saves an M3U provider whose playlist holds only the header, then inserts a channel and a LIVE
 * playback history entry for it straight into the database. It launches MainActivity, composes
 * FavoritesScreen in it, and waits until the channel title shows. It then finds the one clickable
 * node carrying that title, checks that its texts are the live TV badge followed by the title, and
 * invokes its click to check that onResume receives the entry for that channel.
 */
package saved

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A recently watched channel shows on the favourites as the first commit's PlaybackHistoryCard draws it, and resumes on click. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class FavoritesHistoryCardTest {
    @Test
    fun recentChannelCardShowsItsKindAndResumes() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        // The database comes from the app component, so the test writes to the same database the
        // screen reads.
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        val playlist = java.io.File.createTempFile("hist", ".m3u").apply { writeText("#EXTM3U\n") }
        runBlocking {
            // The cast to Result.Success throws, failing the test, if saving the provider returns
            // anything else.
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // The recent channels row lists only the entries whose channel the provider still holds.
            db.channelDao().insertAll(listOf(ChannelEntity(id = 77L, streamId = 77L, name = "Late News", categoryId = 1L,
                streamUrl = "http://example.invalid/n.ts", providerId = provider.id, logicalGroupId = "n", syncFingerprint = "n")))
            // contentId 77 matches the inserted channel's id and providerId matches its provider,
            // which links the history entry to that channel.
            db.playbackHistoryDao().upsert(PlaybackHistoryEntity(contentId = 77L, contentType = ContentType.LIVE, providerId = provider.id, title = "Late News",
                streamUrl = "http://example.invalid/n.ts", lastWatchedAt = System.currentTimeMillis()))
        }
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()) { activity ->
            var resumed: PlaybackHistory? = null
            activity.setContent { FavoritesScreen(onOpenFavorite = {}, onResume = { resumed = it }) }
            // The test waits for the title instead of checking at once, because the card appears
            // only after the screen has read the database.
            AppStart.settleUntil { "Late News" in AppStart.screenTexts(activity) }
            // single fails if no clickable node, or more than one, carries the title, so the badge
            // and title must sit on one clickable card.
            val card = AppStart.nodes(activity.window.decorView).single {
                it.config.getOrNull(SemanticsActions.OnClick) != null && "Late News" in (it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } ?: emptyList())
            }
            // The badge text is read from resources, so the check follows whatever string the app
            // defines.
            assertEquals(listOf(activity.getString(R.string.badge_live_tv), "Late News"), card.config[SemanticsProperties.Text].map { it.text })
            // The click action is invoked directly through semantics rather than by a simulated
            // touch.
            card.config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settle(activity)
            // resumed holds whatever onResume was given, so a null here means the click never
            // resumed anything.
            assertEquals(77L, resumed?.contentId)
        }
    }
}
