package app.brarevel.sync4

import androidx.work.ListenableWorker
import app.brarevel.R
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
 * An M3U playlist added from the welcome screen. One that can't be read keeps the setup open (its progress
 * line gone); with VOD classification on, a playlist's films go under Movies and its channels under Live TV, and the
 * guide its header names is loaded by the background guide work, which ends in success.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class M3uProviderJobTest {
    @Test
    fun aBadAddressIsRefusedAndAPlaylistsChannelsFilmsAndHeaderGuideComeIn() {
        ProviderStandIn.start().use { server ->
            ProviderStandIn.addProvider("M3U", "Name" to "Playlist", "M3U URL" to "${server.url}/missing.m3u") { activity ->
                val refused = AppStart.screenTexts(activity)
                assertTrue(refused.toString(), activity.getString(R.string.setup_title) in refused)
                // The save's progress line goes with its outcome.
                assertTrue(refused.toString(), refused.none { it.endsWith("...") || "…" in it })

                val account = "${ProviderStandIn.USER}/${ProviderStandIn.PASSWORD}"
                val playlist = java.io.File.createTempFile("list", ".m3u").apply {
                    deleteOnExit()
                    writeText(
                        "#EXTM3U url-tvg=\"${server.url}/xmltv.php?username=${ProviderStandIn.USER}&password=${ProviderStandIn.PASSWORD}\"\n" +
                            "#EXTINF:-1 tvg-id=\"harbour.news\" group-title=\"News\",Harbour News\n${server.url}/live/$account/1.ts\n" +
                            "#EXTINF:-1 group-title=\"Films\",Night Train\n${server.url}/movie/$account/1.mp4\n",
                    )
                }
                AppStart.click(activity, "VOD classification")
                ProviderStandIn.save(activity, "M3U URL" to playlist.toURI().toString())

                val films = ProviderStandIn.tab(activity, R.string.nav_movies, "Films")
                assertTrue(films.toString(), "Night Train" in films)
                val news = ProviderStandIn.tab(activity, R.string.nav_live_tv, "News")
                assertTrue(news.toString(), news.any { it.endsWith("Harbour News") } && news.none { it.endsWith("Night Train") })

                // The guide work as the app's launch and period run it.
                val outcome = ProviderStandIn.runGuideWork(activity)
                assertEquals(ListenableWorker.Result.success(), outcome)
                assertTrue(server.output.toString(), server.output.any { it.startsWith("GET /xmltv.php") })

                // Edited to a playlist that lists another film: the new one comes and the dropped one goes.
                playlist.writeText(playlist.readText().replace("Night Train", "Paper Moon Hotel"))
                ProviderStandIn.tab(activity, R.string.nav_settings)
                AppStart.click(activity, activity.getString(R.string.category_option_edit))
                AppStart.settle(activity)
                ProviderStandIn.save(activity, "Name" to "Playlist 2")
                val edited = ProviderStandIn.tab(activity, R.string.nav_movies)
                assertTrue(edited.toString(), "Paper Moon Hotel" in edited && "Night Train" !in edited)
            }
        }
    }
}
