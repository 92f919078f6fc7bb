/*
 * Robolectric tests drive the guide screen's EPG override panel through Compose semantics actions
 * and check the outcome both in the view model's filterStateFlow and in the channel_epg_mappings
 * table. Each test first creates an M3U provider with one programme on air through oneOnAir, then
 * onGuide hosts EpgScreen on a fresh LiveChannelsViewModel in a plain activity, runs the checks
 * and cancels the view model's scope afterwards. The click and top helpers search only the most
 * recently added window root, so they see the panel's dialog rather than the screen beneath it.
 * Loads run asynchronously, so each assertion is preceded by an AppStart.settleUntil wait for the
 * state it checks.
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
import androidx.lifecycle.viewModelScope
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * Choose EPG in a programme's details lists the guide channels of the provider's EPG sources (the first commit's
 * ChannelDetails panel): a choice maps the channel to it, and Remove drops that manual choice again; a source added
 * there joins the channel's provider and its guide channels become the choices.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class EpgOverrideTest {
    private val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
    private val c = app.generatedComponent() as StreamVaultAppComponent
    private val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase

    @Test
    fun aChosenGuideChannelBecomesTheChannelsManualMapping() {
        val providerId = oneOnAir()
        val sql = db.openHelper.writableDatabase
        // The source row gets the fixed id 5, so the link row and the guide channel rows below can
        // refer to it.
        sql.execSQL("INSERT INTO epg_sources (id, name, url, enabled, last_refresh_at, last_success_at, priority, created_at, updated_at) VALUES (5, 'Extra guide', 'http://example.invalid/guide.xml', 1, 0, 0, 0, 0, 0)")
        // The link row binds source 5 to the provider that oneOnAir returned, so the guide
        // channels of source 5 become this channel's candidates.
        sql.execSQL("INSERT INTO provider_epg_sources (provider_id, epg_source_id, priority, enabled) VALUES (?, 5, 0, 1)", arrayOf<Any>(providerId))
        // Two guide channels are inserted so that the search below can show its effect, narrowing
        // two candidates down to one.
        sql.execSQL("INSERT INTO epg_channels (epg_source_id, xmltv_channel_id, display_name) VALUES (5, 'one.hd', 'One HD')")
        sql.execSQL("INSERT INTO epg_channels (epg_source_id, xmltv_channel_id, display_name) VALUES (5, 'two.hd', 'Two HD')")
        onGuide { activity, viewModel ->
            click("Morning News")
            click(activity.getString(R.string.select_epg_channel))
            // The search text narrows the choices.
            AppStart.settleUntil { viewModel.filterStateFlow.value.candidates.size == 2 }
            // The first node that accepts SetText is taken as the search field, and its text is
            // set directly through the action rather than typed.
            top().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("one"))
            AppStart.settleUntil { viewModel.filterStateFlow.value.let { it.searchQuery == "one" && it.candidates.size == 1 } }
            assertEquals(listOf("One HD"), viewModel.filterStateFlow.value.candidates.map { it.displayName })
            // Each choice names its guide source and channel under its name (the first commit's EpgCandidateItem).
            val sourceShown = { top().any { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Extra guide  •  one.hd" } == true } }
            AppStart.settleUntil(sourceShown)
            assertTrue(sourceShown())
            click("One HD")
            // Lists the rows flagged is_manual_override = 1 as "source id/xmltv id/match type",
            // for example "5/one.hd/MANUAL".
            val manual = {
                val mappings = ArrayList<String>()
                db.openHelper.readableDatabase.query("SELECT epg_source_id, xmltv_channel_id, match_type FROM channel_epg_mappings WHERE is_manual_override = 1").use {
                    while (it.moveToNext()) mappings.add("${it.getLong(0)}/${it.getString(1)}/${it.getString(2)}")
                }
                mappings
            }
            // Waits for both the new row and the panel state to return to its default value, so
            // neither assertion below runs before the choice has been saved.
            AppStart.settleUntil { manual().isNotEmpty() && viewModel.filterStateFlow.value == EpgOverrideUiState() }
            assertEquals(listOf("5/one.hd/MANUAL"), manual())
            assertEquals(EpgOverrideUiState(), viewModel.filterStateFlow.value)

            // The panel offers Remove for the manual choice: the channel's mapping stays, no longer manual.
            click("Morning News")
            click(activity.getString(R.string.select_epg_channel))
            // Remove is clicked only after the loaded mapping reports itself as a manual override.
            AppStart.settleUntil { viewModel.filterStateFlow.value.currentMapping?.isManualOverride == true }
            click(activity.getString(R.string.remove))
            AppStart.settleUntil { manual().isEmpty() }
            assertEquals(emptyList<String>(), manual())
        }
    }

    @Test
    fun anAddedSourcesChannelsAreOffered() {
        val guide = java.io.File.createTempFile("guide", ".xml").apply {
            writeText("<tv><channel id=\"one.hd\"><display-name>One HD</display-name></channel></tv>")
        }
        oneOnAir()
        onGuide { activity, viewModel ->
            click("Morning News")
            click(activity.getString(R.string.select_epg_channel))
            click(activity.getString(R.string.action_add_source))
            // Opening the form leaves three text fields in the window. The code takes the second
            // as the source name and the third as the URL, so it depends on the tree order that
            // top returns.
            AppStart.settleUntil { top().count { it.config.getOrNull(SemanticsActions.SetText) != null } == 3 }
            val fields = top().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Extra guide"))
            fields[2].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("file://" + guide.absolutePath))
            // Settling lets the typed values reach the form before Save is clicked.
            AppStart.settle(activity)
            click(activity.getString(R.string.form_action_save))

            // The source is read and its channels mapped off the main thread: wait until the choices are loaded again.
            AppStart.settleUntil { viewModel.filterStateFlow.value.let { !it.isLoading && it.candidates.isNotEmpty() } }
            val state = viewModel.filterStateFlow.value
            assertEquals(null, state.error)
            // Each candidate is flattened to "source name/xmltv id/display name", so the source,
            // the channel and its label are all checked in one comparison.
            assertEquals(listOf("Extra guide/one.hd/One HD"), state.candidates.map { "${it.epgSourceName}/${it.xmltvChannelId}/${it.displayName}" })
        }
    }

    /** An M3U provider whose channel One (guide id "one") has Morning News on air; its id. */
    private fun oneOnAir(): Long {
        // The playlist's tvg-id "one" matches the channelId of the programme inserted below, which
        // ties the programme to this channel.
        val playlist = java.io.File.createTempFile("list", ".m3u").apply {
            writeText("#EXTM3U\n#EXTINF:-1 tvg-id=\"one\",One\nhttp://example.invalid/1.ts\n")
        }
        // The programme runs from ten minutes before now (600_000 ms) to twenty minutes after now
        // (1_200_000 ms), so it is on air when the guide opens.
        val now = System.currentTimeMillis()
        return runBlocking {
            // The cast to Result.Success makes a failed save throw here instead of letting the
            // test go on without a provider.
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
                "file://" + playlist.absolutePath, "Home", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
            ) as Result.Success).data
            db.catalogueSource().insertPrograms(
                listOf(ProgramEntity(providerId = provider.id, channelId = "one", title = "Morning News", startTime = now - 600_000L, endTime = now + 1_200_000L)),
            )
            provider.id
        }
    }

    /** The guide screen on a view model of its own, in a plain activity; both are closed after [check]. */
    private fun onGuide(check: (ComponentActivity, LiveChannelsViewModel) -> Unit) {
        // Building a new ViewModelCImpl gives each test its own view model instead of one shared
        // between tests.
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).epgViewModelProvider.get() as LiveChannelsViewModel
        try {
            AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
                activity.setContent {
                    EpgScreen(onPlayChannel = { _, _, _, _, _ -> }, onPlayArchive = { _, _, _, _, _, _ -> }, viewModel = viewModel)
                }
                check(activity, viewModel)
            }
        } finally {
            // The scope is cancelled in finally, so the view model's loads and collectors stop
            // even when check fails.
            viewModel.viewModelScope.cancel()
        }
    }

    /** Clicks the one clickable node of the topmost window whose first text is [label], once it shows. */
    private fun click(label: String) {
        val find = {
            top().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == label }
        }
        // Waits until exactly one node matches. The assertion that follows reports the label if
        // the wait ended without a single match.
        AppStart.settleUntil { find().size == 1 }
        val found = find()
        assertEquals("clickable \"$label\"", 1, found.size)
        // The click is made by invoking the node's OnClick action directly, not by dispatching a
        // touch.
        found.single().config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The semantics nodes of the topmost window (the dialog), in order. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun top(): List<SemanticsNode> {
        val found = ArrayList<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            found.add(node)
            // The tree is walked depth-first with each parent added before its children, so the
            // returned list follows screen tree order.
            node.children.forEach(::collect)
        }
        fun walk(view: View) {
            // Compose roots are measured and laid out before their semantics are read so that the
            // tree reflects the latest recomposition. Other view groups are searched child by
            // child, and plain views are skipped.
            when (view) {
                is ViewRootForTest -> { view.measureAndLayoutForTest(); collect(view.semanticsOwner.rootSemanticsNode) }
                is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        val global = Class.forName("android.view.WindowManagerGlobal")
        // Reflection reads the private mViews list of WindowManagerGlobal, which holds the root
        // view of every window in the order the windows were added.
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Only the last root, the most recently added window, is walked, so nodes of the screen
        // beneath an open dialog are left out.
        walk(roots.filterIsInstance<View>().last())
        return found
    }
}
