/*
 * Drives the welcome screen under StartRunner and Robolectric to add a Jellyfin server served by
 * ProviderStandIn, then checks the visible texts of the Movies and Series tabs. Each server is
 * opened in a use block so it closes when its test ends. One test signs in by password after a
 * refusal, one by a Quick Connect code the server approves, and one edits the address over to a
 * second server that serves a trimmed catalog copy.
 */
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

/** A Jellyfin server added from the welcome screen against the provider stand-in, by password or Quick Connect. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class JellyfinProviderJobTest {
    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneShowsTheLibrarysFilmsAndSeries() {
        ProviderStandIn.start().use { server ->
            ProviderStandIn.addProvider(
                "Jellyfin", "Name" to "Den", "Server URL" to server.url, "Username" to ProviderStandIn.USER, "Password" to "wrong",
            ) { activity ->
                val refused = AppStart.screenTexts(activity)
                // The refused sign-in must keep the setup title on screen and show an HTTP 401
                // text; the screen texts are the failure message, so a failed run shows what was
                // visible.
                assertTrue(refused.toString(), activity.getString(R.string.setup_title) in refused && refused.any { it.contains("HTTP 401") })

                // Saving the corrected password on the same form brings the library in; no second
                // provider is added.
                ProviderStandIn.save(activity, "Password" to ProviderStandIn.PASSWORD)

                val films = ProviderStandIn.tab(activity, R.string.nav_movies)
                assertTrue(films.toString(), "Night Train" in films && "Paper Moon Hotel" in films)
                val series = ProviderStandIn.tab(activity, R.string.nav_series)
                assertTrue(series.toString(), "Lighthouse Keepers" in series)
            }
        }
    }

    @Test
    fun quickConnectShowsTheServersCodeAndOnceItIsApprovedTheLibraryComesIn() {
        ProviderStandIn.start().use { server ->
            AppStart.onScreen(route = null, m3u = null, query = null) { activity ->
                AppStart.click(activity, activity.getString(R.string.action_add_source))
                AppStart.settle(activity)
                AppStart.click(activity, "Jellyfin")
                AppStart.settle(activity)
                ProviderStandIn.fill(activity, "Name", "Den")
                // Quick Connect takes the address as typed, spaces around it aside.
                ProviderStandIn.fill(activity, "Server URL", " ${server.url} ")
                AppStart.settle(activity)
                AppStart.click(activity, activity.getString(R.string.provider_action_quick_connect))
                // Matches a standalone run of exactly six digits, the shape of the code the screen
                // is expected to show.
                val code = Regex("\\b\\d{6}\\b")
                // The code arrives asynchronously, so the test waits until some text holds it;
                // firstNotNullOf then takes the first match.
                AppStart.settleUntil { AppStart.screenTexts(activity).any { code.containsMatchIn(it) } }
                val shown = AppStart.screenTexts(activity).firstNotNullOf { code.find(it)?.value }

                // The code is approved on the server, as a signed-in user approves it there.
                server.type(shown)
                // The setup title leaving the screen marks the sign-in as done; the extra settle
                // lets the library finish drawing before the tab is read.
                AppStart.settleUntil { activity.getString(R.string.setup_title) !in AppStart.screenTexts(activity) }
                AppStart.settle(activity)

                val films = ProviderStandIn.tab(activity, R.string.nav_movies)
                assertTrue(films.toString(), "Night Train" in films)
            }
        }
    }

    /** A server synced again after an edit: a film it no longer lists goes from the library. */
    @Test
    fun anEditedServerIsSyncedAgainAndAFilmItDroppedGoes() {
        val catalog = java.nio.file.Files.createTempDirectory("library").toFile().apply { deleteOnExit() }
        java.io.File("src/test/resources/servers/catalog").listFiles()!!.forEach { it.copyTo(java.io.File(catalog, it.name)) }
        // Cuts films.m3u just before the entry whose EXTINF carries tvg-year 2018, so the second
        // server lists only the films above it; the last assertion relies on Night Train lying
        // above that point and Paper Moon Hotel not.
        java.io.File(catalog, "films.m3u").apply { writeText(readText().substringBefore("#EXTINF:-1 tvg-year=\"2018\"")) }
        // Both servers run at once: the first serves the full catalog and moved serves the trimmed
        // copy, so only the edited Server URL decides what the second sync sees.
        ProviderStandIn.start().use { server ->
            ProviderStandIn.start(catalog.path).use { moved ->
                ProviderStandIn.addProvider(
                    "Jellyfin", "Name" to "Den", "Server URL" to server.url, "Username" to ProviderStandIn.USER, "Password" to ProviderStandIn.PASSWORD,
                ) { activity ->
                    assertTrue("Paper Moon Hotel" in ProviderStandIn.tab(activity, R.string.nav_movies))
                    // Opening Settings is what puts the provider's edit action on screen; the
                    // texts it returns go unused.
                    ProviderStandIn.tab(activity, R.string.nav_settings)
                    AppStart.click(activity, activity.getString(R.string.category_option_edit))
                    AppStart.settle(activity)
                    ProviderStandIn.save(activity, "Server URL" to moved.url)

                    val films = ProviderStandIn.tab(activity, R.string.nav_movies)
                    assertTrue(films.toString(), "Night Train" in films && "Paper Moon Hotel" !in films)
                }
            }
        }
    }
}
