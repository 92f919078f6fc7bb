package browse2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel

/**
 * A channel's number and name on a clickable TV surface: the other case of the R8-merged CategoryItemContent, moved
 * unchanged (its inlined row node drawn as a Row, its Compose calls by their names: `j8.k_2.b1` padStart, `y0.q_2.b`
 * a colour's alpha copy). [first] maps channel ids to numbers, [second] is the [Channel] shown. No file makes one.
 */
class ChannelNumberContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            composer.invokeComposable(0) {
                Row(Modifier.padding(14.dp, 10.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    val channel = second as Channel
                    // A missing id, or a value that is not an Int, falls back to the channel's own
                    // number below.
                    val mappedNumber = (first as Map<*, *>)[channel.id] as Int?
                    // Mapped number first, then the channel's own positive number, else "--"
                    val numberText = mappedNumber?.toString()?.let { it.padStart(2, '0') }
                        ?: channel.number.takeIf { it > 0 }?.toString()?.let { it.padStart(2, '0') }
                        ?: "--"
                    val typography = MaterialTheme.typography
                    // This copies the theme style with only the font size replaced (12).
                    val numberStyle = typography.labelSmall.copy(fontSize = 12.sp)
                    val textColor = Color.White
                    // The number is drawn at 75% opacity of the name colour so it reads as
                    // secondary.
                    Text(numberText, color = textColor.copy(alpha = 0.75f), style = numberStyle)
                    // The name wraps to at most two lines, ellipsised.
                    Text(channel.name, color = textColor, overflow = TextOverflow.Ellipsis, maxLines = 2,
                        style = typography.bodySmall.copy(fontSize = 13.sp))
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
