package app.channel.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors

/** The rename card's message under its field (GuideSurfaceContent 0's supporting text: the dialog's error), in no file. */
class LabelText(val text: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.invokeComposable(changed) { Text(text, color = AppColors.Error) }
}
