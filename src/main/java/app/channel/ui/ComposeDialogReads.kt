package app.channel.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Text
import androidx.tv.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import app.brarevel.R
import functions.Action1
import functions.VoidAction

/**
 * The two flag reads that the first commit's GuardedAction calls on ComposeDialogs (in no file; the merged
 * ComposeDialogs.kt, left out, has neither): a dialog's shown flag and a checked flag, each the state's value; and the
 * two button labels that ScreenContent reads there, and what the hidden items' body (PremiumDialogContent) reads there:
 * its action surfaces' labels and its rows (the built HiddenItemsDialogs.CategoryRow and ChannelRow).
 */
object ComposeDialogs {
    @JvmStatic
    fun readFlag(state: MutableState<*>): Boolean = isChannelOptionsStateSet(state)

    /** The merged file's own read of a dialog's flag (its one line, copied): the state's value. */
    fun isChannelOptionsStateSet(state: MutableState<*>): Boolean {
      return state.value as Boolean
    }

    @JvmStatic
    fun readChecked(state: MutableState<*>): Boolean = state.value as Boolean

    /** A dialog's text option as the merged file names it (its restart, LabelContent 0, calls it here): the moved TextActionButtons'. */
    @JvmStatic
    fun TextActionButton(changed: Int, defaults: Int, onClick: () -> Unit, composer: Composer, text: String, selected: Boolean) =
        TextActionButtons.TextActionButton(changed, defaults, onClick, composer, text, selected)

    /** The channel options dialog as the merged file names it (its restart, ChannelOptionsRestart, calls it here): the moved ChannelOptionsDialogs'. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ChannelOptionsDialog(contentTitle: String, channel: Channel?, list: ArrayList<*>?, isFavorite: Boolean, memberOfGroups: List<*>,
        onDismiss: VoidAction, onToggleFavorite: VoidAction, onAddToGroup: Action1, onRemoveFromGroup: Action1, onCreateGroup: Action1?,
        showOptionalActions: Boolean, onOptionalAction: VoidAction?, onSecondaryAction: VoidAction?, onTertiaryAction: VoidAction?,
        composer: Composer, changed: Int, defaults: Int) =
        ChannelOptionsDialogs.ChannelOptionsDialog(contentTitle, channel, list, isFavorite, memberOfGroups, onDismiss as () -> Unit,
            onToggleFavorite as () -> Unit, onAddToGroup as (Nothing) -> Unit, onRemoveFromGroup as (Nothing) -> Unit,
            onCreateGroup as ((String) -> Unit)?, showOptionalActions, onOptionalAction as (() -> Unit)?, onSecondaryAction as (() -> Unit)?,
            onTertiaryAction as (() -> Unit)?, composer, changed, defaults)

    /** The programme list dialog as the merged file names it (its restart, ListSectionContent 0, calls it here): the moved ProgramListDialogs'. */
    @JvmStatic
    fun ProgramListDialog(programs: List<*>, onDismiss: () -> Unit, onProgramSelect: (Nothing) -> Unit, composer: Composer, changed: Int) =
        ProgramListDialogs.ProgramListDialog(programs, onDismiss, onProgramSelect, composer, changed)

    /** The Cancel label of the locked channel prompt's first button (ScreenContent kind 0), in no file. */
    @JvmField
    val cancelButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }

    /** The label of its second button, which asks the PIN (Enter PIN), in no file. */
    @JvmField
    val confirmButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.pin_enter_title)) }

    /** The hidden categories' Show all again (PremiumDialogContent kind 0's action surface), in no file. */
    @JvmField
    val categoryActionContent: @Composable BoxScope.() -> Unit = { Text(stringResource(R.string.hidden_show_all), Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) }

    /** The hidden channels' Show all again (its kind 1's), in no file. */
    @JvmField
    val channelActionContent: @Composable BoxScope.() -> Unit = { Text(stringResource(R.string.hidden_show_all), Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) }

    /**
     * The close button's icon in the channel options' heading (ChannelDetailSurface's IconButton), a slot lambda of the
     * merged file (`DialogSlotLambda(15)`, lost wholly): the close icon.
     */
    @JvmField
    val slot15: @Composable BoxScope.() -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.action_close)) }

    /** A hidden category's row: [HiddenItemsDialogs.CategoryRow]. */
    @JvmStatic
    fun CategoryItem(category: Category, onClick: () -> Unit, composer: Composer, changed: Int) =
        HiddenItemsDialogs.CategoryRow(category, onClick, composer, changed)

    /** A hidden channel's row: [HiddenItemsDialogs.ChannelRow]. */
    @JvmStatic
    fun ChannelItem(channel: Channel, onClick: () -> Unit, composer: Composer, changed: Int) =
        HiddenItemsDialogs.ChannelRow(channel, onClick, composer, changed)
}
