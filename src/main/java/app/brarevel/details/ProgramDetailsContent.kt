/*
 * Draws one lazy-list item for the programme on air by implementing the composable function type
 * itself, so an instance can serve as item content. invoke lays out a padded full-width column.
 * With no programme it shows a single notice; otherwise it shows the bold title, the start and end
 * times formatted by timeFormat, and the description when it has text.
 */
package app.brarevel.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Program
import app.brarevel.ui.theme.AppColors
import java.text.DateFormat
import java.util.Date

/**
 * The item of the player's programme panel (app.brarevel.ui3.ProgramListContent) that details the programme on
 * air: its title, times and description, or that the channel has none.
 */
class ProgramDetailsContent(
    val kind: Int,
    val program: Program?,
    val timeFormat: DateFormat,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.invokeComposable(0) {
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Read into a local so the null check smart-casts it in the else branch.
            val program = this@ProgramDetailsContent.program
            if (program == null) {
                Text(stringResource(R.string.no_programme_info), color = AppColors.TextSecondary, style = MaterialTheme.typography.bodyMedium)
            } else {
                Text(program.title, color = AppColors.TextPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                // Both times are epoch milliseconds wrapped in Date and go through the same
                // timeFormat, start first, as the resource's two arguments.
                Text(
                    stringResource(2131756962, timeFormat.format(Date(program.startTime)), timeFormat.format(Date(program.endTime))),
                    color = AppColors.TextSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
                // A blank description adds no row.
                if (program.description.isNotBlank()) {
                    // Long text stops at four lines with an ellipsis.
                    Text(program.description, color = AppColors.TextSecondary, maxLines = 4, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
