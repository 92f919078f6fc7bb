package app.brarevel.home

import kotlin.coroutines.Continuation

/** The library's browse state (the state's query, the search typed, the order, the genre, the view mode), as one list ([kind] 0, the only one called). */
class LibraryStateCombiner(private val kind: Int, continuation: Continuation<*>?) : suspend (Any?, Any?, Any?, Any?, Any?) -> List<Any?> {
    override suspend fun invoke(query: Any?, search: Any?, order: Any?, genre: Any?, viewMode: Any?): List<Any?> = listOf(query, search, order, genre, viewMode)
}
