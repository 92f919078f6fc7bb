package restarts

import androidx.compose.runtime.Composer
import app.channel.ui.CreateGroupDialogs

/** The restart lambda of [CreateGroupDialogs.CreateGroupDialog] (kind 20), in no file: draws it again with its arguments. */
class CreateGroupRestart(
    val onDismissRequest: () -> Unit,
    val onConfirm: (String) -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        CreateGroupDialogs.CreateGroupDialog(onDismissRequest, onConfirm, composer, changed or 1)
}
