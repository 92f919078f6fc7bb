package app.guide

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.LocalAppTypography

/**
 * The label of a category button in the guide's category list ([CategoryGridItem]): the category's name, in the
 * accent colour while it is the selected one; a locked category is marked with a lock.
 */
class ModeOptionLambda(
    private val category: Category,
    private val isSelected: Boolean,
    private val isLocked: Boolean,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = composer.invokeComposable(0) {
        val typography = LocalAppTypography.current
        Row(Modifier.padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                category.name, Modifier.weight(1f), style = typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis,
                color = if (isSelected) AppColors.Accent else AppColors.TextPrimary,
            )
            if (isLocked) Icon(Icons.Filled.Lock, contentDescription = null, Modifier.padding(start = 6.dp).size(16.dp), tint = AppColors.TextTertiary)
        }
    }
}
