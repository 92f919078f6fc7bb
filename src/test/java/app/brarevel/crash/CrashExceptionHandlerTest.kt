/*
 * Passes one exception to CrashExceptionHandler. It then checks that the report it writes, read
 * back through CrashReportStorage, names the exception and carries a timestamp, and that the very
 * same throwable reaches the next handler.
 */
package app.brarevel.crash

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashExceptionHandlerTest {
    @Test
    fun writesReportThatTheViewerReadsThenHandsOn() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        var handedOn: Throwable? = null
        // The lambda plays the previous handler and records what it is given.
        val handler = CrashExceptionHandler({ _, e -> handedOn = e }, context)
        val crash = IllegalStateException("boom")

        // Called directly on the test thread, so no thread actually terminates.
        handler.uncaughtException(Thread.currentThread(), crash)

        val content = CrashReportStorage.crashFile(context).readText()
        assertEquals("java.lang.IllegalStateException: boom", CrashReportStorage.field(content, "Exception"))
        assertNotNull(CrashReportStorage.field(content, "Timestamp"))
        assertSame(crash, handedOn)
    }
}
