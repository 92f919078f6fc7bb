package app.brarevel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import models.CategoryEntry
import models.showLabel
import theme.Palette

/**
 * A category entry's row: case 3 of the R8-merged [TvComposableContent] (the file stays out), moved unchanged, its
 * hand-emitted row drawn as the Row it compiles from, its Compose calls by their names: the entry's name on one line,
 * "Locked" (0x7f100243) in the accent colour when it shows its label, and its count when above zero.
 */
class CategoryEntryRow(
    val kind: Int,
    val content: Any?,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(o: Any?, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            composer.invokeComposable(0) {
                val modifier = Modifier
                val rowModifier = modifier.fillMaxWidth(1.0F).padding(16.dp, 12.dp)
                Row(rowModifier, Arrangement.Center, Alignment.CenterVertically) {
                    val entry = content as CategoryEntry
                    val titleStyle = MaterialTheme.typography.bodyLarge
                    val titleColor = Palette.textPrimary
                    val weight = Modifier.weight(1.0F, true)
                    Text(entry.name, weight, titleColor, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = titleStyle)
                    if (entry.showLabel) {
                        Spacer(modifier.width(8.dp))
                        val label = stringResource(2131755587)
                        val labelStyle = MaterialTheme.typography.labelSmall
                        Text(label, color = Palette.accent, style = labelStyle)
                    }
                    val count = entry.count
                    // A count of zero or less shows no count text.
                    if (count > 0) {
                        Spacer(modifier.width(8.dp))
                        val countText = count.toString()
                        val countStyle = MaterialTheme.typography.labelMedium
                        Text(countText, color = Palette.textSecondary, style = countStyle)
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
