package app.channel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors

/**
 * Kind 4 of the first commit's R8-merged [TvContentLambda] (the file stays out), moved here unchanged: a Stalker
 * portal's proxy row, "Use HTTP proxy" over where it applies, and beside them its switch, on when [flag], a change
 * handed to [captured]. Its compiled layout nodes are drawn as the Row and Column they compile from, `d4.e0_2.b` the TV
 * Text, the TV typography's `i`/`l_2` its titleSmall/bodySmall, `a0.J1_2.a` material3's Switch. The provider setup's
 * Stalker form draws it (sync4/AdvancedSettings).
 */
class ProxySwitchRow(@JvmField val captured: Any?, @JvmField val flag: Boolean) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val intValue = p3 as Int
        if ((intValue and 0b10001) != 0b10000 || !composer.skipping) {
            composer.invokeComposable(0) {
                val spacing = 12f
                Row(Modifier.padding(horizontal = 16.dp, vertical = spacing.dp), Arrangement.spacedBy(spacing.dp), Alignment.CenterVertically) {
                    // The text column takes all the space left after the switch, so long text
                    // wraps instead of pushing the toggle off screen.
                    Column(Modifier.weight(1.0f, true), Arrangement.spacedBy(4.dp)) {
                        val titleStyle = MaterialTheme.typography.titleSmall
                        Text("Use HTTP proxy", color = AppColors.TextPrimary, style = titleStyle)
                        val summaryStyle = MaterialTheme.typography.bodySmall
                        Text("Applies to Stalker API and playback only.", color = AppColors.TextSecondary, style = summaryStyle)
                    }
                    @Suppress("UNCHECKED_CAST")
                    Switch(flag, captured as (Boolean) -> Unit)
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
