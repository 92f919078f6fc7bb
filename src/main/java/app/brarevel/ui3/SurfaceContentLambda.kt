/*
 * Draws a playback control bar as one row. On the left is a translucent pill-shaped Surface
 * holding SurfaceContentInner. On the right is a column that takes the remaining width. The column
 * stacks three parts: a section shown while overlayState.visible is true, a title and subtitle
 * line, and a time row with elapsed time, a Slider and total duration. The slider displays
 * seekFraction. It reports drags to a remembered SeekBarChangeHandler and the end of a drag to a
 * remembered SeekBarFinishAction. Both receive isSeeking, seekFraction and seekState1 and
 * seekState2, and the finish action also receives seekState3. While isSeeking is true, the elapsed
 * label is computed from seekFraction rather than position.
 */
package app.brarevel.ui3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors
import app.playback.SeekPreviewState as f3_2

/**
 * Properties are grouped by where they go. The first four control values, three flags and three
 * actions, both focus requesters and title go to SurfaceContentInner. overlayState, controlFlag1,
 * controlFlag2 and controlValue5 go to SurfaceVisibilityContent. The rest feed the row spacing,
 * the text lines and the slider.
 */
class SurfaceContentLambda(
    val rowSpacing: Float,
    val controlValue1: Float,
    val controlFlag1: Boolean,
    val controlFlag2: Boolean,
    val controlAction1: () -> Unit,
    val controlValue2: Float,
    val seekBarFocus: FocusRequester,
    val controlValue3: Float,
    val controlsFocus: FocusRequester,
    val title: String,
    val controlAction2: () -> Unit,
    val controlAction3: () -> Unit,
    val controlFlag3: Boolean,
    val controlValue4: Float,
    val overlayState: f3_2,
    val controlValue5: Float,
    val subtitle: String,
    val duration: Long,
    val position: Long,
    val seekState1: MutableState<*>,
    val seekFraction: MutableState<*>,
    val seekState2: MutableState<*>,
    val seekState3: MutableState<*>,
    val isSeeking: MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p2 must be a Composer and p3 an Int, or the casts throw. p1 is not read, and the function
     * always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val flags = p3 as Int
        composer.invokeComposable(flags) {
            val modifier = Modifier
            val paddingModifier = modifier.fillMaxWidth()
            val padding = 12f
            val boxModifier = paddingModifier.padding(horizontal = padding.dp, vertical = 10.dp)

            Row(boxModifier, Arrangement.spacedBy(rowSpacing.dp), Alignment.CenterVertically) {
                // Create the shape
                val shape = RoundedCornerShape(999.dp)

                val baseColor = Color.Black
                val fadedColor = baseColor.copy(alpha = 0.24f)
                val styleValue = SurfaceDefaults.colors(containerColor = fadedColor)

                Surface(shape = shape, colors = styleValue) {
                    // A new SurfaceContentInner is built on every recomposition. It is invoked at
                    // once with the Surface content receiver, the current composer and flags 0.
                    SurfaceContentInner(
                        controlValue1,
                        controlFlag1,
                        controlFlag2,
                        controlAction1,
                        controlValue2,
                        seekBarFocus,
                        controlValue3,
                        controlsFocus,
                        title,
                        controlAction2,
                        controlAction3,
                        controlFlag3,
                        controlValue4
                    ).invoke(this, currentComposer, 0)
                }

                // The weight gives the column all the row width left after the pill and the
                // rowSpacing gap.
                val weightModifier = Modifier.weight(1.0f)
                Column(weightModifier, Arrangement.spacedBy(8.dp), Alignment.Start) {
                    val visible = overlayState.visible
                    // The overlay part appears and disappears with overlayState.visible, animated by AnimatedVisibility.
                    AnimatedVisibility(visible) {
                        SurfaceVisibilityContent(overlayState, controlFlag1, controlFlag2, controlValue5).invoke(this, currentComposer, 0)
                    }

                    // Title and subtitle row
                    val rowModifier = modifier.fillMaxWidth()
                    val typography = MaterialTheme.typography
                    val white = Color.White
                    Row(rowModifier, Arrangement.SpaceBetween, Alignment.CenterVertically) {
                        val titleStyle = typography.labelLarge
                        Text(title, color = white.copy(alpha = 0.78f), style = titleStyle)
                        val subtitleStyle = typography.labelMedium
                        val subtitleColor = white.copy(alpha = 0.58f)
                        Text(subtitle, color = subtitleColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = subtitleStyle)
                    }

                    // Elapsed time, seek bar and total time row
                    Row(modifier, Arrangement.Start, Alignment.CenterVertically) {
                        val seeking = isSeeking.value as Boolean
                        // While seeking, the elapsed time follows the seek bar position
                        Text(
                            ProgramOverlayKt.formatTime(
                                if (seeking && duration > 0L) ((seekFraction.value as Number).toFloat() * duration).toLong()
                                else position
                            ),
                            color = white, style = typography.labelMedium,
                        )
                        // seekFraction is read as a Number and then converted with toFloat, so any
                        // numeric boxed value works. The Slider uses its default 0 to 1 range, so
                        // the fraction is shown within that range.
                        val sliderValue = (seekFraction.value as Number).toFloat()
                        val sliderModifier = Modifier.weight(1.0f).padding(horizontal = padding.dp)
                        val focusedModifier = sliderModifier.focusProperties(FocusPropertiesBinder(seekBarFocus, 4))
                        // The slider's accessibility description is the title text. The false
                        // argument keeps its children's semantics unmerged.
                        val semanticModifier = focusedModifier.semantics(false) { contentDescription = title }
                        // The slider is disabled whenever duration is 0 or less. This matches the
                        // elapsed-time rule above, which never scales seekFraction by a
                        // non-positive duration.
                        val enabled = duration > 0L
                        val sliderColors = SliderDefaults.colors(activeTrackColor = AppColors.Accent, inactiveTrackColor = white.copy(alpha = 0.2f))
                        @Suppress("UNCHECKED_CAST")
                        val valueChange = remember(seekState1, seekFraction, duration, seekState2) {
                            SeekBarChangeHandler(duration, isSeeking, seekState1, seekFraction, seekState2) as (Float) -> Unit
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onFinished = remember(duration, seekState3, seekFraction, seekState1, seekState2) {
                            SeekBarFinishAction(duration, seekState3, seekFraction, isSeeking, seekState1, seekState2, 0) as () -> Unit
                        }
                        Slider(
                            sliderValue,
                            valueChange,
                            semanticModifier,
                            enabled,
                            onValueChangeFinished = onFinished,
                            colors = sliderColors,
                        )
                        // The right-hand label always shows the full duration, even while seeking
                        // or when duration is 0.
                        Text(ProgramOverlayKt.formatTime(duration), color = white, style = typography.labelMedium)
                    }
                }
            }
        }
        return Unit
    }
}
