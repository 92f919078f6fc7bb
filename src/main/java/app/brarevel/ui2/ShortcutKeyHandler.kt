/*
 * One function class serves five callbacks, chosen by kind. Kind 0 handles Back, kind 1 tracks
 * focus, kind 2 scrolls a list on Up and Down, kind 3 repeats an action while a confirm key is
 * held, and any other kind sets semantics properties. The three untyped fields are cast
 * differently for each kind. A mismatched combination throws ClassCastException when the handler
 * runs, not when it is built.
 */
package app.brarevel.ui2

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.brarevel.domain.model.Channel
import app.brarevel.search.SearchHistoryRequest
import app.brarevel.ui3.PeriodicActionRoutine
import app.brarevel.ui3.ScrollToNextRoutine
import app.brarevel.ui3.ScrollToPreviousRoutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

class ShortcutKeyHandler(
    val playerController: Any?,
    val playerState: Any?,
    val stateHolder: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds the kind 2 handler from onKey, the scope and the list state. The Int argument is not
     * used.
     */
    constructor(
        ignored: Int,
        onKey: Function0<Unit>,
        scope: CoroutineScope,
        listState: LazyListState,
    ) : this(onKey, scope, listState, 2)

    /**
     * Key kinds return a Boolean that says whether the event was consumed. Kind 1 and the
     * semantics branch return Unit.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            // Back key: clears the selected channel first, otherwise goes back in the view model
            val p = playerController as ChannelListViewModel
            val n = playerState as MutableState<ChannelListUiState>
            val selectedChannel = stateHolder as MutableState<Channel?>
            val event = o as ComposeKeyEvent
            // Example: with a channel selected, the first Back key-down clears the selection and
            // the second calls handleBack. Both branches return true.
            n.value.remoteControlMode &&
                event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN &&
                event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK &&
                if (selectedChannel.value != null) { selectedChannel.value = null; true } else { p.handleBack(); true }
        }
        1 -> {
            val p = playerController as Channel
            val n = playerState as MutableState<Long?>
            val focusTarget = stateHolder as MutableState<SelectionTarget?>
            val focusState = o as FocusState
            // Gaining focus records the channel id and makes this channel the focus target. Losing
            // focus clears the target only while it still points at this channel, so a target
            // already set by another item's focus gain is kept.
            if (focusState.isFocused) {
                n.value = p.id
                focusTarget.value = ChannelTarget(p)
            } else if (focusTarget.value is ChannelTarget &&
                (focusTarget.value as ChannelTarget).channel.id == p.id
            ) {
                focusTarget.value = null
            }
            Unit
        }
        2 -> {
            val p = playerController as Function0<Unit>
            val n = playerState as CoroutineScope
            val listState = stateHolder as LazyListState
            val event = (o as ComposeKeyEvent).nativeKeyEvent
            // Only key-down events act. The callback runs first, then the scroll is launched in
            // its own coroutine so the handler returns at once. Other keys return false and stay
            // unhandled.
            event.action == KeyEvent.ACTION_DOWN &&
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        p()
                        n.launch { ScrollToPreviousRoutine(listState) }
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        p()
                        n.launch { ScrollToNextRoutine(listState) }
                        true
                    }
                    else -> false
                }
        }
        3 -> {
            // Confirm keys repeat the action while held; releasing the key stops the repetition
            val p = playerController as CoroutineScope
            val n = playerState as MutableState<Job?>
            val actionState = stateHolder as MutableState<Function0<Unit>>
            val event = (o as ComposeKeyEvent).nativeKeyEvent
            // Only D-pad center, Enter and numpad Enter are handled. Every other key returns
            // false.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                event.keyCode == KeyEvent.KEYCODE_ENTER ||
                event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
            ) {
                when (event.action) {
                    KeyEvent.ACTION_DOWN -> {
                        val job = n.value
                        // Auto-repeated key-down events find the job still active and are only
                        // consumed. Only the first press runs the action immediately and launches
                        // PeriodicActionRoutine, whose job is stored in n.
                        if (job == null || !job.isActive) {
                            actionState.value()
                            n.value = p.launch { PeriodicActionRoutine(actionState) }
                        }
                        true
                    }
                    KeyEvent.ACTION_UP -> {
                        // The job is cancelled and cleared, so the next press starts a fresh
                        // cycle.
                        n.value?.cancel()
                        n.value = null
                        true
                    }
                    else -> false
                }
            } else {
                false
            }
        }
        else -> {
            val p = playerController as SearchHistoryRequest
            val n = playerState as SearchHistoryRequest
            val description = stateHolder as String
            val y = o as SemanticsPropertyReceiver
            // Uses reference equality, so an equal but different SearchHistoryRequest instance is
            // not marked selected. Only the selected item gets the state description.
            y.selected = p === n
            if (p === n) {
                y.stateDescription = description
            }
            Unit
        }
    }
}
