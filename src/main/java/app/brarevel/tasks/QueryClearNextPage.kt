package app.brarevel.tasks

import androidx.compose.runtime.MutableState

/**
 * A query's text cleared, its callback run and the page counter moved on by one (the screen that builds it
 * is lost): case 11 of the R8-merged [ActionRunner], moved out unchanged.
 */
class QueryClearNextPage(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = run {
                (first as MutableState<String>).value = ""
                (second as () -> Any?).invoke()
                val page = third as MutableState<Int>
                page.value = page.value + 1
                Unit
    }
}
