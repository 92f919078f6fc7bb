/*
 * Composes one category row's label when it is invoked as a box-scoped content lambda: the name on
 * the left and the channel count at the end. The three constructor values are fixed for each
 * instance. The scope and changed arguments are not read, and invokeComposable always receives 0.
 */
package category

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.ui.theme.AppColors

/**
 * The label of a category row of the player's channel panel (app.brarevel.ui3.ListItemContent): its name, bold
 * while it is the open category ([isOpen]), and its channel count; [isSelected] brightens the count.
 */
class CategoryItemContent(
    val category: Category,
    val isOpen: Boolean,
    val isSelected: Boolean,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = composer.invokeComposable(0) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A weight of 1 makes the name fill whatever width the count leaves, so a long name is
            // cut to one line instead of pushing the count off the row. A null fontWeight keeps
            // the style's own weight.
            Text(
                category.name,
                Modifier.weight(1f),
                color = AppColors.TextPrimary,
                fontWeight = if (isOpen) FontWeight.Bold else null,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
            )
            // A count of zero or less draws no number, so an empty category shows its name alone.
            if (category.count > 0) {
                Text(
                    category.count.toString(),
                    color = if (isSelected) AppColors.TextPrimary else AppColors.TextSecondary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
