package app.brarevel.sync2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui3.PlayerOverlays
import components.TvControls

/**
 * The player's notice action row: case 12 of the R8-merged [ComposableContent], moved out unchanged with the
 * constructor it is made by (its row node drawn as a Row, its Compose calls by their names: `d4.e0_2.b` the TV Text,
 * the TV typography's `k` bodyMedium, `y0.q_2.c` white, `g1.t_2.t` read as SemiBold): the message ([capturedFirst]),
 * then a button running [capturedThird] and one running [capturedSecond] (their labels `PlayerOverlays`'). Built, not
 * joined: no file makes it, and no built notice has a message with two fixed buttons.
 */
@Suppress("UNCHECKED_CAST")
class NoticeActionRow(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val capturedSecond: Any?,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val base = Modifier
        val second = capturedSecond
        val third = capturedThird
        val first = capturedFirst
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 12f
                    val padded = base.padding(horizontal = 18.dp, vertical = spacing.dp)
                    val centerVertically = Alignment.CenterVertically
                    composer.invokeComposable(0) { Row(padded, Arrangement.spacedBy(spacing.dp), centerVertically) {
                    val style = MaterialTheme.typography.bodyMedium
                    val white = Color.White
                    val weight = FontWeight.SemiBold
                    Text(first as String? ?: "", color = white, fontWeight = weight, style = style)
                    val composer = currentComposer
                    val primaryContent = PlayerOverlays.primaryActionContent
                    TvControls.TvButton(third as Function0<Unit>, null, false, null, null, null, null, null, null,
                        primaryContent, composer, 0, 1022)
                    val secondaryContent = PlayerOverlays.secondaryActionContent
                    TvControls.TvButton(second as Function0<Unit>, null, false, null, null, null, null, null, null,
                        secondaryContent, composer, 0, 1022)
                    } }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
    }
}
