package app.guide

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

/**
 * Undoes what [KeepScreenOnEffect] set: the keep-screen-on flag is cleared on dispose only when the
 * effect added it to a window.
 */
internal class KeepScreenOnDisposable(
    private val keepScreenOn: Boolean,
    private val window: Window?,
    private val branch: Int,
) : DisposableEffectResult {
    override fun dispose() {
        if (keepScreenOn) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
