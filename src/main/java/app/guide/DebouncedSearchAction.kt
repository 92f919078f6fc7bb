/*
 * Reports a search query change once typing settles. Nothing happens when the state already equals
 * the given text, and a blank state is reported at once. Other text is reported after 250 ms, and
 * only if the state still differs.
 */
package app.guide

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

suspend fun DebouncedSearchAction(
    it: String, queryChanged: (String) -> Unit, queryState: MutableState<String>
) {
    if (queryState.value == it) {
        return
    } else {
        if (queryState.value.isBlank()) {
            queryChanged("")
            return
        } else {
            // Example: called with "ne" while the state is "new"; after 250 ms the state "news"
            // still differs, so "news" is reported, the current state rather than the argument.
            delay(250L)
            if (queryState.value != it) {
                queryChanged(queryState.value)
            }
        }
    }
}
