package app.guide

import app.brarevel.R
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GuideStatusTest {
    private val channel = Channel(id = 1L, name = "One", epgChannelId = "one")
    private val base = EpgUiState(selectedCategoryId = -1000000L, guideWindowStart = 1_000L, guideWindowEnd = 10_000L)

    @Test
    fun statusFollowsLoadingErrorSearchAndCounts() {
        assertEquals(R.string.channels_loading, guideStatus(base.copy(isInitialLoading = true))?.titleRes)
        assertEquals(GuideStatus(R.string.channels_no_provider_title, null, null), guideStatus(base.copy(error = "NO_ACTIVE_PROVIDER")))
        assertEquals(GuideStatusAction.REFRESH, guideStatus(base.copy(error = "timeout"))?.action)
        // A search comes before the counts; channels listed show no status.
        assertEquals(GuideStatusAction.CLEAR_SEARCH, guideStatus(base.copy(programSearchQuery = "news", totalChannelCount = 5))?.action)
        assertEquals(R.string.channels_empty_title, guideStatus(base)?.titleRes)
        assertEquals(R.string.channels_empty_category_title, guideStatus(base.copy(selectedCategoryId = 3L))?.titleRes)
        assertEquals(R.string.channels_all_hidden_title, guideStatus(base.copy(totalChannelCount = 4))?.titleRes)
        assertNull(guideStatus(base.copy(isInitialLoading = true, channels = listOf(channel))))
    }

    @Test
    fun programsAreThoseOverlappingTheWindowInOrder() {
        val late = Program(channelId = "one", title = "late", startTime = 5_000L, endTime = 12_000L)
        val early = Program(channelId = "one", title = "early", startTime = 500L, endTime = 5_000L)
        val past = Program(channelId = "one", title = "past", startTime = 0L, endTime = 1_000L)
        val state = base.copy(channels = listOf(channel), programsByChannel = mapOf("one" to listOf(late, past, early)))
        assertEquals(listOf("early", "late"), guidePrograms(state, channel).map { it.title })
    }
}
