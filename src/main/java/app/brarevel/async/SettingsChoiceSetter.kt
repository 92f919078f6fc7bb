package app.brarevel.async

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.ContentType

/**
 * Branches 0 and 2 of the R8-merged StateSetterFunction (left out), moved unchanged: the parental screen's lock type
 * and content type as chosen (SettingsChoiceContent remembers them; branch 0's value, which the bundle casts to a
 * class of its own, is the LockType that the lock-type row hands it).
 */
class SettingsChoiceSetter(
    private val state: MutableState<Any?>,
    private val branch: Int,
) : Function1<Any?, Unit> {
    override fun invoke(
        newValue: Any?
    ) {
        // Branches that share a body do the same thing; they are kept as separate numbers so each
        // call site keeps its own code.
        when (branch) {
            0 -> state.value = newValue as LockType
            2 -> {
                val type = newValue as ContentType
                state.value = type
            }
        }
    }
}
