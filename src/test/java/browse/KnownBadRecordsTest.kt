/*
 * Records decoder failures in an in-memory database and checks getKnownBad for one device
 * fingerprint, stream kind, MIME type and resolution. The result holds each decoder with its
 * failure count, most failures first.
 */
package browse

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KnownBadRecordsTest {
    /** The device's failures of one stream kind and size come back most failed first; other sizes don't (lambdas/KnownBadRecordsQuery). */
    @Test
    fun knownBadRecordsOfAStreamKindComeMostFailedFirst() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val dao = db.playbackCompatibilityWriter()
            // Only the decoder, resolution and timestamp vary between calls; every other field is
            // fixed.
            fun fail(decoder: String, resolution: String, at: Long) = runBlocking {
                dao.recordFailure("fp", "TV", 35, "LIVE", "video/avc", resolution, decoder, "SURFACE_VIEW", "DECODER", at)
            }
            fail("c2.one", "1080p", 1L)
            fail("c2.two", "1080p", 2L)
            fail("c2.two", "1080p", 3L)
            fail("c2.three", "720p", 4L)

            // c2.three failed only at 720p, so it is left out. c2.two's two failures put it ahead
            // of c2.one.
            val found = dao.getKnownBad("fp", "LIVE", "video/avc", "1080p")

            assertEquals(listOf("c2.two" to 2, "c2.one" to 1), found.map { it.decoderName to it.failureCount })
        } finally {
            db.close()
        }
    }
}
