package app.channel.ui

import androidx.compose.runtime.Composer

/** The restart lambda of [DeleteGroupDialogs.DeleteGroupDialog] (kind 0), in no file: draws it again with its arguments. */
class DeleteGroupRestart(
    val groupName: String,
    val onDismissRequest: () -> Unit,
    val onConfirmDelete: () -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        DeleteGroupDialogs.DeleteGroupDialog(groupName, onDismissRequest, onConfirmDelete, composer, changed or 1)
}
