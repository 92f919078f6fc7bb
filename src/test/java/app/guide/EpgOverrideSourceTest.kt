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
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The EPG override adds an XMLTV source to the channel's provider; its guide channels become the choices. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class EpgOverrideSourceTest {
    @Test
    fun anAddedSourcesChannelsAreOffered() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val playlist = java.io.File.createTempFile("list", ".m3u").apply {
            writeText("#EXTM3U\n#EXTINF:-1 tvg-id=\"one\",One\nhttp://example.invalid/1.ts\n")
        }
        val guide = java.io.File.createTempFile("guide", ".xml").apply {
            writeText("<tv><channel id=\"one.hd\"><display-name>One HD</display-name></channel></tv>")
        }
        val now = System.currentTimeMillis()
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
                "file://" + playlist.absolutePath, "Home", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
            ) as Result.Success).data
            (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).catalogueSource().insertPrograms(
                listOf(ProgramEntity(providerId = provider.id, channelId = "one", title = "Morning News", startTime = now - 600_000L, endTime = now + 1_200_000L)),
            )
        }
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).epgViewModelProvider.get() as LiveChannelsViewModel
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            EpgScreen(onPlayChannel = { _, _, _, _, _ -> }, onPlayArchive = { _, _, _, _, _, _ -> }, viewModel = viewModel)
        }
        click("Morning News")
        click(activity.getString(R.string.select_epg_channel))
        click(activity.getString(R.string.action_add_source))
        AppStart.settleUntil { top().count { it.config.getOrNull(SemanticsActions.SetText) != null } == 3 }
        val fields = top().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Extra guide"))
        fields[2].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("file://" + guide.absolutePath))
        AppStart.settle(activity)
        click(activity.getString(R.string.form_action_save))

        // The source is read and its channels mapped off the main thread: wait until the choices are loaded again.
        AppStart.settleUntil { viewModel.filterStateFlow.value.let { !it.isLoading && it.candidates.isNotEmpty() } }

        val state = viewModel.filterStateFlow.value
        assertEquals(null, state.error)
        assertEquals(listOf("Extra guide/one.hd/One HD"), state.candidates.map { "${it.epgSourceName}/${it.xmltvChannelId}/${it.displayName}" })
        viewModel.viewModelScope.cancel()
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the one clickable node of the topmost window whose merged texts begin with [label], once it shows. */
    private fun click(label: String) {
        val find = {
            top().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == label }
        }
        AppStart.settleUntil { find().size == 1 }
        val found = find()
        assertEquals("clickable \"$label\"", 1, found.size)
        found.single().config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The semantics nodes of the topmost window (the dialog), in order. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun top(): List<SemanticsNode> {
        val found = ArrayList<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            found.add(node)
            node.children.forEach(::collect)
        }
        fun walk(view: View) {
            when (view) {
                is ViewRootForTest -> { view.measureAndLayoutForTest(); collect(view.semanticsOwner.rootSemanticsNode) }
                is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        walk(roots.filterIsInstance<View>().last())
        return found
    }
}
