/*
 * Draws one option as a padded row: a radio indicator, then a headline stacked over smaller
 * supporting text, for use as surface content. The selection flag and both texts are fixed at
 * construction, so each instance always renders the same option. The kind selects a branch, and
 * both branches build this same row.
 */
package app.brarevel.sync4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import androidx.compose.material3.RadioButton
import app.brarevel.ui.theme.AppColors

internal class SurfaceContentLambda(
    private val kind: Int,
    private val onClick: () -> Unit,
    private val headline: String,
    private val supporting: String,
    private val isSelected: Boolean,
) {
    @Composable
    operator fun invoke(surfaceScope: BoxScope) {
        // Kind 0 and every other kind produce identical layouts, so changing one branch alone
        // makes them differ.
        when (kind) {
            0 -> {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Disabled, so the radio only reflects isSelected and does not respond to
                    // presses itself; the onClick it holds is not invoked while disabled.
                    RadioButton(selected = isSelected, onClick = onClick, enabled = false)
                    // A start-aligned column keeps both lines left-aligned with 2 dp between them.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The headline uses the primary text color at bodyMedium, above the
                        // supporting line in the secondary color at bodySmall.
                        Text(
                            text = headline,
                            color = AppColors.TextPrimary,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Text(
                            text = supporting,
                            color = AppColors.TextSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            else -> {
                // Same row as kind 0: 8 dp padding on each side and 12 dp between the radio and
                // the text.
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Disabled here too, so the radio only displays the selection.
                    RadioButton(selected = isSelected, onClick = onClick, enabled = false)
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = headline,
                            color = AppColors.TextPrimary,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Text(
                            text = supporting,
                            color = AppColors.TextSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
