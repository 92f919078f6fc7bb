package app.brarevel.tasks

import androidx.compose.runtime.MutableState

/** A flag of the Live TV body turned over: the banner (kind 27), the subcategory (28) and language (29) pickers. */
class StateFlagAction(private val flag: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        flag.value = !flag.value
    }
}
