/*
 * Draws the confirm dialog body as a composable lambda over a BoxScope: a padded column holds a
 * header row, the title and email lines and a row of three buttons. The loading flag is read in
 * two places: it swaps the header's status between a spinner and a hint, and it disables every
 * button. The confirm button depends only on loading, while cancel and dismiss also need
 * showSecondary. The three callbacks are handed straight to their buttons, so this class keeps no
 * state of its own.
 */
package app.brarevel.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.components.TvButtons
import app.brarevel.playback2.shouldExecute
import app.brarevel.theme.AppPalette
import app.brarevel.widgets.ToggleContentLambda

/**
 * Surface content of the confirm dialog: a heading with a status line, a busy indicator or hint,
 * the title and email lines and a row of three buttons.
 */
class ConfirmDialogContent(
    val title: String,
    val email: String,
    val loading: Boolean,
    val subtitle: String,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val showSecondary: Boolean,
    val onDismiss: () -> Unit,
) : (BoxScope, Composer, Int) -> Unit {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // When the composer reports that this group must run, the whole tree is emitted again from
        // the constructor values; otherwise the else branch skips to the group's end and keeps
        // what was composed last time.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val modifier = Modifier
            // The 16dp padding wraps the whole column, and the column spaces its children 12dp
            // apart.
            val paddedModifier = modifier.padding(16.dp)
            // The layout nodes are drawn as the Column and Rows they compile from.
            composer.invokeComposable(0) { Column(paddedModifier, Arrangement.spacedBy(12.dp), Alignment.Start) {

                // Header row: heading texts on the left, status on the right
                val rowModifier = modifier.fillMaxWidth()
                // SpaceBetween pushes the heading column to the left edge and the status to the
                // right edge of the full-width row, and CenterVertically lines the small spinner
                // up with the two-line column.
                Row(rowModifier, Arrangement.SpaceBetween, Alignment.CenterVertically) {

                    Column(modifier, Arrangement.spacedBy(4.dp)) {
                        val heading = stringResource(2131756694)
                        val headingStyle = MaterialTheme.typography.bodyLarge
                        Text(heading, color = AppPalette.labelColor, style = headingStyle)
                        val subtitleStyle = MaterialTheme.typography.titleSmall
                        val accentColor = AppPalette.accentColor
                        val semiBold = FontWeight.SemiBold
                        // The subtitle comes from the caller and is the only header text that
                        // changes per dialog; the semi-bold weight sets it apart from the heading
                        // above it.
                        Text(subtitle, color = accentColor, fontWeight = semiBold, style = subtitleStyle)
                    }
                    // The spinner while loading, else the hint.
                    if (loading) {
                        // The spinner is a 20dp circle drawn with a 2dp stroke in the accent
                        // color, and it takes the hint's place while loading is true.
                        CircularProgressIndicator(modifier.size(20.dp), AppPalette.accentColor, 2.dp)
                    } else {
                        Text(stringResource(2131756689), color = AppPalette.accentColor, style = MaterialTheme.typography.labelLarge)
                    }
                }

                val titleStyle = MaterialTheme.typography.bodySmall
                val titleColor = AppPalette.titleColor
                Text(title, color = titleColor, style = titleStyle)
                // The email is passed as a format argument, so the resource string sets where it
                // appears in the line.
                val emailLine = stringResource(2131756688, email)
                val emailStyle = MaterialTheme.typography.bodySmall
                Text(emailLine, color = AppPalette.captionColor, style = emailStyle)

                // Button row
                Row(modifier, Arrangement.spacedBy(10.dp), Alignment.Top) {
                    // The current composer is captured here because TvButtons.button takes it as
                    // an explicit argument.
                    val composer = currentComposer
                    val accentColor = AppPalette.accentColor
                    val cornerRadius = 8f
                    val confirmCorner = RoundedCornerShape(cornerRadius.dp)
                    // The same 8dp rounded corner is used for all five ClickableSurfaceShape
                    // states, so the outline does not change on focus, press or disable.
                    val confirmShape = ClickableSurfaceShape(confirmCorner, confirmCorner, confirmCorner, confirmCorner, confirmCorner)
                    // Focus shows only through color: the accent tint rises from 0.18 to 0.32
                    // alpha when the button is focused.
                    val confirmColors = ClickableSurfaceDefaults.colors(containerColor = accentColor.copy(alpha = 0.18f), focusedContainerColor = accentColor.copy(alpha = 0.32f))
                    val confirmContent = ToggleContentLambda(8, loading)
                    // Confirm is enabled only while loading is false, so it cannot be pressed
                    // again while a request is running.
                    TvButtons.button(onConfirm, null, !loading, confirmShape, confirmColors, null, null, null, null, confirmContent, composer, 0, 994)
                    // Cancel needs both flags: with showSecondary true and loading true, it is
                    // disabled.
                    val cancelEnabled = showSecondary && !loading
                    val cancelCorner = RoundedCornerShape(cornerRadius.dp)
                    val cancelShape = ClickableSurfaceShape(cancelCorner, cancelCorner, cancelCorner, cancelCorner, cancelCorner)
                    val neutralColor = AppPalette.neutralColor
                    // The secondary buttons use the neutral color, at 0.16 alpha normally and 0.28
                    // alpha when focused.
                    val cancelColors = ClickableSurfaceDefaults.colors(containerColor = neutralColor.copy(alpha = 0.16f), focusedContainerColor = neutralColor.copy(alpha = 0.28f))
                    val cancelContent = ConfirmDialogLambdas.cancelContent
                    TvButtons.button(onCancel, null, cancelEnabled, cancelShape, cancelColors, null, null, null, null, cancelContent, composer, 0, 994)
                    // Dismiss uses the same enable rule as cancel, so the two secondary buttons
                    // are always enabled or disabled together.
                    val dismissEnabled = showSecondary && !loading
                    val dismissCorner = RoundedCornerShape(cornerRadius.dp)
                    val dismissShape = ClickableSurfaceShape(dismissCorner, dismissCorner, dismissCorner, dismissCorner, dismissCorner)
                    val dismissColors = ClickableSurfaceDefaults.colors(containerColor = neutralColor.copy(alpha = 0.16f), focusedContainerColor = neutralColor.copy(alpha = 0.28f))
                    val dismissContent = ConfirmDialogLambdas.dismissContent
                    TvButtons.button(onDismiss, null, dismissEnabled, dismissShape, dismissColors, null, null, null, null, dismissContent, composer, 0, 994)
                }
            } }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
