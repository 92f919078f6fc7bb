package restarts

import androidx.compose.runtime.Composer
import app.channel.ui.RenameDialogs

/** The restart lambda of [RenameDialogs.RenameDialog] (kind 2), in no file: draws it again with its arguments. */
class RenameRestart(
    val initialName: String,
    val errorMessage: String?,
    val onDismissRequest: () -> Unit,
    val onConfirm: (String) -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        RenameDialogs.RenameDialog(initialName, errorMessage, onDismissRequest, onConfirm, composer, changed or 1)
}
