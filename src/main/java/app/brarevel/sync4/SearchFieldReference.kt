package app.brarevel.sync4

import app.brarevel.search.SearchHistoryRequest
import app.brarevel.search.SearchViewModel

/**
 * Cases 3 and 4 of the first commit's R8-merged [ProviderSetupDispatcher], moved out unchanged: member references
 * bound to the search's view model, the query as typed or picked (3) and the tab chosen (4).
 */
class SearchFieldReference(val caseIndex: Int, val receiver: Any) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (caseIndex) {
            3 -> (receiver as SearchViewModel).queryState.value = o as String
            else -> (receiver as SearchViewModel).tabState.value = o as SearchHistoryRequest
        }
    }
}
