package browse2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State as X
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import components.ScrollingText
import app.brarevel.ui.theme.AppColors as Palette

/**
 * The classic VOD category row's content (ChannelListContent's card): [first] is a [VodClassicCategoryOption],
 * [second] holds its focus state. Case 0 of the R8-merged CategoryItemContent, moved unchanged.
 */
class CategoryOptionContent(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // The whole row is built only when this check passes; otherwise line 96 runs
                // instead, so the two branches must stay paired.
                if ((changed and 0x11) != 16 || !composer.skipping) composer.invokeComposable(0) {
                    val base = Modifier
                    val spacing = 12f
                  Row(base.fillMaxWidth().padding(14.dp, spacing.dp), verticalAlignment = Alignment.CenterVertically) {
                    val composer = currentComposer
                    // Variant 0 relies on the constructor contract: first is the option and second
                    // wraps its focus flag, or these casts throw.
                    val option = first as VodClassicCategoryOption
                    val isFocused = (second as X<*>).value as Boolean
                    val typography = MaterialTheme.typography
                    val labelStyle: TextStyle = typography.titleSmall
                    // Selection changes only the label colour; focus is passed to the label
                    // separately.
                    val labelColor = if (option.isSelected) Palette.Highlight else Palette.TextPrimary
                    // The weight is a constant 1.0f, so this guard never fires; it stays in case
                    // the weight becomes a variable.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val weight = Modifier.weight(1.0f, true)
                    ScrollingText(option.label, isFocused, weight, labelStyle, labelColor)
                    if (option.isLocked) {
                        // Each branch opens a group with its own key and closes it with endReplaceGroup,
                        // so both paths leave the start and end calls balanced.
                        composer.startReplaceGroup(-1436047356)
                        Spacer(base.width(8.dp))
                        val lockedText = stringResource(2131755587)
                        val lockedStyle: TextStyle = typography.labelSmall
                        Text(lockedText, color = Palette.Highlight, style = lockedStyle)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1441246335)
                        composer.endReplaceGroup()
                    }
                    val count = option.count
                    // A zero or negative count hides the count text entirely rather than showing
                    // "0".
                    if (count > 0) {
                        composer.startReplaceGroup(-1435621261)
                        // The count gap reuses the 12f row padding, while the locked text uses a
                        // fixed 8f gap.
                        Spacer(base.width(spacing.dp))
                        val countText = count.toString()
                        val countStyle: TextStyle = typography.bodySmall
                        Text(countText, color = Palette.TextTertiary, style = countStyle)
                    } else {
                        composer.startReplaceGroup(-1441246335)
                    }
                    // This closes whichever group line 84 or 91 opened, so it must stay outside
                    // the if/else.
                    composer.endReplaceGroup()
                  }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
