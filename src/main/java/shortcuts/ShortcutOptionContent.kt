package shortcuts

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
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

/** The name [selection] shows under: the profile's default, the global choice, or its action. */
fun shortcutLabel(selection: RemoteShortcutSelection): String = when (selection.mode) {
    RemoteShortcutSelectionMode.PROFILE_DEFAULT -> "Default"
    RemoteShortcutSelectionMode.GLOBAL_DEFAULT -> "Same as all screens"
    RemoteShortcutSelectionMode.ACTION -> selection.action!!.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
}
