package app.brarevel.multiview

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.brarevel.domain.model.Category
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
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
        val locked = Category(20L, 9L, "Late", isAdult = true)
        val chosen = ArrayList<Category>()
        val lockedCategory = mutableStateOf<Category?>(null)
        val pinError = mutableStateOf<String?>("Incorrect PIN")
        val pinDialogShown = mutableStateOf(false)
        AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
            activity.setContent {
                MultiViewPickerContent("", {}, MultiViewPickerState(categories = listOf(open, locked)), 0, { chosen += it }, {},
                    lockedCategory, pinError, pinDialogShown)
            }
            AppStart.settle(activity)
            AppStart.click(activity, "\uD83D\uDD12 Late")
            AppStart.settleUntil { pinDialogShown.value }
            assertEquals(listOf(locked, null, true, emptyList<Category>()), listOf(lockedCategory.value, pinError.value, pinDialogShown.value, chosen))
            AppStart.click(activity, "News")
            AppStart.settleUntil { chosen.isNotEmpty() }
            assertEquals(listOf(open), chosen)
        }
    }
}
