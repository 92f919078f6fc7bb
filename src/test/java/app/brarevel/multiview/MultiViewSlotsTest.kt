/*
 * Checks that MultiViewSlots keeps each channel in one slot only and ignores assignments beyond
 * its four slots.
 */
package app.brarevel.multiview

import app.brarevel.domain.model.Channel
import org.junit.Assert.assertEquals
import org.junit.Test

class MultiViewSlotsTest {
    @Test
    fun assigningAChannelShownElsewhereMovesItAndIgnoresSlotsOutsideTheFour() {
        val slots = MultiViewSlots()
        val seven = Channel(id = 7L, name = "Seven")
        val eight = Channel(id = 8L, name = "Eight")
        slots.assignChannel(2, seven)
        slots.assignChannel(1, eight)
        // Seven moves from slot 2 to slot 0, leaving slot 2 empty.
        slots.assignChannel(0, seven)
        // Index 4 is outside slots 0 to 3, so eight stays in slot 1.
        slots.assignChannel(4, eight)
        assertEquals(listOf(seven, eight, null, null), slots.slots.value)
    }
}
