package app.brarevel.sync2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui.theme.AppColors
import state.ProgressValue
import widgets.TextComponents

/**
 * A sync's progress: case 13 of the R8-merged [ComposableContent], moved out unchanged ([capturedFirst] the part done,
 * a fraction, or null while it is unknown; [capturedSecond] the step's message; [capturedThird] the fraction as a
 * state the bar reads): a spinner, "Syncing…", a bar (determinate with a fraction, else indeterminate) and the
 * message. Its inline column is drawn as the library's Column, its progress indicators are material3's.
 */
@Suppress("UNCHECKED_CAST")
class SyncProgressContent(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val base = Modifier
        val empty = Composer.Empty
        val second = capturedSecond
        val third = capturedThird
        val first = capturedFirst
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val fillWidth = base.fillMaxWidth(1.0f)
                    val centerHorizontally = Alignment.CenterHorizontally
                    composer.invokeComposable(0) { Column(fillWidth, Arrangement.spacedBy(16.dp), centerHorizontally) {
                    val accent = AppColors.Accent
                    CircularProgressIndicator(color = accent)
                    TextComponents.Heading(stringResource(2131756749), AppColors.Accent)
                    // A non-null fraction shows a determinate bar that reads its value through the
                    // remembered provider. Null shows an indeterminate bar instead. Each branch
                    // opens and closes its own keyed group.
                    if ((first as Float?) != null) {
                        composer.startReplaceGroup(1556007948)
                        val barModifier = base.fillMaxWidth(1.0f)
                        val progress = third as State<Float>
                        val progressChanged = composer.changed(progress)
                        var progressValue = composer.rememberedValue()
                        if (progressChanged || progressValue === empty) {
                            progressValue = ProgressValue(progress, 3)
                            composer.updateRememberedValue(progressValue)
                        }
                        LinearProgressIndicator(progressValue as Function0<Float>, barModifier, accent)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1556276873)
                        LinearProgressIndicator(base.fillMaxWidth(1.0f), accent)
                        composer.endReplaceGroup()
                    }
                    val style = MaterialTheme.typography.bodyMedium
                    val color = AppColors.TextPrimary
                    val align = TextAlign.Center
                    Text(second as String? ?: "", color = color, textAlign = align, style = style)
                    } }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
    }
}
