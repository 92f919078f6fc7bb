/*
 * Feeds one catalog snapshot through AdultContentFilter at two levels and records each emitted
 * SearchUiState in one list. states[0] comes from level 2 and states[1] from level 1. Level 2
 * keeps only the channel that is neither adult nor user-protected, while level 1 keeps all three.
 */
package app.brarevel.search

import app.brarevel.domain.model.Channel
import app.commands.CatalogSnapshot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AdultContentFilterTest {
    @Test
    fun levelsAboveOneHideAdultAndProtectedItems() = runBlocking {
        val snapshot = CatalogSnapshot(
            channels = listOf(
                Channel(id = 1, name = "News"),
                Channel(id = 2, name = "Night", isAdult = true),
                Channel(id = 3, name = "Kids locked", isUserProtected = true),
            ),
            hasError = true,
        )
        val states = mutableListOf<SearchUiState>()
        val collector = FlowCollector<SearchUiState> { states.add(it) }
        AdultContentFilter(collector, 2, 4, emptySet()).emit(snapshot)
        AdultContentFilter(collector, 1, 4, emptySet()).emit(snapshot)
        assertEquals(listOf(1L), states[0].channels.map { it.id })
        assertEquals(listOf(1L, 2L, 3L), states[1].channels.map { it.id })
        // The snapshot's hasError becomes hasSearchError, and the state is marked searched and no
        // longer loading.
        assertEquals(true, states[0].hasSearchError && states[0].hasSearched && !states[0].isLoading)
    }
}
