package app.brarevel.sync4

import app.brarevel.search.SearchHistoryRequest

/** LambdaDispatcher's kind 16 (moved): a search tab's list key, its name. */
internal class SearchTabKeySelector : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? { val request = input as SearchHistoryRequest; return request.name }
}
