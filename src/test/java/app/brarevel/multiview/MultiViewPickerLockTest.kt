/*
 * Two UI checks of the multiview picker's PIN lock. The first renders MultiViewPickerContent with
 * hoisted lock, error and dialog states: clicking a locked category must fill those states and
 * choose nothing, while an open category is chosen at once. The second drives
 * MultiViewChannelPicker, which shows as a dialog, into its PIN dialog with a checker that accepts
 * only "4321". A wrong PIN must leave both the unlock and selection lists empty, and the right one
 * fills both.
 */
package app.brarevel.multiview

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.brarevel.domain.model.Category
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The picker's category list: an open category is chosen at once, a locked one asks for the PIN first. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN)
class MultiViewPickerLockTest {
    @Test
    fun aLockedCategoryOpensThePinDialogInsteadOfTheCategory() {
        val open = Category(10L, 9L, "News")
        // isAdult makes this category locked; the open one differs only in id, name and that flag.
        val locked = Category(20L, 9L, "Late", isAdult = true)
        val chosen = ArrayList<Category>()
        val lockedCategory = mutableStateOf<Category?>(null)
        // The error starts non-null so the assertion below proves that clicking a locked category
        // clears it.
        val pinError = mutableStateOf<String?>("Incorrect PIN")
        val pinDialogShown = mutableStateOf(false)
        AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
            activity.setContent {
                // The fifth argument receives chosen categories, so chosen records every
                // selection.
                MultiViewPickerContent("", {}, MultiViewPickerState(categories = listOf(open, locked)), 0, { chosen += it }, {},
                    lockedCategory, pinError, pinDialogShown)
            }
            AppStart.settle(activity)
            // Clicks by the exact text the picker renders for the locked category.
            AppStart.click(activity, "\uD83D\uDD12 Late")
            AppStart.settleUntil { pinDialogShown.value }
            // The click only sets up the PIN prompt: the locked category is held, the error is
            // cleared, the dialog flag is set and nothing is chosen.
            assertEquals(listOf(locked, null, true, emptyList<Category>()), listOf(lockedCategory.value, pinError.value, pinDialogShown.value, chosen))
            // The open category is chosen at once, even with the PIN dialog flag still set.
            AppStart.click(activity, "News")
            AppStart.settleUntil { chosen.isNotEmpty() }
            assertEquals(listOf(open), chosen)
        }
    }

    /** The PIN dialog's check (CategorySelectionJob): a wrong PIN keeps it open with its message, the right one unlocks and opens the category. */
    @Test
    fun thePinDialogUnlocksAndOpensTheLockedCategoryOnlyForTheRightPin() {
        val locked = Category(20L, 9L, "Late", isAdult = true)
        val chosen = ArrayList<Category>()
        val unlocked = ArrayList<Long>()
        AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
            activity.setContent {
                // The PIN checker accepts only "4321", and the unlock callback collects the
                // unlocked category ids.
                MultiViewChannelPicker(MultiViewPickerState(categories = listOf(locked)), 0, {}, { chosen += it }, {}, {}, { it == "4321" }, { unlocked += it }, {})
            }
            AppStart.settle(activity)
            // The picker shows as a dialog; its decor view is kept both to find the category node
            // and to tell when a new dialog replaces it.
            val picker = ShadowDialog.getLatestDialog().window!!.decorView
            // single fails unless exactly one clickable node has exactly the locked label as its
            // text.
            AppStart.nodes(picker).single { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("\uD83D\uDD12 Late") }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // The PIN dialog has opened once the latest dialog's window is no longer the picker's.
            AppStart.settleUntil { ShadowDialog.getLatestDialog().window!!.decorView != picker }
            val pin = ShadowDialog.getLatestDialog().window!!.decorView
            fun type(digits: String) = AppStart.pressPinKeys(pin, digits)
            // Collects every text in the PIN dialog, used to wait for the incorrect-PIN message.
            fun texts() = AppStart.nodes(pin).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            type("1111")
            AppStart.settleUntil { activity.getString(app.brarevel.R.string.pin_incorrect) in texts() }
            // A wrong PIN neither unlocks nor chooses anything.
            assertEquals(listOf(emptyList<Long>(), emptyList<Category>()), listOf(unlocked, chosen))
            type("4321")
            AppStart.settleUntil { chosen.isNotEmpty() }
            // The right PIN unlocks category 20 and then chooses it, once each.
            assertEquals(listOf(listOf(20L), listOf(locked)), listOf(unlocked, chosen))
        }
    }
}
