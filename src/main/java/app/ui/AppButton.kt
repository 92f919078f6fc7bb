/*
 * Passes the click handler, modifier, scale, colours and row content unchanged to the TV Material
 * Button, so the library's default scale and colours apply whenever a caller leaves them out.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceScale

/** The app's button: a TV button with the given scale and colours. */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    scale: ClickableSurfaceScale = ButtonDefaults.scale(),
    colors: ClickableSurfaceColors = ButtonDefaults.colors(),
    content: @Composable RowScope.() -> Unit,
) {
    Button(onClick = onClick, modifier = modifier, scale = scale, colors = colors, content = content)
}
