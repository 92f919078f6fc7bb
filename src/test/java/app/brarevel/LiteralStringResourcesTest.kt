package app.brarevel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiteralStringResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun literalIdsResolveWithTheirCallersArguments() {
        // ContentSection passes the channel number and name to 0x7f100001.
        assertEquals("Channel 7, News", context.getString(2131755009, 7, "News"))
        // PlaybackHistoryCard passes season and episode numbers to 0x7f1000b8.
        assertEquals("S2 E5", context.getString(2131755192, 2, 5))
        // CompatWrapper shows bitrates in megabits through 0x7f1001e5.
        assertEquals("2.50 Mbps", context.getString(2131755493, 2.5f))
    }
}
