/*
 * Drives the guide screen under Robolectric. It saves a two-channel M3U provider and two
 * programmes through the app's dependency component, renders EpgScreen with a view model built
 * from that same component, and then acts on Compose semantics nodes. Each step goes through top,
 * which waits until find reports exactly one matching node in the last-added window and then runs
 * an action on it. A dialog opened by one step is therefore where the next step looks.
 */
package app.guide

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The guide's search: the typed text narrows the guide to the matching programme, and its match opens the programme. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class EpgSearchTest {
    @Test
    fun aProgrammeTitleNarrowsTheGuideAndItsMatchOpensTheProgramme() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        // The two entries carry tvg-id values "one" and "two", the same channel ids the inserted
        // programmes use, which ties each programme to a channel.
        val playlist = java.io.File.createTempFile("list", ".m3u").apply {
            writeText(
                "#EXTM3U\n#EXTINF:-1 tvg-id=\"one\",One\nhttp://example.invalid/1.ts\n" +
                    "#EXTINF:-1 tvg-id=\"two\",Two\nhttp://example.invalid/2.ts\n",
            )
        }
        // Times are relative to one clock reading. "Morning News" began 10 minutes ago and ends in
        // 20, so it is on air when the guide first shows; "Evening Film" starts in 10 minutes.
        val now = System.currentTimeMillis()
        runBlocking {
            // The cast to Result.Success makes a failed save stop the test here with a
            // ClassCastException; its data supplies the provider id the programmes are stored
            // under.
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
                "file://" + playlist.absolutePath, "Home", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
            ) as Result.Success).data
            (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).catalogueSource().insertPrograms(
                listOf(
                    ProgramEntity(providerId = provider.id, channelId = "one", title = "Morning News", startTime = now - 600_000L, endTime = now + 1_200_000L),
                    ProgramEntity(providerId = provider.id, channelId = "two", title = "Evening Film", startTime = now + 600_000L, endTime = now + 3_600_000L),
                ),
            )
        }
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).epgViewModelProvider.get() as LiveChannelsViewModel
        AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
            activity.setContent {
                EpgScreen(onPlayChannel = { _, _, _, _, _ -> }, onPlayArchive = { _, _, _, _, _, _ -> }, viewModel = viewModel)
            }
            // Loading is asynchronous, so the screen is settled until the current programme shows;
            // each assertion's message lists the texts on screen.
            AppStart.settleUntil { "Morning News" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "Morning News" in AppStart.screenTexts(activity))

            top(activity.getString(R.string.search)) { it.config[SemanticsActions.OnClick].action!!.invoke() }
            // On a TV the field takes text once its surface is clicked.
            top(activity.getString(R.string.search_field_hint)) { it.config[SemanticsActions.OnClick].action!!.invoke() }
            // A null label selects the single node that accepts SetText, whatever its text; the
            // lowercase query "film" is expected to leave "Evening Film" in the guide.
            top(null) { it.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("film")) }
            // Waits for the whole result of the filter, with the current programme gone and the
            // match still present, before asserting either.
            AppStart.settleUntil { "Morning News" !in AppStart.screenTexts(activity) && "Evening Film" in AppStart.screenTexts(activity) }

            assertFalse(AppStart.screenTexts(activity).toString(), "Morning News" in AppStart.screenTexts(activity))
            assertTrue(AppStart.screenTexts(activity).toString(), "Evening Film" in AppStart.screenTexts(activity))
            top("Evening Film") { it.config[SemanticsActions.OnClick].action!!.invoke() }
            // The empty action makes finding exactly one watch action in the top window the whole
            // check.
            top(activity.getString(R.string.epg_action_watch)) { }
            // The guide's work ends with the test.
            viewModel.viewModelScope.cancel()
        }
    }

    /**
     * Runs [action] on the one node of the topmost window (the dialog) that is clickable with merged texts
     * beginning with [label], or, for a null label, that takes text.
     */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun top(label: String?, action: (SemanticsNode) -> Unit) {
        AppStart.settleUntil { find(label).size == 1 }
        val found = find(label)
        assertEquals("\"$label\" in the top window", 1, found.size)
        action(found.single())
    }

    /**
     * Matches, for a label, nodes with a click action whose first Text entry equals it exactly,
     * and for null any node with a SetText action.
     */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun find(label: String?): List<SemanticsNode> {
        val found = ArrayList<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }
            val hit = if (label == null) node.config.getOrNull(SemanticsActions.SetText) != null
            else node.config.getOrNull(SemanticsActions.OnClick) != null && texts?.firstOrNull() == label
            if (hit) found.add(node)
            node.children.forEach(::collect)
        }
        // Descends view groups to each Compose root, measuring and laying it out first so its
        // semantics reflect the latest composition; other views are skipped.
        fun walk(view: View) {
            when (view) {
                is ViewRootForTest -> { view.measureAndLayoutForTest(); collect(view.semanticsOwner.rootSemanticsNode) }
                is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        // Reads the framework's private root-view list from the WindowManagerGlobal singleton by
        // reflection; its last entry is the most recently added window, and an empty list makes
        // last() throw.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        walk(roots.filterIsInstance<View>().last())
        return found
    }
}
