/*
 * Wraps an input stream and counts each byte it actually returns. It throws
 * MaxJsonPayloadBytesReachedException, labelled with the descriptor hint, once the running total
 * passes the optional limit; a null limit only counts.
 */
package app.brarevel.data.remote.xtream

import java.io.InputStream

internal class ByteLimitInputStream(
    private val delegate: InputStream,
    private val descriptor: EndpointDescriptor,
    private val maxAllowedBytes: Long?,
) : InputStream() {
    private var totalBytesRead = 0L

    fun countBytes(count: Long) {
        totalBytesRead += count
        // The check runs after adding, so exactly reaching the limit is allowed: with a limit of
        // 10, reads of 6 and 4 pass, but one more byte makes 11 and throws.
        maxAllowedBytes?.let { maxSize ->
            if (totalBytesRead > maxSize) {
                throw MaxJsonPayloadBytesReachedException(
                    limitBytes = maxSize,
                    actualBytes = totalBytesRead,
                    logDescription = descriptor.hint,
                )
            }
        }
    }

    override fun read(): Int {
        val byte = delegate.read()
        if (byte != -1) {
            countBytes(1)
        }
        return byte
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val n = delegate.read(b, off, len)
        // Results of 0 or -1 add nothing to the total.
        if (n > 0) {
            countBytes(n.toLong())
        }
        return n
    }

    override fun close() {
        delegate.close()
    }
}
