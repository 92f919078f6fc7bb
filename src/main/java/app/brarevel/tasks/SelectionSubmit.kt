package app.brarevel.tasks

import androidx.compose.runtime.MutableState

/**
 * A key handed on with the chosen set as a list (the dialog that builds it is lost): case 20 of the R8-merged
 * [ActionRunner], moved out unchanged.
 */
class SelectionSubmit(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = run {
                // The selection set is copied into a list before it is passed to the callback.
                val selected = ((third as MutableState<*>).value as Set<*>).toList()
                (second as (Any?, Any?) -> Any?).invoke(first as String, selected)
                Unit
    }
}
