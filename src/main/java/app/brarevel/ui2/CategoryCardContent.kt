/*
 * Lays out a category card as one row: an optional indicator, the category name, its count and an
 * optional subtitle. Every colour checks the shared selectedAsd state first, so selection from
 * outside recolours the row.
 */
package app.brarevel.ui2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.domain.model.Category
import components.ScrollingText
import app.brarevel.ui.theme.AppColors

/**
 * Count and subtitle ignore dimmed: with selected false and dimmed true, the name turns
 * TextTertiary while the count stays TextSecondary.
 */
@Composable
internal fun BoxScope.CategoryCardContent(
    highlighted: Boolean,
    dimmed: Boolean,
    category: Category,
    showSubtitle: Boolean,
    selectedAsd: MutableState<Boolean>
) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Drawn only while highlighted; when neither selected nor dimmed it falls back to
        // TextSecondary, not TextPrimary like the name.
        if (highlighted) {
            CategoryIndicator(
                if (selectedAsd.value) AppColors.Accent else if (dimmed) AppColors.TextTertiary else AppColors.TextSecondary,
                Modifier.padding(end = 8.dp)
            )
        }
        val category_name = category.name
        val selected = selectedAsd.value
        val nameStyle = MaterialTheme.typography.bodyMedium
        // Selected wins over dimmed, so a selected but dimmed row still shows the accent colour.
        val colorValue = if (selectedAsd.value) AppColors.Accent else if (dimmed) AppColors.TextTertiary else AppColors.TextPrimary
        // weight(1f) gives the name all the width the count and subtitle leave free.
        ScrollingText(category_name, selected, Modifier.weight(1f), nameStyle, colorValue)
        val category_count = category.count.toString()
        val countStyle = MaterialTheme.typography.labelMedium
        val countColor = if (selectedAsd.value) AppColors.Accent else AppColors.TextSecondary
        Text(
            text = category_count,
            modifier = Modifier.padding(start = 10.dp),
            color = countColor,
            style = countStyle
        )
        if (showSubtitle) {
            // The subtitle is a fixed string resource, not data from the category.
            val title_automatic_types = stringResource(2131755587)
            val sansSerifbodySmall = MaterialTheme.typography.labelSmall
            val subtitleColor = if (selectedAsd.value) AppColors.Accent else AppColors.TextSecondary
            Text(
                text = title_automatic_types,
                modifier = Modifier.padding(start = 8.dp),
                color = subtitleColor,
                style = sansSerifbodySmall
            )
        }
    }
}
