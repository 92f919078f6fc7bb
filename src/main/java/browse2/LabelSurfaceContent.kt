/*
 * Draws an icon followed by its label in a vertically centred Row. When selected, the icon is
 * tinted Palette.iconSelected and the text is Palette.textPrimary; otherwise both use
 * Palette.textMuted. Variant 0 is a compact row sized to its content. Every other variant fills
 * the width with larger padding, gap, icon and type, and keeps the label to one line. The label
 * also serves as the icon's content description.
 */
package browse2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute

import theme.Palette

/** Surface content showing an icon next to a label; variant 0 is the compact layout. */
class LabelSurfaceContent(
    @JvmField val selected: Boolean,
    @JvmField val icon: ImageVector,
    @JvmField val label: String,
    @JvmField val variant: Int,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Both branches use the same skip check: they run unless the 0x11 bits of changed
                // equal 16, and otherwise call skipToGroupEnd.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val base = Modifier
                    val spacing = 6f
                    // The padding is 10dp horizontal and 6dp vertical, and spacing's 6 is reused
                    // as the gap between icon and label.
                    val padded = base.padding(10.dp, spacing.dp)
                    composer.invokeComposable(0) {
                        Row(padded, Arrangement.spacedBy(spacing.dp), Alignment.CenterVertically) {
                            val selected = this@LabelSurfaceContent.selected
                            val iconTint = if (selected) Palette.iconSelected else Palette.textMuted
                            val iconSize = base.size(14.dp)
                            val label = this@LabelSurfaceContent.label
                            Icon(this@LabelSurfaceContent.icon, label, iconSize, iconTint)
                            val labelStyle = MaterialTheme.typography.labelSmall
                            // No maxLines is set in the compact layout, so a long label can wrap
                            // onto several lines.
                            Text(label, color = if (selected) Palette.textPrimary else Palette.textMuted, style = labelStyle)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val base = Modifier
                    val filled = base.fillMaxWidth(1.0f)
                    val padding = 14f
                    // The wide layout uses 14dp padding on every side within the full width, a
                    // 10dp gap and a 20dp icon.
                    val padded = filled.padding(padding.dp, padding.dp)
                    composer.invokeComposable(0) {
                        Row(padded, Arrangement.spacedBy(10.dp), Alignment.CenterVertically) {
                            val selected = this@LabelSurfaceContent.selected
                            val iconTint = if (selected) Palette.iconSelected else Palette.textMuted
                            val iconSize = base.size(20.dp)
                            val label = this@LabelSurfaceContent.label
                            Icon(this@LabelSurfaceContent.icon, label, iconSize, iconTint)
                            val labelStyle = MaterialTheme.typography.titleSmall
                            // The label is kept to one line, its overflow ellipsised.
                            Text(label, color = if (selected) Palette.textPrimary else Palette.textMuted, overflow = TextOverflow.Ellipsis, maxLines = 1, style = labelStyle)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
