package app.channel.ui

import androidx.compose.runtime.Composer

/** The restart lambda of [ProgramListDialogs.ProgramListDialog] (kind 0), in no file: draws it again with its arguments. */
class ProgramListRestart(
    val programs: List<*>,
    val onDismiss: () -> Unit,
    val onProgramSelect: (Nothing) -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        ProgramListDialogs.ProgramListDialog(programs, onDismiss, onProgramSelect, composer, changed or 1)
}
