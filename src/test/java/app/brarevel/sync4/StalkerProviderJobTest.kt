package app.brarevel.sync4

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.ListenableWorker
import app.brarevel.R
import app.brarevel.data.sync.StalkerIndexWorker
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.start.AppStart
import app.brarevel.start.ProviderStandIn
import app.brarevel.start.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A Stalker portal added from the welcome screen against the provider stand-in refuses an unknown MAC and
 * shows its catalog; the background guide work reads its channels' guide from the portal, and a series
 * opens with its episodes from the portal.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class StalkerProviderJobTest {
    @Test
    fun aPortalRefusesAnUnknownMacAndWithItsMacShowsItsChannelsFilmsSeriesAndGuide() {
        // The test catalog with a guide that runs now.
        val catalog = java.nio.file.Files.createTempDirectory("portal").toFile().apply { deleteOnExit() }
        java.io.File("src/test/resources/servers/catalog").listFiles { file -> file.name.endsWith(".m3u") }!!.forEach { it.copyTo(java.io.File(catalog, it.name)) }
        val hour = 3_600_000L
        val format = java.text.SimpleDateFormat("yyyyMMddHHmmss Z", java.util.Locale.US)
        val now = System.currentTimeMillis() / hour * hour
        java.io.File(catalog, "guide.xml").writeText(
            "<tv><programme start=\"${format.format(now - hour)}\" stop=\"${format.format(now + 2 * hour)}\" channel=\"harbour.news\">" +
                "<title>Harbour at Noon</title></programme></tv>",
        )
        ProviderStandIn.start(catalog.path).use { server ->
            ProviderStandIn.addProvider(
                "Stalker", "Name" to "Portal", "Portal URL" to server.url + "/c/", "MAC address" to "00:1A:79:00:00:99",
                "Username" to ProviderStandIn.USER, "Password" to ProviderStandIn.PASSWORD,
            ) { activity ->
                val refused = AppStart.screenTexts(activity)
                assertTrue(refused.toString(), activity.getString(R.string.setup_title) in refused && refused.any { it.contains("403") })
                ProviderStandIn.save(activity, "MAC address" to ProviderStandIn.MAC)

                val news = ProviderStandIn.tab(activity, R.string.nav_live_tv, "News")
                assertTrue(news.toString(), news.any { it.endsWith("Harbour News") } && news.any { it.endsWith("City Report") })
                ProviderStandIn.tab(activity, R.string.nav_live_tv, "Sport")
                // On a loaded machine the category's channels may come after the settle: wait for them.
                AppStart.settleUntil { AppStart.screenTexts(activity).any { it.endsWith("Goal Line") } }
                val sport = AppStart.screenTexts(activity)
                assertTrue(sport.toString(), sport.any { it.endsWith("Goal Line") })
                val films = ProviderStandIn.tab(activity, R.string.nav_movies)
                assertTrue(films.toString(), "Night Train" in films && "Paper Moon Hotel" in films)
                val series = ProviderStandIn.tab(activity, R.string.nav_series)
                assertTrue(series.toString(), "Lighthouse Keepers" in series)

                assertEquals(ListenableWorker.Result.success(), ProviderStandIn.runGuideWork(activity))
                assertTrue(server.output.toString(), server.output.any { "action=get_epg_info" in it && "ch_id" !in it })
                val guide = ProviderStandIn.tab(activity, R.string.nav_guide)
                assertTrue(guide.toString(), guide.any { "Harbour at Noon" in it })

                // The series opens with its seasons' episodes from the portal.
                // The series shows on more than one shelf (top rated, newest): its first card opens it.
                ProviderStandIn.tab(activity, R.string.nav_series)
                val card = AppStart.nodes(activity.window.decorView).first { node ->
                    node.config.getOrNull(SemanticsActions.OnClick) != null &&
                        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Lighthouse Keepers" }
                }
                card.config[SemanticsActions.OnClick].action!!.invoke()
                AppStart.settleUntil { "S1" in AppStart.screenTexts(activity) }
                AppStart.scrollTo(activity, 4)
                AppStart.settleUntil { AppStart.screenTexts(activity).any { "Low Tide" in it } }
                val episodes = AppStart.screenTexts(activity)
                assertTrue(episodes.toString(), episodes.any { "First Light" in it } && episodes.any { "Low Tide" in it })
                assertTrue(server.output.toString(), server.output.any { "action=get_ordered_list" in it && "season_id=1" in it })
            }
        }
    }

    /** A portal synced again after an edit: a renamed channel shows by its new name, and a film the portal dropped goes. */
    @Test
    fun anEditedPortalIsSyncedAgainAndWhatItDroppedGoes() {
        val catalog = java.nio.file.Files.createTempDirectory("portal").toFile().apply { deleteOnExit() }
        java.io.File("src/test/resources/servers/catalog").listFiles()!!.forEach { it.copyTo(java.io.File(catalog, it.name)) }
        java.io.File(catalog, "live.m3u").apply { writeText(readText().replace(",City Report", ",City Report Late")) }
        java.io.File(catalog, "films.m3u").apply { writeText(readText().substringBefore("#EXTINF:-1 tvg-year=\"2018\"")) }
        ProviderStandIn.start().use { server ->
            ProviderStandIn.start(catalog.path).use { moved ->
                ProviderStandIn.addProvider(
                    "Stalker", "Name" to "Portal", "Portal URL" to server.url + "/c/", "MAC address" to ProviderStandIn.MAC,
                    "Username" to ProviderStandIn.USER, "Password" to ProviderStandIn.PASSWORD,
                ) { activity ->
                    assertTrue("Paper Moon Hotel" in ProviderStandIn.tab(activity, R.string.nav_movies))
                    ProviderStandIn.tab(activity, R.string.nav_settings)
                    AppStart.click(activity, activity.getString(R.string.category_option_edit))
                    AppStart.settle(activity)
                    ProviderStandIn.save(activity, "Portal URL" to moved.url + "/c/")

                    val news = ProviderStandIn.tab(activity, R.string.nav_live_tv, "News")
                    assertTrue(news.toString(), news.any { it.endsWith("City Report Late") })
                    ProviderStandIn.tab(activity, R.string.nav_movies)
                    // The films sync after the channels: the dropped film goes once they are in.
                    AppStart.settleUntil { "Paper Moon Hotel" !in AppStart.screenTexts(activity) }
                    val films = AppStart.screenTexts(activity)
                    assertTrue(films.toString(), "Night Train" in films && "Paper Moon Hotel" !in films)
                }
            }
        }
    }

    /** A portal added while it plays: its films wait for the deferred catalog job, which its worker runs once playback ends. */
    @Test
    fun filmsDeferredWhileThePortalPlaysComeWhenItsWorkerRunsAfterPlayback() {
        // No built player marks playback: the tracker's count of the first provider is set as a player would set it.
        @Suppress("UNCHECKED_CAST")
        val playing = app.brarevel.data.remote.stalker.PlaybackRecheckTracker::class.java
            .getDeclaredField("activePlaybackCountsByProvider").apply { isAccessible = true }.get(null) as MutableMap<Long, Int>
        playing[1L] = 1
        try {
            ProviderStandIn.start().use { server ->
                ProviderStandIn.addProvider(
                    "Stalker", "Name" to "Portal", "Portal URL" to server.url + "/c/", "MAC address" to ProviderStandIn.MAC,
                    "Username" to ProviderStandIn.USER, "Password" to ProviderStandIn.PASSWORD,
                ) { activity ->
                    assertTrue("Night Train" !in ProviderStandIn.tab(activity, R.string.nav_movies))
                    playing.remove(1L)
                    // The deferred request's input as the catalog job enqueued it.
                    val specs = androidx.work.impl.WorkManagerImpl.getInstance(activity).workDatabase.workSpecDao()
                    val input = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
                        specs.getWorkSpec(specs.getWorkSpecIdAndStatesForName("stalker-catalog-1").single().id)!!.input
                    }
                    ProviderStandIn.runWork(activity, input, ::StalkerIndexWorker)
                    val films = ProviderStandIn.tab(activity, R.string.nav_movies)
                    assertTrue(films.toString(), "Night Train" in films)
                }
            }
        } finally {
            playing.remove(1L)
        }
    }
}
