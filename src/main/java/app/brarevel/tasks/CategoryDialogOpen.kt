package app.brarevel.tasks

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Category

/**
 * A category held as the chosen one and its dialog shown (the screen that builds it is lost): case 13 of the
 * R8-merged [ActionRunner], moved out unchanged.
 */
class CategoryDialogOpen(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = run {
                (first as MutableState<Category?>).value = second as Category?
                (third as MutableState<Boolean>).value = true
                Unit
    }
}
