package filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors

/**
 * A filter's option, its selection action and its row (in no file; `sync2/FilterOptionList` lists them): the option
 * is chosen by its [id], shown by its [label] and [detail].
 */
class FilterOption(val id: String, val label: String, val detail: String?)

/** A click on [option]: its id handed to [onSelect]. */
class FilterSelectAction(
    private val onSelect: (Any?) -> Unit,
    private val option: FilterOption,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() = onSelect(option.id)
}

/** The row of a filter's option (the R8 class `C6.e_2`'s `P`): its label, its detail under it, the chosen one marked. */
object FilterOptionRows {
    fun OptionRow(label: String, detail: String?, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.invokeComposable(changed) {
            Surface(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
                Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                    Text(label, color = if (selected) AppColors.Accent else AppColors.TextPrimary)
                    if (detail != null) Text(detail, color = AppColors.TextSecondary)
                }
            }
        }
}
