package browse2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.search.SuggestionCard
import app.brarevel.ui.theme.AppColors

/**
 * A search's no-results card: case 1 of the R8-merged [SearchResultsLambda], moved unchanged (its inlined column and row
 * nodes drawn as Column and Row, its Compose calls by their names: `d4.e0_2.b` the TV Text, the typography's `h` and `k`
 * its titleMedium and bodyMedium): No results, the first three of [items] joined by " | ", and Clear search, which runs
 * [onAction]. The search screen draws it in a surface when a search found nothing.
 */
class NoResultsContent(@JvmField val items: List<*>, @JvmField val onAction: () -> Unit) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            val base = Modifier
            val gap = 12f
            composer.invokeComposable(0) {
                Column(base.padding(22.dp, 18.dp), verticalArrangement = Arrangement.spacedBy(gap.dp)) {
                    val title = stringResource(2131755256)
                    Text(title, color = AppColors.TextPrimary, style = MaterialTheme.typography.titleMedium)
                    val summary = items.take(3).joinToString(" | ")
                    Text(summary, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodyMedium)
                    Row(horizontalArrangement = Arrangement.spacedBy(gap.dp)) {
                        ActionButtons.actionButton(stringResource(2131755255), onAction)
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** The action button [NoResultsContent] names (`home.ActionButtons`, in no file): a search card with the [label]. */
object ActionButtons {
    @Composable
    fun actionButton(label: String, onClick: () -> Unit) = SuggestionCard(label, Modifier, false, onClick)
}
