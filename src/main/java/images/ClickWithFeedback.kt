package images

import android.view.SoundEffectConstants
import android.view.View

/** A channel row's click (app/playback/LiveChannelRow, kinds 2 and 3): the click sound, then [onClick]. */
class ClickWithFeedback(val feedback: View, val onClick: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        feedback.playSoundEffect(SoundEffectConstants.CLICK)
        onClick()
    }
}
