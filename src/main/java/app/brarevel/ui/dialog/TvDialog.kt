package app.brarevel.ui.dialog

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.channel.ui.ResponsiveLayout

/**
 * A TV dialog: a rounded panel [widthFraction] of the screen wide with [title], an optional
 * [subtitle], the [content] and a row of [actions] at the end. Back or a click outside calls
 * [onDismissRequest].
 */
@Composable
fun TvDialog(
    title: String,
    onDismissRequest: () -> Unit,
    subtitle: String? = null,
    widthFraction: Float = 0.5f,
    content: @Composable ColumnScope.() -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // The first commit's ResponsiveLayout (variant 1) sizes the panel for the screen and draws it.
        BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            ResponsiveLayout(widthFraction, widthFraction, null, { false }, actions, title, subtitle, content, 1).invoke(this, currentComposer, 0)
        }
    }
}
