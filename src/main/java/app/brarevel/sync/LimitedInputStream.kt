/*
 * Wraps a stream and adds to a running count the bytes that each read returns, checking that count
 * before every read against 209715200 bytes (200 × 1024 × 1024).
 */
package app.brarevel.sync

import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Fails with an [IOException] once 200 MB of EPG data have been read.
 */
internal class LimitedInputStream(
    stream: InputStream,
    private val charType: Int
) : FilterInputStream(stream) {

    private var byteCount: Long = 0L

    @Throws(IOException::class)
    override fun read(): Int {
        // The check comes before the read, so a bulk read that starts just under the limit can
        // carry the count past it, and the next call then throws.
        if (byteCount >= 209715200L) {
            throw IOException("EPG response too large (>200 MB)")
        }

        val byte = super.read()

        // A -1 at end of stream adds nothing.
        if (byte >= 0) {
            byteCount++
        }

        return byte
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (byteCount >= 209715200L) {
            throw IOException("EPG response too large (>200 MB)")
        }

        val readCount = super.read(buffer, offset, length)

        if (readCount > 0) {
            byteCount += readCount.toLong()
        }

        return readCount
    }
}
