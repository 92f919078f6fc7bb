/*
 * Renders one selectable tile for a single entry of counts in a lazy list, in the shape of a lazy
 * item-content function. For each index it builds a label, marks the tile selected when its count
 * equals selectedCount, and reports that count through onCountSelected on click. A count of zero
 * or less gets the current-programme string, and a positive count gets a plural string.
 */
package app.brarevel.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.brarevel.R
import app.brarevel.compose.invokeComposable

class CountChipItem(
    val counts: List<Int>,
    val selectedCount: Int,
    val onCountSelected: (Int) -> Unit,
    val options: List<Int>,
    val focusRequester: FocusRequester,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.invokeComposable(0) {
        // index is used directly, so it must lie within counts.
        val count = counts[index]
        val label = if (count <= 0) {
            stringResource(R.string.player_current_programme)
        } else {
            // count is passed twice: once to pick the plural form and once as the format argument,
            // so 3 picks the form for 3 and fills in 3.
            LocalContext.current.resources.getQuantityString(R.plurals.player_other_programmes, count, count)
        }
        val selected = count == selectedCount
        val onClick = { onCountSelected(count) }
        // Only the last option takes the focus requester.
        val lastOption = options.last()
        val modifier = if (count == lastOption) {
            Modifier.focusRequester(focusRequester)
        } else {
            Modifier
        }
        PlayerOverlays.FocusableTile(
            label = label,
            selected = selected,
            onClick = onClick,
            modifier = modifier,
        )
    }
}
