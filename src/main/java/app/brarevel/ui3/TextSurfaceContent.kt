/*
 * Draws text content inside a BoxScope in one of three layouts chosen by kind, with all three
 * sharing one text field and one Long field. Kind 0 builds a column holding a resource title, the
 * bold text and a formatted duration; kind 1 and every other kind draw only the text as a single
 * padded label. Each branch runs the same skip check and, when it holds, emits nothing and skips
 * to the group end.
 */
package app.brarevel.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors as ColorTokens

/**
 * The color field is a raw Long: kind 0 passes it to PlayerOverlays.formatDuration as a duration,
 * while the other kinds turn its bits into a Color through toULong.
 */
class TextSurfaceContent(
    @JvmField val text: String,
    @JvmField val color: Long,
    @JvmField val kind: Int,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(surfaceScope: BoxScope, composer: Composer, bits: Int) {
        when (kind) {
            0 -> {
                // Bit 0 of bits and the 0x11 mask decide whether this content must run; when
                // skipped, the else branch skips the group instead of emitting anything.
                if ((bits and 0x11) != 16 || !composer.skipping) {
                    // Padding of 9 by 7 frames the three-line column, whose rows sit 2 dp apart
                    // and align to the start.
                    val glowing = Modifier.padding(horizontal = 9.dp, vertical = 7.dp)
                    composer.invokeComposable(0) {
                        Column(glowing, verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
                            val title = stringResource(2131756007)
                            // Each style copies a typography entry and overrides only its size.
                            val titleStyle = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp)
                            Text(title, color = ColorTokens.TextPrimary, style = titleStyle)
                            val nameStyle = MaterialTheme.typography.titleSmall.copy(fontSize = 20.sp)
                            val white = Color.White
                            val text = this@TextSurfaceContent.text
                            Text(text, color = white, fontWeight = FontWeight.Bold, style = nameStyle)
                            val duration = this@TextSurfaceContent.color
                            // The formatted duration is passed as the single format argument of
                            // the second string resource.
                            val durationText = stringResource(2131755999, PlayerOverlays.formatDuration(duration))
                            // The duration line reuses the name's white, dimmed to 70 percent
                            // alpha.
                            Text(durationText, color = white.copy(alpha = 0.7f), style = MaterialTheme.typography.labelMedium)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Kind 1 sets a minimum width of 0 before the 16 by 10 padding and uses the medium label
            // style; other kinds use the small label style with 9 by 5 padding.
            1 -> if ((bits and 0x11) != 16 || !composer.skipping) {
                val glowing2 = Modifier.widthIn(min = 0.dp)
                val paddedBy = glowing2.padding(horizontal = 16.dp, vertical = 10.dp)
                val txt = this.text
                // Color(ULong) takes the bits as an already packed Compose color value, not as an
                // ARGB int.
                val color = Color(this.color.toULong())
                composer.invokeComposable(48) {
                    Text(txt, paddedBy, color, style = MaterialTheme.typography.labelMedium)
                }
            } else {
                composer.skipToGroupEnd()
            }

            else -> if ((bits and 0x11) != 16 || !composer.skipping) {
                val paddedBy = Modifier.padding(horizontal = 9.dp, vertical = 5.dp)
                val color = Color(this.color.toULong())
                composer.invokeComposable(48) {
                    // Unlike kind 1, this branch reads text from the field inside the lambda
                    // instead of copying it to a local first.
                    Text(this.text, paddedBy, color, style = MaterialTheme.typography.labelSmall)
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
