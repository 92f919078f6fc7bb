/*
 * Checks that guidePrograms returns a channel's programmes that overlap the state's guide window,
 * sorted by start time.
 */
package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import org.junit.Assert.assertEquals
import org.junit.Test

class GuideProgramsTest {
    private val channel = Channel(id = 1L, name = "One", epgChannelId = "one")
    private val base = EpgUiState(selectedCategoryId = -1000000L, guideWindowStart = 1_000L, guideWindowEnd = 10_000L)

    @Test
    fun programsAreThoseOverlappingTheWindowInOrder() {
        val late = Program(channelId = "one", title = "late", startTime = 5_000L, endTime = 12_000L)
        val early = Program(channelId = "one", title = "early", startTime = 500L, endTime = 5_000L)
        val past = Program(channelId = "one", title = "past", startTime = 0L, endTime = 1_000L)
        val state = base.copy(channels = listOf(channel), programsByChannel = mapOf("one" to listOf(late, past, early)))
        // With the window 1_000 to 10_000, "past" ends exactly at 1_000 and is dropped, while
        // "late" runs past 10_000 and is kept; the unordered input comes back ordered by start.
        assertEquals(listOf("early", "late"), guidePrograms(state, channel).map { it.title })
    }
}
