/*
 * Composable Box content that draws two full-width text lines in a padded column: label first,
 * then secondLabel. Each line takes its colour, alignment and text style from its own group of
 * fields. The composer's change bits decide whether the body runs or the group is skipped.
 */
package browse2

import androidx.compose.ui.graphics.Brush
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.background
import androidx.tv.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import style.LabelText
import androidx.compose.ui.text.TextStyle

class RecordingDetailsLambda(
    @JvmField val player: Brush?,
    @JvmField val label: String,
    @JvmField val duration: Long,
    @JvmField val index: Int,
    @JvmField val firstTextStyle: TextStyle,
    @JvmField val secondLabel: String,
    @JvmField val secondDuration: Long,
    @JvmField val secondIndex: Int,
    @JvmField val secondTextStyle: TextStyle,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        p1 as BoxScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // Only bits 0 and 4 of changed are read. With changed = 16 the mask gives 16, so the
        // second argument is false; with changed = 17 it is true. When shouldExecute returns
        // false, the else branch skips the group.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val modifier = Modifier
            val brush = player
            // Fundo opcional desenhado com o pincel, quando presente
            val columnModifier = (if (brush != null) modifier.background(brush) else modifier).padding(18.dp, 16.dp)
            composer.invokeComposable(0) {
                Column(columnModifier, Arrangement.spacedBy(8.dp), Alignment.Start) {
                    // Each Text gets a new fillMaxWidth built from the bare Modifier, not the
                    // column's modifier, so the background and padding apply only once, on the
                    // column.
                    val theme = modifier.fillMaxWidth(1.0f)
                    // LabelText is built from the index: the text's alignment.
                    val appVersionName = LabelText(index)
                    val style = firstTextStyle
                    // duration is passed to Color as its raw packed bits, so it must hold an
                    // encoded colour value; secondDuration is used the same way for the second
                    // line.
                    Text(label, theme, Color(duration.toULong()), textAlign = appVersionName, style = style)
                    val uvSpline = modifier.fillMaxWidth(1.0f)
                    val routeType = LabelText(secondIndex)
                    val secondStyle = secondTextStyle
                    Text(secondLabel, uvSpline, Color(secondDuration.toULong()), textAlign = routeType, style = secondStyle)
                }
            }
        } else {
            // Skipping keeps the content from the previous composition unchanged.
            composer.skipToGroupEnd()
        }
    }
}
