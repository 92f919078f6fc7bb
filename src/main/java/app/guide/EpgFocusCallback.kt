@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.guide

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import ui.launchAfterDelay

/**
 * Branches 0 and 1 of the R8-merged EpgStateCallback (a field's focus changes), moved unchanged; its
 * branch 2, the text field's layout coordinates, stays in the bundle.
 */
internal class EpgFocusCallback private constructor(
    private val branch: Int,
    private val state: Any?,
    private val reminderMode: Boolean,
    private val loadingState: Any?,
    private val scheduledState: Any?,
    private val scope: Any?,
    private val timeoutHandle: Any?,
) : Function1<Any?, kotlin.Unit> {

    /**
     * Focus constructor; branch 0 or 1 (any other value runs branch 1).
     */
    constructor(
        reminderMode: Boolean,
        dismissHandle: SoftwareKeyboardController?,
        loadingState: MutableState<Boolean>,
        scope: CoroutineScope,
        timeoutHandle: BringIntoViewRequester,
        scheduledState: MutableState<Boolean>,
        branch: Int,
    ) : this(branch, dismissHandle, reminderMode, loadingState, scheduledState, scope, timeoutHandle)

    override fun invoke(p1: Any?): kotlin.Unit {
        when (branch) {
            0 -> return invoke0(p1 as FocusState)
            else -> return invoke1(p1 as FocusState)
        }
    }

    private fun invoke0(it: FocusState) {
        val localIsInPipMode = it.hasFocus
        val state1 = loadingState as MutableState<Boolean>
        // Losing focus clears loading, clears scheduled only in reminder mode, then calls the
        // dismiss handle when one was given.
        if (!localIsInPipMode) {
            state1.value = false
            if (reminderMode) {
                val state2 = scheduledState as MutableState<Boolean>
                state2.value = false
            }
            val dismissHandle = state as SoftwareKeyboardController?
            if (dismissHandle != null) {
                dismissHandle.hide()
            }
        } else {
            // Gaining focus sets loading before scheduling the 120 ms delayed action through
            // timeoutHandle.
            state1.value = true
            launchAfterDelay(
                scope as CoroutineScope,
                timeoutHandle as BringIntoViewRequester,
                120L,
            )
        }
    }

    private fun invoke1(itp: FocusState) {
        val localIsInPipMode2 = itp.hasFocus
        val state4 = loadingState as MutableState<Boolean>
        // Unlike branch 0, loading mirrors the focus flag directly, and hasFocus is read a second time
        // for the launch decision.
        state4.value = localIsInPipMode2
        if (itp.hasFocus) {
            launchAfterDelay(
                scope as CoroutineScope,
                timeoutHandle as BringIntoViewRequester,
                120L,
            )
        } else {
            if (reminderMode) {
                val state5 = scheduledState as MutableState<Boolean>
                state5.value = false
            }
            val dismissHandle = state as SoftwareKeyboardController?
            if (dismissHandle != null) {
                dismissHandle.hide()
            }
        }
    }
}
