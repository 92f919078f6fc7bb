/*
 * Feeds every byte written into a checksum instead of storing it: a CRC32 when kind is 0,
 * otherwise a MessageDigest.
 */
package app.brarevel.recording2

import java.io.OutputStream
import java.security.MessageDigest
import java.util.zip.CRC32

class ChecksumOutputStream(
    private val kind: Int,
    private val sink: Any,
) : OutputStream() {
    override fun write(value: Int) {
        when (kind) {
            // The sink must match kind, or this cast throws ClassCastException on the first write.
            0 -> (sink as CRC32).update(value)
            else -> (sink as MessageDigest).update(value.toByte())
        }
    }
    override fun write(array: ByteArray, offset: Int, length: Int) {
        when (kind) {
            0 -> (sink as CRC32).update(array, offset, length)
            else -> (sink as MessageDigest).update(array, offset, length)
        }
    }
}
