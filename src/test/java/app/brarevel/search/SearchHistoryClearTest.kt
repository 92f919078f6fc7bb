package app.brarevel.search

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The search screen opened from the start with queries remembered on the active provider. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class SearchHistoryClearTest {
    @Test
    fun clearHistoryForgetsTheTabsQueriesOnTheProvider() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        val playlist = File.createTempFile("search", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n#EXTINF:-1 group-title=\"Movies\",Film\nhttp://example.invalid/film.mp4\n") }
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        val providerId = runBlocking {
            providers.saveM3u("file://" + playlist.absolutePath, "Den", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
            providers.observeActiveProvider().first()!!.id
        }
        // Two queries of the All tab on this provider, one of the Movies tab.
        listOf("sport" to "ALL", "news" to "ALL", "drama" to "MOVIES").forEach { (query, scope) ->
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO search_history (query, category, last_searched_at, provider_id, search_count, use_count, last_result_count) VALUES (?, ?, 1, ?, 1, 0, 0)",
                arrayOf<Any>(query, scope, providerId),
            )
        }
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()) { activity ->
            AppStart.settle(activity)
            AppStart.click(activity, "Search")
            AppStart.settleUntil { "sport" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "news" in AppStart.screenTexts(activity))
            // The tabs (the first commit's SearchTabChipRow): Movies shows its own query and is marked selected; then All again.
            fun tab(title: String) = AppStart.nodes(activity.window.decorView).single { SemanticsProperties.Selected in it.config && it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(title) }
            tab("Movies").config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settleUntil { "drama" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "sport" !in AppStart.screenTexts(activity) && tab("Movies").config.getOrNull(SemanticsProperties.StateDescription) == "Selected")
            tab("All").config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settleUntil { "sport" in AppStart.screenTexts(activity) }
            // A recent query's card (the first commit's SearchRecentChipItem), described as "Search for sport", puts it in the field.
            fun field() = AppStart.nodes(activity.window.decorView).first { SemanticsActions.SetText in it.config }
            AppStart.nodes(activity.window.decorView).single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(app.getString(R.string.a11y_search_suggestion, "sport")) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settleUntil { field().config.getOrNull(SemanticsProperties.EditableText)?.text == "sport" }
            assertTrue(field().config.getOrNull(SemanticsProperties.EditableText)?.text == "sport")
            field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
            AppStart.settleUntil { "news" in AppStart.screenTexts(activity) }
            AppStart.click(activity, app.getString(R.string.search_clear_history))
            AppStart.settleUntil { "sport" !in AppStart.screenTexts(activity) }
            assertFalse(AppStart.screenTexts(activity).toString(), "news" in AppStart.screenTexts(activity))
            // A long press on a movie result (MovieList, SelectionHandler 0) asks for the PIN to lock its category.
            fun type(text: String) = AppStart.nodes(activity.window.decorView).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            type("Film")
            fun film() = AppStart.nodes(activity.window.decorView).filter { SemanticsActions.OnLongClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Film" }
            AppStart.settleUntil { film().size == 1 }
            film().single().config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val pin = ShadowDialog.getLatestDialog()
            assertTrue(app.getString(R.string.pin_enter_title) in AppStart.nodes(pin.window!!.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })
            // Its Cancel (GuardedAction 16) counts once the keypad shows, half a second in.
            AppStart.settleUntil {
                if (pin.isShowing) AppStart.nodes(pin.window!!.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Cancel" && SemanticsActions.OnClick in it.config }
                    ?.let { it.config[SemanticsActions.OnClick].action!!.invoke() }
                !pin.isShowing
            }
            // A query that finds nothing shows the first commit's no-results card (NoResultsContent); its Clear search empties the field.
            type("zzqx")
            AppStart.settleUntil { app.getString(R.string.search_no_results_title) in AppStart.screenTexts(activity) }
            AppStart.click(activity, app.getString(R.string.search_no_results_action))
            AppStart.settleUntil { field().config.getOrNull(SemanticsProperties.EditableText)?.text == "" }
            assertFalse(AppStart.screenTexts(activity).toString(), app.getString(R.string.search_no_results_title) in AppStart.screenTexts(activity))
            // A typed query shows the matching channel in the channel results (ContentListSection); a click opens it.
            type("One")
            fun result() = AppStart.nodes(activity.window.decorView).filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "One" }
            AppStart.settleUntil { result().size == 1 }
            // The surface (the first commit's SearchContent variant 1) counts the results and says how to open one.
            assertTrue(AppStart.screenTexts(activity).toString(), app.getString(R.string.search_results_title, 1) in AppStart.screenTexts(activity) &&
                app.getString(R.string.search_results_body) in AppStart.screenTexts(activity))
            result().single().config[SemanticsActions.OnClick].action!!.invoke()
            // The player opens on it, its overlay naming the channel by number and name.
            AppStart.settleUntil { "1  One" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "1  One" in AppStart.screenTexts(activity))
        }
        val left = db.openHelper.readableDatabase.query("SELECT query FROM search_history").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
        assertTrue(left.toString(), left == listOf("drama"))
    }
}
