/*
 * Renders a recovery action's label as padded text inside a BoxScope, taking the label from
 * PlayerOverlays.resolveModeLabel; kind selects a compact white variant or a wider one whose tint
 * depends on the action.
 */
package app.brarevel.ui3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.playback.PlayerRecoveryAction as ErrorAction
import app.brarevel.ui.theme.AppColors as AppColorsKt

class StateTextContent(
    @JvmField val state: ErrorAction,
    @JvmField val kind: Int,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(surfaceScope: BoxScope, composer: Composer, bits: Int) {
        when (kind) {
            // The body runs unless bits masked with 0x11 equal 16 while the composer is skipping:
            // bits 0x10 on a skipping pass skip the group, while bits 0x11 give 17 and always run.
            0 -> if ((bits and 0x11) != 16 || !composer.skipping) {
                val label = PlayerOverlays.resolveModeLabel(state, composer)
                val zero = Color.White
                composer.invokeComposable(432) {
                    Text(label, Modifier.padding(horizontal = 14.dp, vertical = 8.dp), color = zero)
                }
            } else {
                composer.skipToGroupEnd()
            }

            else -> if ((bits and 0x11) != 16 || !composer.skipping) {
                val label = PlayerOverlays.resolveModeLabel(state, composer)
                // Only RETRY gets the accent color; any other action stays white, as in kind 0.
                val zero = if (state == ErrorAction.RETRY) {
                    AppColorsKt.Accent
                } else {
                    Color.White
                }
                composer.invokeComposable(48) {
                    Text(label, Modifier.padding(horizontal = 24.dp, vertical = 8.dp), color = zero)
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
