/*
 * Maps a key-down of one of the four color buttons to a configured browse shortcut for the
 * selected channel or category, then runs it. The preferences resolve the button to an action, and
 * the selection picks a ChannelShortcuts or CategoryShortcuts set whose lambdas call HomeViewModel
 * or the given callbacks. The action's ordinal then picks one lambda. Returning true marks the
 * event as consumed, and every unmatched case returns false.
 */
package app.brarevel.ui2

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.RemoteColorButton
import app.brarevel.domain.model.RemoteShortcutAction
import app.brarevel.domain.model.RemoteShortcutPreferences
import app.brarevel.domain.model.RemoteShortcutProfile
import app.brarevel.shortcuts.CategoryShortcuts
import app.brarevel.shortcuts.ChannelShortcuts
import app.brarevel.tasks.CategoryDialogOpen

/**
 * inputLocked and overlayVisible are fixed at construction, so a handler built while input is
 * locked keeps ignoring keys until a new handler is built.
 */
class RemoteKeyHandler(
    private val inputLocked: Boolean,
    private val overlayVisible: Boolean,
    private val categoryFilter: (Category) -> Boolean,
    private val preferencesState: State<RemoteShortcutPreferences>,
    private val sourceState: State<SelectionTarget?>,
    private val host: HomeViewModel,
    private val onSelect: (ChannelTarget, (ChannelTarget) -> Unit, MutableState<ChannelTarget?>) -> Unit,
    private val playAction: (ChannelTarget) -> Unit,
    private val resultState: MutableState<ChannelTarget?>,
    private val livePlaybackState: MutableState<ChannelTarget?>,
    private val onRemoteAction: (RemoteShortcutProfile) -> Unit,
    private val pinnedState: MutableState<Category?>,
    private val hiddenState: MutableState<Boolean>,
) : (androidx.compose.ui.input.key.KeyEvent) -> Boolean {
    override fun invoke(p1: androidx.compose.ui.input.key.KeyEvent): Boolean {
        if (p1.type != KeyEventType.KeyDown) return false
        if (inputLocked || overlayVisible) return false
        // Any key other than the four color codes returns false, which leaves the event for other
        // handlers.
        val button = when (p1.nativeKeyEvent.keyCode) {
            KeyEvent.KEYCODE_PROG_RED -> RemoteColorButton.RED
            KeyEvent.KEYCODE_PROG_GREEN -> RemoteColorButton.GREEN
            KeyEvent.KEYCODE_PROG_YELLOW -> RemoteColorButton.YELLOW
            KeyEvent.KEYCODE_PROG_BLUE -> RemoteColorButton.BLUE
            else -> null
        } ?: return false

        val action = preferencesState.value.resolvedAction(RemoteShortcutProfile.BROWSE, button)
        // A null selection, or a category whose shortcuts are withheld below, returns false.
        val shortcuts: Any = when (val selected = sourceState.value) {
            is ChannelTarget -> ChannelShortcuts(
                { host.toggleChannelFavorite(selected.channel) },
                { onSelect(selected, playAction, resultState) },
                { livePlaybackState.value = selected },
                { onRemoteAction(RemoteShortcutProfile.BROWSE) },
            )
            is CategoryTarget -> {
                // For example, a category for which categoryFilter returns true, with action
                // HIDE_CATEGORY, yields null and the key is not consumed. Any other action still
                // builds the shortcuts.
                val category = selected.category
                // Filtered categories cannot be pinned or hidden from the remote.
                if (!categoryFilter(category) || action !in listOf(RemoteShortcutAction.PIN_CATEGORY, RemoteShortcutAction.HIDE_CATEGORY)) {
                    CategoryShortcuts(
                        { host.togglePinnedCategory(category) },
                        {
                            // A new CategoryDialogOpen is built and invoked on each press, given
                            // the shared pinned and hidden states.
                            CategoryDialogOpen(category, pinnedState, hiddenState).invoke()
                        },
                        { host.toggleHiddenCategory(category) },
                        { onRemoteAction(RemoteShortcutProfile.BROWSE) },
                    )
                } else {
                    null
                }
            }
            null -> null
        } ?: return false

        // Ordinals 0 and 1 apply to both shortcut sets, 9 to 11 only to channels and 12 to 14 only to categories.
        val ordinal = action.ordinal
        // Ordinal 0 passes this check for either set but matches no branch below, so it returns
        // true without running a shortcut.
        when (shortcuts) {
            is ChannelShortcuts -> if (ordinal != 0 && ordinal != 1 && ordinal !in 9..11) return false
            is CategoryShortcuts -> if (ordinal != 0 && ordinal != 1 && ordinal !in 12..14) return false
        }
        // These ordinals tie the code to the declaration order of RemoteShortcutAction, so
        // reordering its entries changes which shortcut runs.
        when (shortcuts) {
            is ChannelShortcuts -> when (ordinal) {
                1 -> shortcuts.openSettings()
                9 -> shortcuts.preview()
                10 -> shortcuts.toggleFavorite()
                11 -> shortcuts.open()
            }
            is CategoryShortcuts -> when (ordinal) {
                1 -> shortcuts.openSettings()
                12 -> shortcuts.pin()
                13 -> shortcuts.edit()
                14 -> shortcuts.hide()
            }
        }
        return true
    }
}
