/*
 * Draws one provider entry in a box-scoped composable slot, in one of two layouts chosen by
 * variant: a full-width row with a read-only checkbox, or a compact name-and-type row with an
 * optional badge. In the first layout the combined flag drives both the checkbox and the status
 * line; in the second it drives the badge. Each layout either composes its content or skips its
 * group, depending on the changed bits.
 */
package app.brarevel.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Provider
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui.theme.AppColors as Palette

class ProviderRowContent(
    private val combined: Boolean,
    private val provider: Provider,
    private val variant: Int,
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(row: BoxScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // The second argument is true unless the 0x11 bits of changed equal exactly 16:
                // for example, changed = 16 gives false, while 0 or 17 gives true.
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    // Full-width row: the info column takes the remaining width,
                    // the inclusion checkbox sits at the end.
                    composer.invokeComposable(0) {
                    Row(Modifier.fillMaxWidth(1.0f).padding(horizontal = 14.dp, vertical = 12.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                    Column(Modifier.weight(1.0f, true), Arrangement.spacedBy(2.dp), Alignment.Start) {
                    val name = provider.name
                    Text(name, color = Palette.TextPrimary, style = MaterialTheme.typography.bodyMedium)
                    // The status line reads the same flag as the checkbox, so the text and the
                    // tick always agree.
                    var s = if (combined) "Included in this combined source" else "Press to include this playlist"
                    Text(s, color = Palette.TextSecondary, style = MaterialTheme.typography.bodySmall)
                    }
                    // With onCheckedChange null and enabled false, the checkbox only mirrors
                    // combined and cannot be toggled from this row.
                    Checkbox(combined, null, enabled = false)
                    }
                    }
                } else {
                    // skipToGroupEnd keeps the content already composed for this group instead of
                    // composing it again.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    // Row: provider name and type, with an optional badge when the flag is set.
                    val spacing = 10f
                    composer.invokeComposable(0) {
                    // spacing sets both the vertical padding and the gap between the text column
                    // and the badge, so both are 10 dp.
                    Row(Modifier.padding(horizontal = 16.dp, vertical = spacing.dp), Arrangement.spacedBy(spacing.dp), Alignment.CenterVertically) {
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
                    val name = provider.name
                    val titleColor = Palette.Heading
                    val boldWeight = FontWeight.Bold
                    // maxLines = 1 holds a long provider name to a single line.
                    Text(name, color = titleColor, fontWeight = boldWeight, maxLines = 1, style = MaterialTheme.typography.labelLarge)
                    val typeName = provider.type.name
                    Text(typeName, color = Palette.TextSecondary, style = MaterialTheme.typography.labelSmall)
                    }
                    if (combined) {
                        // The badge text comes from a string resource and is composed only when
                        // combined is true; otherwise the row holds just the text column.
                        val badge = stringResource(2131756185)
                        Text(badge, color = Palette.Accent, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
                    }
                    }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
