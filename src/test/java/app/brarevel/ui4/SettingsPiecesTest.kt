/*
 * Runs pieces of the settings screen in a plain ComponentActivity with a MainViewModel built by
 * hand over the app component, opened on one section for each test. The crash report tests write
 * the report file before the screen opens. The delete test finds the dialog's own window through
 * WindowManagerGlobal's private list of views, then focuses the report and scrolls it with the
 * D-pad through that window's semantics tree before clicking its Delete. The adult content test
 * clicks Shown and then Hidden, and polls the stored flag after each.
 */
package app.brarevel.ui4

import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.semantics.getAllSemanticsNodes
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
import app.brarevel.crash.CrashReportStorage
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.brarevel.settings.ParentalControlRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The first commit's settings pieces on the settings screen: the crash report dialog's buttons, the adult content switch. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class SettingsPiecesTest {
    private val app get() = ApplicationProvider.getApplicationContext<StreamVaultApp>()

    /** Runs [check] on the settings screen of a new MainViewModel, opened on [section]. */
    private fun onSettings(section: String, check: (MainViewModel, ComponentActivity) -> Unit) {
        // A new ViewModelCImpl with an empty SavedStateHandle gives each test its own
        // MainViewModel, which is the same instance the screen gets and the check reads.
        val viewModel = ViewModelCImpl(app.generatedComponent() as StreamVaultAppComponent, null, SavedStateHandle()).settingsViewModelProvider.get() as MainViewModel
        AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
            activity.setContent { SettingsScreen(onNavigate = {}, onBack = {}, onContentAction = null, onContentResult = null, initialSection = section, viewModel = viewModel) }
            // Settles the screen before check runs, so check sees what the first composition
            // loaded.
            AppStart.settle(activity)
            check(viewModel, activity)
        }
    }

    /** The node of the crash report's text in the dialog window [root]. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun reportNode(root: View): SemanticsNode {
        // Searches depth-first for a Compose root, lays it out, then takes the first merged
        // semantics node whose text contains "C.kt:1)". The closing parenthesis matches only the
        // first stack line, not C.kt:10) through C.kt:200).
        fun find(view: View): SemanticsNode? = when (view) {
            is ViewRootForTest -> { view.measureAndLayoutForTest(); view.semanticsOwner.getAllSemanticsNodes(true).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "C.kt:1)" in it.text } } }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The !! fails the test if no report text is found in that window.
        return find(root)!!
    }

    /** The stored crash report, opened from the Diagnostics tab, is deleted by its dialog's Delete (CrashReportActions). */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun theDialogsDeleteRemovesTheReport() {
        // Writes 200 stack lines, enough text for the report to scroll.
        val file = CrashReportStorage.crashFile(app).apply { writeText("Timestamp: 2026-01-01\nException: java.lang.IllegalStateException: boom\n" + (1..200).joinToString("") { "\tat a.b(C.kt:$it)\n" }) }
        onSettings("diagnostics") { viewModel, activity ->
            AppStart.click(activity, "View crash report")
            AppStart.settleUntil { viewModel.uiState.value.pendingCrashReport != null }
            // Runs the main looper once the report is pending, so the dialog's window is attached
            // before it is searched.
            shadowOf(Looper.getMainLooper()).idle()

            // The dialog is a window of its own: its report and Delete are found on the last root view.
            val found = ArrayList<SemanticsNode>()
            // Keeps only clickable nodes whose text is exactly "Delete".
            fun collect(node: SemanticsNode) {
                if (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } == listOf("Delete") && node.config.getOrNull(SemanticsActions.OnClick) != null) found.add(node)
                node.children.forEach(::collect)
            }
            fun walk(view: View) {
                when (view) {
                    is ViewRootForTest -> { view.measureAndLayoutForTest(); collect(view.semanticsOwner.rootSemanticsNode) }
                    is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
                }
            }
            val global = Class.forName("android.view.WindowManagerGlobal")
            // mViews holds every root view the window manager added; the last one is taken as the
            // dialog's.
            val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
            val dialog = roots.filterIsInstance<View>().last()
            walk(dialog)
            // The report is the first commit's focusable text: the D-pad's down key scrolls it.
            val report = reportNode(dialog)
            // Focuses the report and idles, so the D-pad key that follows goes to it.
            report.config[SemanticsActions.RequestFocus].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
            // A scroll value above 0 means the report moved away from its top.
            AppStart.settleUntil { reportNode(dialog).config[SemanticsProperties.VerticalScrollAxisRange].value() > 0f }
            assertTrue(reportNode(dialog).config[SemanticsProperties.VerticalScrollAxisRange].value() > 0f)
            // Collects again after the scroll and uses single(), so exactly one Delete must be
            // found.
            found.clear()
            walk(dialog)
            found.single().config[SemanticsActions.OnClick].action!!.invoke()
            // The report is cleared from the state, and the file is deleted along with it.
            AppStart.settleUntil { viewModel.uiState.value.pendingCrashReport == null }

            assertNull(viewModel.uiState.value.pendingCrashReport)
            assertFalse(file.exists())
        }
    }

    /** A crash report that the last run stored is offered when the settings open (MainViewModel.loadCrashReport). */
    @Test
    fun aStoredCrashReportIsOfferedWhenTheSettingsOpen() {
        // A one-line report; the expected exception is the text after "Exception: " in the file.
        CrashReportStorage.crashFile(app).writeText("Timestamp: 2026-01-01\nException: java.lang.IllegalStateException: boom\n\tat a.b(C.kt:1)\n")
        onSettings("diagnostics") { viewModel, _ ->
            assertTrue(viewModel.uiState.value.pendingCrashReport.toString(), viewModel.uiState.value.pendingCrashReport?.exception == "java.lang.IllegalStateException: boom")
        }
    }

    /** The parental tab's adult content switch (SettingsItemContent 0) stores what the libraries and Live TV read. */
    @Test
    fun theAdultContentSwitchIsStored() {
        // The stored value is read from the component's ParentalControlRepository, not from the
        // screen.
        val settings = app.generatedComponent().let { (it as StreamVaultAppComponent).parentalControlRepositoryProvider.get() as ParentalControlRepository }
        onSettings("parental") { _, activity ->
            AppStart.click(activity, "Shown")
            // Polls the flow's current value until the click's write is stored.
            AppStart.settleUntil { runBlocking { settings.adultContentEnabled.first() } }
            assertTrue(runBlocking { settings.adultContentEnabled.first() })
            // Hidden is FalseCallbackAction.
            AppStart.click(activity, "Hidden")
            // Polls until the flag reads false again after Hidden is clicked.
            AppStart.settleUntil { runBlocking { !settings.adultContentEnabled.first() } }
            assertFalse(runBlocking { settings.adultContentEnabled.first() })
        }
    }
}
