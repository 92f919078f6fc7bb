/*
 * Supplies the body of a DisposableEffect that sets FLAG_KEEP_SCREEN_ON on the activity window
 * when keepScreenOn is true. It returns KeepScreenOnDisposable with the same flag and window. Both
 * branches do identical work and differ only in the index passed to the disposable.
 */
package app.guide

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectScope

internal class KeepScreenOnEffect(
    private val branch: Int,
    private val context: Context,
    private val keepScreenOn: Boolean,
) : Function1<DisposableEffectScope, Any> {
    override fun invoke(p1: DisposableEffectScope): Any {
        when (branch) {
            0 -> return invoke0(p1)
            else -> return invoke1(p1)
        }
    }

    private fun invoke0(dEff: DisposableEffectScope): Any {
        // A non-Activity context gives a null window, so no flag is set, but a disposable is still
        // returned.
        val window = (context as? Activity)?.window
        if (keepScreenOn && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        return KeepScreenOnDisposable(keepScreenOn, window, 0)
    }

    private fun invoke1(dEff: DisposableEffectScope): Any {
        val window = (context as? Activity)?.window
        if (keepScreenOn && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        return KeepScreenOnDisposable(keepScreenOn, window, 1)
    }
}
