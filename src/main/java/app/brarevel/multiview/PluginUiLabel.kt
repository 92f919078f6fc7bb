package app.brarevel.multiview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors

/**
 * More labels of the first commit's PluginUiContent (the merged class; the file stays out), moved unchanged, their
 * hand-passed Composer calls pointed at the Compose API (`y0.q_2.c` white, `n1.k_2(3)` centred text, the TV
 * typography's `k` bodyMedium, its muted colour the app's tertiary text colour): 0-3 a multiview slot's Playing,
 * Press OK for options, Change layout and Swap channels (RowScope labels), 12 a label padded 18 by 10 and 15 and 18
 * two centred full-width captions (ColumnScope), 14 a plugin button's label, 19 the list's note that no compatible
 * plugin is installed, 22 and 27 a 20 dp gap (LazyItemScope), 25, 26 and 28 Refresh, Configure and Back, and the last
 * case, an empty content. Drawn by
 * nothing: the panels and controls that show them (`PluginsComponents.*`, a multiview control with those labels) are in
 * no file.
 */
class PluginUiLabel(val kind: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        if ((changed and 0b10001) == 0b10000 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0, 1, 2, 3, 14 -> with(scope as RowScope) {
                val id = when (kind) { 0 -> 2131755851; 1 -> 2131755849; 2 -> 2131755824; 3 -> 2131755830; else -> 2131756064 }
                composer.invokeComposable(0) { Text(stringResource(id)) }
            }
            12 -> with(scope as ColumnScope) {
                composer.invokeComposable(0) { Text(stringResource(2131755930), Modifier.padding(18.dp, 10.dp), Color.White) }
            }
            15, 18 -> with(scope as ColumnScope) {
                val text = if (kind == 15) 2131756046 else 2131755902
                val vertical = if (kind == 15) 12.dp else 10.dp
                composer.invokeComposable(0) {
                    Text(stringResource(text), Modifier.padding(vertical = vertical).fillMaxWidth(), Color.White, textAlign = TextAlign.Center)
                }
            }
            19 -> with(scope as LazyItemScope) {
                composer.invokeComposable(0) {
                    Text("No compatible StreamVault plugins are installed.", color = AppColors.TextTertiary, style = MaterialTheme.typography.bodyMedium)
                }
            }
            22, 27 -> with(scope as LazyItemScope) {
                composer.invokeComposable(0) { Spacer(Modifier.height(20.dp)) }
            }
            25, 26, 28 -> with(scope as RowScope) {
                composer.invokeComposable(0) { Text(when (kind) { 25 -> "Refresh"; 26 -> "Configure"; else -> "Back" }) }
            }
            // The last case draws nothing (its scope, `C.z`, is not read).
            else -> Unit
        }
    }
}
