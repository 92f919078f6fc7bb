package shortcuts

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.RemoteShortcutAction
import app.brarevel.domain.model.RemoteShortcutSelection
import app.brarevel.domain.model.RemoteShortcutSelectionMode
import app.brarevel.ui.theme.AppColors
import settings.RemoteShortcutDialogState

/**
 * One option of the remote shortcut dialog (sync2/ShortcutOptions): the name of [selection], in the
 * accent colour when it is the stored one ([isSelected]).
 */
class ShortcutOptionContent(
    private val selection: RemoteShortcutSelection,
    private val state: RemoteShortcutDialogState,
    private val isSelected: Boolean,
    private val flags: Int,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = (p2 as Composer).invokeComposable(p3 as Int) {
        Option()
    }

    @Composable
    private fun Option() {
        Text(shortcutLabel(selection), Modifier.padding(horizontal = 14.dp, vertical = 8.dp), color = if (isSelected) AppColors.Accent else AppColors.TextPrimary)
    }
}

/** The name [selection] shows under: the profile's default, the global choice, or its action's text. */
@Composable
fun shortcutLabel(selection: RemoteShortcutSelection): String = when (selection.mode) {
    RemoteShortcutSelectionMode.PROFILE_DEFAULT -> "Default"
    RemoteShortcutSelectionMode.GLOBAL_DEFAULT -> "Same as all screens"
    RemoteShortcutSelectionMode.ACTION -> stringResource(
        when (selection.action!!) {
            RemoteShortcutAction.NONE -> R.string.remote_action_none
            RemoteShortcutAction.OPEN_GUIDE -> R.string.remote_action_open_guide
            RemoteShortcutAction.OPEN_PLAYER_CONTROLS -> R.string.remote_action_open_player_controls
            RemoteShortcutAction.OPEN_CHANNEL_INFO -> R.string.remote_action_open_channel_info
            RemoteShortcutAction.LAST_CHANNEL -> R.string.remote_action_last_channel
            RemoteShortcutAction.NEXT_CHANNEL -> R.string.remote_action_next_channel
            RemoteShortcutAction.PREVIOUS_CHANNEL -> R.string.remote_action_previous_channel
            RemoteShortcutAction.OPEN_CHANNEL_LIST -> R.string.remote_action_open_channel_list
            RemoteShortcutAction.OPEN_CATEGORY_LIST -> R.string.remote_action_open_category_list
            RemoteShortcutAction.ADD_TO_SPLIT_SCREEN -> R.string.remote_action_add_to_split_screen
            RemoteShortcutAction.TOGGLE_FAVORITE -> R.string.remote_action_toggle_favorite
            RemoteShortcutAction.PLAY_CHANNEL -> R.string.remote_action_play_channel
            RemoteShortcutAction.PIN_CATEGORY -> R.string.remote_action_pin_category
            RemoteShortcutAction.TOGGLE_CATEGORY_LOCK -> R.string.remote_action_toggle_category_lock
            RemoteShortcutAction.HIDE_CATEGORY -> R.string.remote_action_hide_category
        },
    )
}
