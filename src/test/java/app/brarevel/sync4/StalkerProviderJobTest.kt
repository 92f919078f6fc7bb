package app.brarevel.sync4

import app.brarevel.R
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.start.AppStart
import app.brarevel.start.ProviderStandIn
import app.brarevel.start.StartRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 10: a Stalker portal added from the welcome screen against the provider stand-in shows its catalog. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class StalkerProviderJobTest {
    @Test
    fun aStalkerPortalAddedThroughTheSetupShowsItsChannels() {
        ProviderStandIn.start().use { server ->
            val activity = ProviderStandIn.addProvider(
                "Stalker", "Name" to "Portal", "Portal URL" to server.url + "/c/", "MAC address" to ProviderStandIn.MAC,
                "Username" to ProviderStandIn.USER, "Password" to ProviderStandIn.PASSWORD,
            )

            val news = ProviderStandIn.tab(activity, R.string.nav_live_tv, "News")
            assertTrue(news.toString(), news.any { it.endsWith("Harbour News") } && news.any { it.endsWith("City Report") })
            val sport = ProviderStandIn.tab(activity, R.string.nav_live_tv, "Sport")
            assertTrue(sport.toString(), sport.any { it.endsWith("Goal Line") })
            // The portal's films and series (its vod and series lists) wait on issue 30: the sync asks only for itv.
        }
    }
}
