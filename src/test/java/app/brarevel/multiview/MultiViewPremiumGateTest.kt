/*
 * Checks that without premium or a trial, HomeViewModel plays only the first two filled slots,
 * counted by position.
 */
package app.brarevel.multiview

import app.brarevel.domain.model.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class MultiViewPremiumGateTest {
    @Test
    fun withoutPremiumOnlyTheFirstTwoFilledSlotsPlay() {
        val unpaid = MultiViewUiState().monetization
        assertFalse(unpaid.isPremium || unpaid.isTrial)
        val slots = listOf(Channel(1L, "A"), null, Channel(2L, "B"), Channel(3L, "C"))
        // Filled slots are 0, 2 and 3; the first two filled are 0 and 2, so slot 3 stays silent
        // and the empty slot 1 counts for nothing.
        assertEquals(setOf(0, 2), HomeViewModel.playableSlots(slots, unpaid))
    }
}
