package state

import androidx.compose.runtime.State

/**
 * A progress bar's value as its provider reads it, in no file: written with the kind the first commit's sync
 * progress (sync2/SyncProgressContent) makes, 3, the current value of the fraction's state.
 */
class ProgressValue(private val source: Any?, private val kind: Int) : () -> Float {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Float = (source as State<Float>).value
}
