/*
 * Provides a button label: with hasSelection it shows a string resource filled with the formatted
 * selectedCount, otherwise a different string resource.
 */
package app.brarevel.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
private fun TvButtonLabel(selectedCount: Long, hasSelection: Boolean): (@Composable RowScope.() -> Unit) = {
    val label = if (hasSelection) {
        stringResource(2131755756, formatCount(selectedCount))
    } else {
        stringResource(2131755753)
    }
    Text(label)
}
