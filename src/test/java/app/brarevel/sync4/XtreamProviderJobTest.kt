package app.brarevel.sync4

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/** An Xtream provider added from the welcome screen against the provider stand-in shows its catalog. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class XtreamProviderJobTest {
    @Test
    fun aRefusedPasswordStaysOnTheSetupAndTheRightOneShowsThePanelsChannelsFilmsAndSeries() {
        ProviderStandIn.start().use { server ->
            ProviderStandIn.addProvider(
                "Xtream", "Name" to "Panel", "Server URL" to server.url, "Username" to ProviderStandIn.USER, "Password" to "wrong",
            ) { activity ->
                val db = ((activity.application as app.brarevel.iptv.StreamVaultApp).generatedComponent() as app.brarevel.iptv.StreamVaultAppComponent)
                    .streamVaultDatabaseProvider.get() as app.brarevel.data.local.StreamVaultDatabase
                // The panel's refusal keeps the form with its message and saves no provider.
                val refused = AppStart.screenTexts(activity)
                assertTrue(refused.toString(), activity.getString(R.string.setup_title) in refused && refused.any { it.contains("refused") })
                // The refusal is said once: the sync's message already holds its cause.
                assertTrue(refused.toString(), refused.single { it.contains("refused") }.split("refused").size == 2)
                assertTrue(kotlinx.coroutines.runBlocking { db.providerRepository().getProviders() }.isEmpty())
                ProviderStandIn.save(activity, "Password" to ProviderStandIn.PASSWORD)

                val news = ProviderStandIn.tab(activity, R.string.nav_live_tv, "News")
                assertTrue(news.toString(), news.any { it.endsWith("Harbour News") } && news.any { it.endsWith("City Report") })
                val sport = ProviderStandIn.tab(activity, R.string.nav_live_tv, "Sport")
                assertTrue(sport.toString(), sport.any { it.endsWith("Goal Line") })
                // A channel the panel keeps an archive of is stored with it (its tv_archive days).
                db.openHelper.readableDatabase.query("SELECT catch_up_supported, catch_up_days FROM channels WHERE name = 'Harbour News'").use {
                    assertTrue(it.moveToFirst() && it.getInt(0) == 1 && it.getInt(1) == 3)
                }
                val films = ProviderStandIn.tab(activity, R.string.nav_movies)
                assertTrue(films.toString(), "Night Train" in films && "Paper Moon Hotel" in films)
                val series = ProviderStandIn.tab(activity, R.string.nav_series)
                assertTrue(series.toString(), "Lighthouse Keepers" in series)
            }
        }
    }

    /**
     * A provider category's series grid reads the category from the panel when it opens (LibraryBrowseLoad, in library order), and again
     * in pages (A-Z) before its first page (LibrarySearchLoader), and by Newest or Updated before its list.
     */
    @Test
    fun aSeriesCategoryIsReadFromThePanelWhenItOpensAndBeforeItsPages() {
        ProviderStandIn.start().use { server ->
            ProviderStandIn.addProvider(
                "Xtream", "Name" to "Panel", "Server URL" to server.url, "Username" to ProviderStandIn.USER, "Password" to ProviderStandIn.PASSWORD,
            ) { activity ->
                val db = ((activity.application as app.brarevel.iptv.StreamVaultApp).generatedComponent() as app.brarevel.iptv.StreamVaultAppComponent)
                    .streamVaultDatabaseProvider.get() as app.brarevel.data.local.StreamVaultDatabase
                // A series the library has lost since the sync comes back from the panel when its category opens.
                // (Room is told of the delete, so the list on screen drops it before the panel is read again.)
                val lose = { db.openHelper.writableDatabase.execSQL("DELETE FROM series WHERE name = ?", arrayOf("Lighthouse Keepers")); db.invalidationTracker.refreshAsync() }
                lose()
                ProviderStandIn.tab(activity, R.string.nav_series, "Drama")
                AppStart.settleUntil { "Lighthouse Keepers" in AppStart.screenTexts(activity) }
                assertTrue(AppStart.screenTexts(activity).toString(), "Lighthouse Keepers" in AppStart.screenTexts(activity))
                lose()
                AppStart.settleUntil { "Lighthouse Keepers" !in AppStart.screenTexts(activity) }
                AppStart.click(activity, "A-Z")
                AppStart.settleUntil { "Lighthouse Keepers" in AppStart.screenTexts(activity) }
                assertTrue(AppStart.screenTexts(activity).toString(), "Lighthouse Keepers" in AppStart.screenTexts(activity))
                assertTrue(server.output.any { "action=get_series&" in it && "category_id=" in it })
                // By Newest (SeriesSyncCoroutine) and by Updated (LibrarySeriesLoader) the category is read again before its list.
                for (order in listOf("Newest", "Updated")) {
                    lose()
                    AppStart.settleUntil { "Lighthouse Keepers" !in AppStart.screenTexts(activity) }
                    AppStart.click(activity, order)
                    AppStart.settleUntil { "Lighthouse Keepers" in AppStart.screenTexts(activity) }
                    assertTrue(order, "Lighthouse Keepers" in AppStart.screenTexts(activity))
                }
            }
        }
    }

    /** An edited provider is synced again from its panel: a renamed channel shows by its new name, and a film the panel dropped goes. */
    @Test
    fun anEditedProviderIsSyncedAgainAndWhatThePanelDroppedGoes() {
        val catalog = java.nio.file.Files.createTempDirectory("panel").toFile().apply { deleteOnExit() }
        java.io.File("src/test/resources/servers/catalog").listFiles()!!.forEach { it.copyTo(java.io.File(catalog, it.name)) }
        java.io.File(catalog, "live.m3u").apply { writeText(readText().replace(",City Report", ",City Report Late")) }
        java.io.File(catalog, "films.m3u").apply { writeText(readText().substringBefore("#EXTINF:-1 tvg-year=\"2018\"")) }
        ProviderStandIn.start().use { server ->
            ProviderStandIn.start(catalog.path).use { moved ->
                ProviderStandIn.addProvider(
                    "Xtream", "Name" to "Panel", "Server URL" to server.url, "Username" to ProviderStandIn.USER, "Password" to ProviderStandIn.PASSWORD,
                ) { activity ->
                    assertTrue("Paper Moon Hotel" in ProviderStandIn.tab(activity, R.string.nav_movies))
                    ProviderStandIn.tab(activity, R.string.nav_settings)
                    AppStart.click(activity, activity.getString(R.string.category_option_edit))
                    AppStart.settle(activity)
                    ProviderStandIn.save(activity, "Server URL" to moved.url)

                    val news = ProviderStandIn.tab(activity, R.string.nav_live_tv, "News")
                    assertTrue(news.toString(), news.any { it.endsWith("City Report Late") })
                    val films = ProviderStandIn.tab(activity, R.string.nav_movies)
                    assertTrue(films.toString(), "Night Train" in films && "Paper Moon Hotel" !in films)
                }
            }
        }
    }

    /** An edit of the active provider that the panel refuses stays on the form and says why, as a refused new provider does. */
    @Test
    fun aRefusedEditStaysOnTheFormWithTheRefusal() {
        ProviderStandIn.start().use { server ->
            ProviderStandIn.addProvider(
                "Xtream", "Name" to "Panel", "Server URL" to server.url, "Username" to ProviderStandIn.USER, "Password" to ProviderStandIn.PASSWORD,
            ) { activity ->
                ProviderStandIn.tab(activity, R.string.nav_settings)
                AppStart.click(activity, activity.getString(R.string.category_option_edit))
                AppStart.settle(activity)
                ProviderStandIn.save(activity, "Password" to "wrong")
                val refused = AppStart.screenTexts(activity)
                assertTrue(refused.toString(), activity.getString(R.string.setup_title) in refused && refused.any { it.contains("refused") })
            }
        }
    }

    /**
     * The settings' sync menu refreshes one part of a provider (LoadProvidersCoroutine): Refresh movies reads
     * the panel's films again (a film the library lost comes back) and leaves its live channels as stored.
     */
    @Test
    fun refreshingAProvidersMoviesReadsTheFilmsAgainAndLeavesTheChannels() {
        ProviderStandIn.start().use { server ->
            ProviderStandIn.addProvider(
                "Xtream", "Name" to "Panel", "Server URL" to server.url, "Username" to ProviderStandIn.USER, "Password" to ProviderStandIn.PASSWORD,
            ) { activity ->
                val db = ((activity.application as app.brarevel.iptv.StreamVaultApp).generatedComponent() as app.brarevel.iptv.StreamVaultAppComponent)
                    .streamVaultDatabaseProvider.get() as app.brarevel.data.local.StreamVaultDatabase
                fun stored(table: String, name: String) =
                    db.openHelper.readableDatabase.query("SELECT 1 FROM $table WHERE name = ?", arrayOf(name)).use { it.count }
                db.openHelper.writableDatabase.execSQL("DELETE FROM movies WHERE name = ?", arrayOf("Night Train"))
                db.openHelper.writableDatabase.execSQL("DELETE FROM channels WHERE name = ?", arrayOf("Harbour News"))
                ProviderStandIn.tab(activity, R.string.nav_settings)
                AppStart.click(activity, "Refresh…")
                AppStart.settle(activity)
                val asked = server.output.size
                AppStart.click(activity, "Refresh movies")
                // The sync line ("Panel: Loading movies...") shows while the refresh runs.
                AppStart.settleUntil { stored("movies", "Night Train") == 1 && AppStart.screenTexts(activity).none { it.startsWith("Panel:") } }
                assertEquals(1, stored("movies", "Night Train"))
                assertEquals(0, stored("channels", "Harbour News"))
                val requests = server.output.drop(asked)
                assertTrue(requests.toString(), requests.any { "get_vod_streams" in it } && requests.none { "get_live" in it })
            }
        }
    }

    /**
     * The sync menu's content choice (the first commit's sections and Cancel/Confirm, ProviderContentChoice)
     * loads the sections picked: Movies alone reads the panel's films again and leaves its live channels as stored.
     */
    @Test
    fun theSyncMenusContentChoiceLoadsTheSectionsPicked() {
        ProviderStandIn.start().use { server ->
            ProviderStandIn.addProvider(
                "Xtream", "Name" to "Panel", "Server URL" to server.url, "Username" to ProviderStandIn.USER, "Password" to ProviderStandIn.PASSWORD,
            ) { activity ->
                val db = ((activity.application as app.brarevel.iptv.StreamVaultApp).generatedComponent() as app.brarevel.iptv.StreamVaultAppComponent)
                    .streamVaultDatabaseProvider.get() as app.brarevel.data.local.StreamVaultDatabase
                fun stored(table: String, name: String) =
                    db.openHelper.readableDatabase.query("SELECT 1 FROM $table WHERE name = ?", arrayOf(name)).use { it.count }
                db.openHelper.writableDatabase.execSQL("DELETE FROM movies WHERE name = ?", arrayOf("Night Train"))
                db.openHelper.writableDatabase.execSQL("DELETE FROM channels WHERE name = ?", arrayOf("Harbour News"))
                ProviderStandIn.tab(activity, R.string.nav_settings)
                AppStart.click(activity, "Refresh…")
                AppStart.settle(activity)
                AppStart.click(activity, activity.getString(R.string.selection_title))
                AppStart.settle(activity)
                val shown = AppStart.screenTexts(activity)
                assertTrue(shown.toString(), "Series" in shown && "Guide" in shown)
                val asked = server.output.size
                // The section's row, below the tabs' Movies.
                AppStart.nodes(activity.window.decorView).last {
                    it.config.getOrNull(SemanticsActions.OnClick) != null &&
                        it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } == listOf("Movies")
                }.config[SemanticsActions.OnClick].action!!.invoke()
                AppStart.settle(activity)
                AppStart.click(activity, activity.getString(R.string.selection_action_confirm))
                AppStart.settleUntil { stored("movies", "Night Train") == 1 && AppStart.screenTexts(activity).none { it.startsWith("Panel:") } }
                assertEquals(1, stored("movies", "Night Train"))
                assertEquals(0, stored("channels", "Harbour News"))
                val requests = server.output.drop(asked)
                assertTrue(requests.toString(), requests.any { "get_vod_streams" in it } && requests.none { "get_live" in it })
                assertTrue(AppStart.screenTexts(activity).none { it == activity.getString(R.string.selection_action_confirm) })
            }
        }
    }

    /** The active provider deleted in the settings takes its categories and channels off Live TV. */
    @Test
    fun deletingTheActiveProviderTakesItsChannelsOffLiveTv() {
        ProviderStandIn.start().use { server ->
            ProviderStandIn.addProvider(
                "Xtream", "Name" to "Panel", "Server URL" to server.url, "Username" to ProviderStandIn.USER, "Password" to ProviderStandIn.PASSWORD,
            ) { activity ->
                assertTrue(ProviderStandIn.tab(activity, R.string.nav_live_tv, "News").any { it.endsWith("Harbour News") })
                ProviderStandIn.tab(activity, R.string.nav_settings)
                AppStart.click(activity, "Delete")
                AppStart.settle(activity)
                AppStart.click(activity, "Delete")
                AppStart.settleUntil { "Provider deleted" in AppStart.screenTexts(activity) }
                val live = ProviderStandIn.tab(activity, R.string.nav_live_tv)
                assertTrue(live.toString(), live.none { it.endsWith("Harbour News") || it == "News" })
            }
        }
    }

    /** A provider whose guide is set to Disabled in its form: the background guide work leaves its guide alone. */
    @Test
    fun theGuideWorkReadsNoGuideOfAProviderWhoseGuideIsDisabled() {
        ProviderStandIn.start().use { server ->
            AppStart.onScreen(route = null, m3u = null, query = null) { activity ->
                AppStart.click(activity, activity.getString(R.string.action_add_source))
                AppStart.settle(activity)
                AppStart.click(activity, "Xtream")
                AppStart.settle(activity)
                AppStart.click(activity, "Disabled")
                ProviderStandIn.save(activity, "Name" to "Panel", "Server URL" to server.url, "Username" to ProviderStandIn.USER, "Password" to ProviderStandIn.PASSWORD)
                assertTrue(ProviderStandIn.tab(activity, R.string.nav_live_tv, "News").any { it.endsWith("Harbour News") })

                assertEquals(androidx.work.ListenableWorker.Result.success(), ProviderStandIn.runGuideWork(activity))
                assertTrue(server.output.toString(), server.output.none { "xmltv.php" in it })
            }
        }
    }
}
