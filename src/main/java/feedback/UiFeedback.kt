package feedback

import android.view.SoundEffectConstants
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/**
 * The system's click and navigation sounds played through the composition's view; they follow the
 * device's touch-sound setting.
 */
class UiFeedback(private val view: View) {
    fun playClick() {
        view.playSoundEffect(SoundEffectConstants.CLICK)
    }

    fun playFocus() {
        view.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN)
    }
}

@Composable
fun rememberUiFeedback(): UiFeedback {
    val view = LocalView.current
    return remember(view) { UiFeedback(view) }
}
