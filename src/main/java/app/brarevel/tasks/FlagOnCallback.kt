package app.brarevel.tasks

import androidx.compose.runtime.MutableState
import screens.StateReaders

/**
 * A flag raised when a state reads true and a callback is given (the screen that builds it is lost): case 6
 * of the R8-merged [ActionRunner], moved out unchanged.
 */
class FlagOnCallback(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = run {
                // The flag is set only when the state reads true and a callback is present;
                // otherwise nothing changes.
                if (StateReaders.readFlag(first as MutableState<*>) && (second as ((Any?) -> Any?)?) != null) {
                    (third as MutableState<Boolean>).value = true
                }
                Unit
    }
}
