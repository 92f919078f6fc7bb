/*
 * Renders SettingsScreen in a Robolectric activity on a ProviderCategoryViewModel taken from the
 * app's generated component. Categories for provider 5 are first stored in that component's
 * database. Every test goes through onScreen, which inserts the rows, builds the view model, runs
 * the check against the activity and cancels the view model's scope afterwards. The checks read
 * on-screen texts through AppStart, click by visible text and let the UI settle between steps.
 * They cover which categories are listed, the pending count after a tap, the PIN dialog on save,
 * the hide-completely count, search narrowing and name order.
 */
package app.brarevel.async

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsProperties
import app.brarevel.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The parental-control route's screen on the component's view model: a tapped row becomes a pending protection change. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class ParentalControlScreenTest {
    @Test
    fun listsTheProvidersLiveCategoriesAndCountsATappedRowAsPending() {
        // One LIVE and one MOVIE category for the same provider, so the list must show News and
        // not Drama.
        onScreen(CategoryEntity(categoryId = 7, name = "News", type = ContentType.LIVE, providerId = 5),
            CategoryEntity(categoryId = 9, name = "Drama", type = ContentType.MOVIE, providerId = 5)) { activity, viewModel ->
            AppStart.settle(activity)
            val texts = AppStart.screenTexts(activity)
            // The collected texts serve as the failure message, showing what was on screen.
            assertTrue(texts.toString(), "News" in texts && "Drama" !in texts)

            // Tapping the row toggles its protection, leaving one pending change in the view
            // model.
            AppStart.click(activity, "News")
            AppStart.settle(activity)
            assertEquals(1, viewModel.uiState.value.pendingProtectionChangeCount)
            // Saving the pending change asks for a PIN first; none is stored, so a new one is set (StateResetAction 0).
            AppStart.click(activity, activity.getString(R.string.channels_updated_count, 1))
            AppStart.settle(activity)
            // The PIN dialog has its own window, so its semantics nodes are read from the latest
            // dialog's decor view rather than the activity's.
            val dialog = AppStart.nodes(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            assertTrue(dialog.toString(), activity.getString(R.string.pin_dialog_set_new_title) in dialog)
        }
    }

    @Test
    fun hideCompletelyCountsTheVisibleCategories() {
        onScreen(*newsAndSport) { activity, _ ->
            AppStart.settle(activity)
            // Hide completely acts on the two visible LIVE categories, so the summary shown reads
            // "2 categories".
            AppStart.click(activity, "Hide completely")
            AppStart.settle(activity)
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), "2 categories" in texts)
        }
    }

    @Test
    fun theSearchBarNarrowsTheCategories() {
        onScreen(*newsAndSport) { activity, _ ->
            AppStart.settleUntil { "News" in AppStart.screenTexts(activity) }
            AppStart.settle(activity)
            // The first node that accepts SetText is taken as the search field, and "spo" is typed
            // into it.
            AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("spo"))
            // Waits until the filter removes News, then settles once more before reading the
            // texts.
            AppStart.settleUntil { "News" !in AppStart.screenTexts(activity) }
            AppStart.settle(activity)
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), "Sport" in texts && "News" !in texts)
        }
    }

    @Test
    fun theCategoriesAreListedByName() {
        // Sport is inserted before News, so News can come first only if the screen sorts by name.
        onScreen(CategoryEntity(categoryId = 7, name = "Sport", type = ContentType.LIVE, providerId = 5),
            CategoryEntity(categoryId = 8, name = "News", type = ContentType.LIVE, providerId = 5)) { activity, _ ->
            AppStart.settleUntil { "Sport" in AppStart.screenTexts(activity) }
            AppStart.settle(activity)
            val texts = AppStart.screenTexts(activity)
            // The index of News must be 0 or more and below Sport's, so News is present and listed
            // first.
            assertTrue(texts.toString(), texts.indexOf("News") in 0 until texts.indexOf("Sport"))
        }
    }

    /**
     * Two LIVE categories for provider 5, shared by the hide and search tests.
     */
    private val newsAndSport = arrayOf(CategoryEntity(categoryId = 7, name = "News", type = ContentType.LIVE, providerId = 5),
        CategoryEntity(categoryId = 8, name = "Sport", type = ContentType.LIVE, providerId = 5))

    /** Stores [categories], shows provider 5's screen on a view model of its own, runs [check], and closes both. */
    private fun onScreen(vararg categories: CategoryEntity, check: (ComponentActivity, ProviderCategoryViewModel) -> Unit) {
        // The database and the view model come from the same component the running app uses.
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        // Rows are inserted before the view model exists, so its first load already sees them.
        runBlocking { (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).categoryDao().insertAll(categories.toList()) }
        // providerId 5 in the handle makes the view model serve the rows inserted above.
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle(mapOf("providerId" to 5L))).parentalControlGroupViewModelProvider.get() as ProviderCategoryViewModel
        try {
            AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
                activity.setContent { SettingsScreen(onNavigate = {}, onBack = {}, viewModel = viewModel) }
                check(activity, viewModel)
            }
        } finally {
            // Cancelling the scope in finally stops the view model's collectors even when check
            // throws.
            viewModel.viewModelScope.cancel()
        }
    }
}
