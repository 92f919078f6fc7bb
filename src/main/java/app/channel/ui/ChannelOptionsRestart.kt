package app.channel.ui

import androidx.compose.runtime.Composer
import app.brarevel.domain.model.Channel

/**
 * The restart lambda of [ChannelOptionsDialogs.ChannelOptionsDialog] (the merged ComposeDialogs names it so; its compiled
 * copy is case 0 of the left-out ChannelLoaderContent.java): draws the dialog again with its arguments.
 */
class ChannelOptionsRestart(
    val contentTitle: String,
    val channel: Channel?,
    val list: ArrayList<*>?,
    val isFavorite: Boolean,
    val memberOfGroups: List<*>,
    val onDismiss: () -> Unit,
    val onToggleFavorite: () -> Unit,
    val onAddToGroup: (Nothing) -> Unit,
    val onRemoveFromGroup: (Nothing) -> Unit,
    val onCreateGroup: ((String) -> Unit)?,
    val showOptionalActions: Boolean,
    val onOptionalAction: (() -> Unit)?,
    val onSecondaryAction: (() -> Unit)?,
    val onTertiaryAction: (() -> Unit)?,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        ChannelOptionsDialogs.ChannelOptionsDialog(contentTitle, channel, list, isFavorite, memberOfGroups, onDismiss,
            onToggleFavorite, onAddToGroup, onRemoveFromGroup, onCreateGroup, showOptionalActions, onOptionalAction,
            onSecondaryAction, onTertiaryAction, composer, changed or 1, defaults)
}
