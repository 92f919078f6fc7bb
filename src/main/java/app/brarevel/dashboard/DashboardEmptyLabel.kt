package app.brarevel.dashboard

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import app.brarevel.compose.invokeComposable

/**
 * The dashboard card's message, Nothing here yet: case 3 of the R8-merged [TvContentRenderer], moved unchanged (its Text
 * call written at the source level: `d4.e0_2.b` is the TV Text, `C.c_2.w` the padding, the typography's `o` its
 * labelSmall; its receiver a BoxScope). [DashboardSectionCard] draws it in a box above Refresh and Manage providers.
 */
class DashboardEmptyLabel : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            composer.invokeComposable(0) {
                val text = stringResource(2131755167)
                // The style is read from the theme each time, so a change of its text styles reaches this text.
                val style = MaterialTheme.typography.labelSmall
                androidx.tv.material3.Text(text, Modifier.padding(12.dp, 6.dp), style = style)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
