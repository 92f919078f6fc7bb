package app.channel.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.brarevel.compose.invokeComposable

/** What the dialogs share. */
object DialogPanels {
    /** The dialog's scale as it comes in: from 0.9 up to full size once it is [visible]. */
    fun rememberEnterAnimation(visible: Boolean, composer: Composer): State<Float> =
        composer.invokeComposable(0) { animateFloatAsState(if (visible) 1f else 0.9f, label = "dialogEnter") }
}
