package haptics

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalView
import app.brarevel.compose.invokeComposable

/** The feedback a live channel row gives (app/playback/LiveChannelRow): the view that hosts the composition plays it. */
object Haptics {
    @JvmStatic
    fun rememberFocusFeedback(composer: Composer): View = composer.invokeComposable(0) { LocalView.current }
}
