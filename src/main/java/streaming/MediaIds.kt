package streaming

import java.util.UUID

/** Media ids, named by the first commit's `sync2/StreamMediaId` and found in no file: a key's name-based UUID. */
object MediaIds {
    @JvmStatic
    fun fromKey(key: String): String = UUID.nameUUIDFromBytes(key.toByteArray()).toString()
}
