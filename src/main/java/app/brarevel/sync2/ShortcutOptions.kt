/*
 * Draws the remote shortcut dialog's choices as a vertical column of full-width clickable
 * surfaces, one per selection the dialog's profile allows. The list always opens with the profile
 * default, adds the global default outside GLOBAL, then one explicit selection per action of that
 * profile. The row equal to the stored selection, normalized for the profile, gets the accent
 * fill. A click hands that row's selection to the captured callback, and ShortcutOptionContent
 * draws each row's inside.
 */
package app.brarevel.sync2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.RemoteShortcutAction
import app.brarevel.domain.model.RemoteShortcutProfile
import app.brarevel.domain.model.RemoteShortcutSelection
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui.theme.AppColors
import components.TvControls
import settings.RemoteShortcutDialogState
import app.brarevel.ui4.CallbackAction as SelectionCallback
import shortcuts.ShortcutOptionContent

/**
 * The options of the remote shortcut dialog: [capturedFirst] the dialog's state (its profile),
 * [capturedSecond] what a pick runs, [capturedThird] the stored selection, which is marked. Case 16
 * of the R8-merged [ComposableContent], moved out unchanged; its inline column is drawn as the
 * library's Column.
 */
@Suppress("UNCHECKED_CAST")
class ShortcutOptions(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = shortcutOptions(p1, p2, p3)

    private fun shortcutOptions(p1: Any?, p2: Any?, p3: Any?): Any {
        // The Composer and the change flags arrive as the second and third arguments of the
        // Function3 call.
        val composer = p2 as Composer
        val changed = p3 as Int
        // When shouldExecute declines, the else branch skips the group and the rows drawn last
        // time stay on screen.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val base = Modifier
            composer.invokeComposable(0) { Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // The replace group is needed because the row count changes with the profile. It must
            // stay paired with endReplaceGroup below, or the composer's group structure breaks.
            composer.startReplaceGroup(31421252)
            val state = capturedFirst as RemoteShortcutDialogState
            val profile = state.profile
            val selections = mutableListOf(RemoteShortcutSelection.profileDefault())
            // The profile default always comes first. The global default is offered only for
            // profiles other than GLOBAL, since inside GLOBAL it would just repeat the profile
            // default.
            if (profile != RemoteShortcutProfile.GLOBAL) {
                selections.add(RemoteShortcutSelection.globalDefault())
            }
            // Actions offered for each shortcut profile
            val actions = when (profile) {
                // GLOBAL offers all 15 actions, which are the PLAYBACK and BROWSE actions
                // together.
                RemoteShortcutProfile.GLOBAL -> listOf(RemoteShortcutAction.NONE,
                    RemoteShortcutAction.OPEN_GUIDE, RemoteShortcutAction.OPEN_PLAYER_CONTROLS,
                    RemoteShortcutAction.OPEN_CHANNEL_INFO, RemoteShortcutAction.LAST_CHANNEL,
                    RemoteShortcutAction.NEXT_CHANNEL, RemoteShortcutAction.PREVIOUS_CHANNEL,
                    RemoteShortcutAction.OPEN_CHANNEL_LIST, RemoteShortcutAction.OPEN_CATEGORY_LIST,
                    RemoteShortcutAction.ADD_TO_SPLIT_SCREEN, RemoteShortcutAction.TOGGLE_FAVORITE,
                    RemoteShortcutAction.PLAY_CHANNEL, RemoteShortcutAction.PIN_CATEGORY,
                    RemoteShortcutAction.TOGGLE_CATEGORY_LOCK, RemoteShortcutAction.HIDE_CATEGORY)
                RemoteShortcutProfile.PLAYBACK -> listOf(RemoteShortcutAction.NONE,
                    RemoteShortcutAction.OPEN_GUIDE, RemoteShortcutAction.OPEN_PLAYER_CONTROLS,
                    RemoteShortcutAction.OPEN_CHANNEL_INFO, RemoteShortcutAction.LAST_CHANNEL,
                    RemoteShortcutAction.NEXT_CHANNEL, RemoteShortcutAction.PREVIOUS_CHANNEL,
                    RemoteShortcutAction.OPEN_CHANNEL_LIST, RemoteShortcutAction.OPEN_CATEGORY_LIST,
                    RemoteShortcutAction.ADD_TO_SPLIT_SCREEN)
                RemoteShortcutProfile.BROWSE -> listOf(RemoteShortcutAction.NONE,
                    RemoteShortcutAction.OPEN_GUIDE, RemoteShortcutAction.TOGGLE_FAVORITE,
                    RemoteShortcutAction.PLAY_CHANNEL, RemoteShortcutAction.ADD_TO_SPLIT_SCREEN,
                    RemoteShortcutAction.PIN_CATEGORY, RemoteShortcutAction.TOGGLE_CATEGORY_LOCK,
                    RemoteShortcutAction.HIDE_CATEGORY)
                else -> throw NoWhenBranchMatchedException()
            }
            // The explicit actions follow the defaults in list order. GLOBAL gives 1 + 15 = 16
            // rows, PLAYBACK 2 + 10 = 12, and BROWSE 2 + 8 = 10.
            selections.addAll(actions.map { RemoteShortcutSelection.explicit(it) })
            for (selection in selections) {
                // The stored selection is normalized for the current profile before comparing, so
                // equivalent selections highlight the same row.
                val isSelected = selection == (capturedThird as RemoteShortcutSelection).normalizedForProfile(profile)
                // Every corner slot of the surface shape gets the same 14 dp rounding, so focus
                // and press never change the shape.
                val corner = RoundedCornerShape(14.dp)
                val shape = ClickableSurfaceShape(corner, corner, corner, corner, corner)
                // A selected row rests at 18% accent and other rows use the card colour. Any
                // focused row shows 28% accent, so focus outweighs selection.
                val colors = ClickableSurfaceDefaults.colors(if (isSelected) AppColors.Accent.copy(alpha = 0.18f) else AppColors.Card,
                    focusedContainerColor = AppColors.Accent.copy(alpha = 0.28f))
                val fillWidth = base.fillMaxWidth(1.0f)
                val onSelect = capturedSecond as Function1<Any?, Unit>
                // The click handler is rebuilt only when the callback or this row's selection
                // instance changed. Otherwise one stable handler object is reused across
                // recompositions.
                val invalid = composer.changed(onSelect) or composer.changedInstance(selection)
                var onClick = composer.rememberedValue()
                // Composer.Empty means the slot was never filled, as on the first composition, so
                // a handler must be made there too.
                if (invalid || onClick === Composer.Empty) {
                    onClick = SelectionCallback(3, onSelect, selection)
                    // Without storing it, every later composition would find the slot empty again
                    // and allocate a new handler.
                    composer.updateRememberedValue(onClick)
                }
                // The row's content lambda captures the selection, the dialog state and the
                // highlight flag, so a changed selection redraws the label.
                TvControls.TvClickableSurface(onClick as Function0<Unit>, fillWidth, false, shape, colors, null, null, null,
                    null, rememberComposableLambda(-923346650, true, ShortcutOptionContent(selection, state, isSelected, 6)), composer,
                    48, 996)
            }
            composer.endReplaceGroup()
            } }
        } else {
            composer.skipToGroupEnd()
        }
        // Function3 must return a value, so the call ends with Unit in both branches.
        return Unit
    }
}
