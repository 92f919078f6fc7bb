package app.brarevel.sync4

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.net.ProviderQrPairingStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import provider.ProviderSetupRoute

/** The provider setup screen on the component's view model: QR pairing. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class ProviderSetupScreenTest {
    private fun open(): Pair<ComponentActivity, ProviderSetupViewModel> {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val viewModel = ViewModelCImpl(app.generatedComponent() as StreamVaultAppComponent, null, SavedStateHandle())
            .providerSetupViewModelProvider.get() as ProviderSetupViewModel
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ProviderSetupRoute(onFinished = {}, onBack = {}, providerId = null, importUri = null, viewModel = viewModel) }
        AppStart.settle(activity)
        return activity to viewModel
    }

    @Test
    fun pairWithPhoneOpensASessionTheScreenShowsAndLeavingClosesIt() {
        val (activity, viewModel) = open()
        click(activity, "M3U")
        AppStart.settle(activity)
        click(activity, activity.getString(R.string.provider_action_pair_phone))
        AppStart.settle(activity)

        val state = viewModel.pairingState.value
        val texts = AppStart.screenTexts(activity)
        assertNotEquals(ProviderQrPairingStatus.IDLE, state.status)
        if (state.status == ProviderQrPairingStatus.READY) {
            assertTrue(texts.toString(), state.url!! in texts && activity.getString(R.string.download_status_downloading) in texts)
        } else {
            assertTrue(texts.toString(), state.message!! in texts && activity.getString(R.string.download_status_error) in texts)
        }

        activity.setContent { }
        AppStart.settle(activity)
        assertEquals(ProviderQrPairingStatus.IDLE, viewModel.pairingState.value.status)
    }

    /** Clicks the clickable node whose merged texts are [label]. */
    private fun click(activity: ComponentActivity, label: String) {
        val found = ArrayList<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }
            if (node.config.getOrNull(SemanticsActions.OnClick) != null && texts == listOf(label)) found.add(node)
            node.children.forEach(::collect)
        }
        fun walk(view: View) {
            when (view) {
                is ViewRootForTest -> collect(view.semanticsOwner.rootSemanticsNode)
                is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        walk(activity.window.decorView)
        assertEquals("clickable \"$label\"", 1, found.size)
        found.single().config[SemanticsActions.OnClick].action!!.invoke()
    }
}
