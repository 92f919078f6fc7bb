package app.brarevel.tasks

import androidx.compose.runtime.MutableState
import app.brarevel.search.SearchRepository
import app.brarevel.search.SearchScreenState

/**
 * A search's run/cancel button: the query in progress cancelled, else the flag cleared and a new query run
 * (the screen that builds it is lost): case 15 of the R8-merged [ActionRunner], moved out unchanged.
 */
class SearchQueryToggle(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = run {
                val searchState = ((first as MutableState<*>).value as SearchScreenState).searchState
                val repository = second as SearchRepository
                // Acts as a toggle: a query in progress is cancelled, and otherwise a new query is
                // run.
                if (searchState.activeQuery != null) {
                    repository.cancelQuery()
                } else {
                    (third as MutableState<Boolean>).value = false
                    repository.runQuery()
                }
                Unit
    }
}
