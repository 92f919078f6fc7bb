package app.text

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The channel row's internal provider data names the provider channel it was published for. */
class ChannelRefCodecTest {
    @Test
    fun channelRefReadsBackAndRejectsOtherData() {
        val ref = ChannelRef(7L, 1234L)
        assertEquals(ref, ChannelSync.parseChannelRef(ChannelSync.channelRefData(ref)))
        assertNull(ChannelSync.parseChannelRef("7"))
        assertNull(ChannelSync.parseChannelRef("x:1"))
        assertNull(ChannelSync.parseChannelRef(null))
    }
}
