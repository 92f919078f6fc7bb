package app.brarevel.async

import app.guide.LiveChannelsViewModel

/**
 * Case 11 of the first commit's R8-merged [ActionDispatcher], moved out unchanged: the guide's Clear search (a bound
 * reference to the guide's view model), which empties the programme search.
 */
class ProgramSearchClearAction(val receiver: Any?) : () -> Any? {
    override fun invoke(): Any? {
        val query = (this.receiver as LiveChannelsViewModel).searchQuery
        // The query is written only when it has text, so no update fires for an already
        // empty search.
        if (!query.value.isBlank()) {
            query.value = ""
        }
        return Unit
    }
}
