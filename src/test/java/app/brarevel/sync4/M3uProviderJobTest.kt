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

/** Job 9: an M3U provider added with VOD classification on files the playlist's films under Movies, its channels under Live TV. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class M3uProviderJobTest {
    @Test
    fun withVodClassificationTheFilmsLandInMovies() {
        ProviderStandIn.start().use { server ->
            val activity = AppStart.launch(route = null, m3u = null, query = null)
            AppStart.click(activity, activity.getString(R.string.action_add_source))
            AppStart.settle(activity)
            AppStart.click(activity, "M3U")
            AppStart.settle(activity)
            AppStart.click(activity, "VOD classification")
            val playlist = "${server.url}/get.php?username=${ProviderStandIn.USER}&password=${ProviderStandIn.PASSWORD}&type=m3u_plus"
            ProviderStandIn.save(activity, "Name" to "Playlist", "M3U URL" to playlist)

            val films = ProviderStandIn.tab(activity, R.string.nav_movies)
            assertTrue(films.toString(), "Night Train" in films && "Paper Moon Hotel" in films)
            val news = ProviderStandIn.tab(activity, R.string.nav_live_tv, "News")
            assertTrue(news.toString(), news.any { it.endsWith("Harbour News") } && news.none { it.endsWith("Night Train") })
        }
    }
}
