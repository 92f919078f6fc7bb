package app.brarevel.playback2

import java.io.IOException
import okhttp3.Response

/**
 * Cases 8 to 11 of the MultiCaseFunction bundle, moved out unchanged: the live rewind's response readers
 * (a DASH manifest's text, a DASH segment's bytes, an HLS segment's bytes, an HLS playlist's text), each failing
 * on an HTTP error. The rewind workers (app/timeshift DashRewindWorker, HlsRewindWorker) read through them.
 * The obfuscated OkHttp names are read as OkHttp 4's (isSuccessful, code, body, string, bytes).
 */
class RewindResponseReader(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (caseId) {
        8 -> {
            val response = value as Response
            if (!response.isSuccessful) {
                // A failed response throws instead of returning an empty body; only a missing body
                // on success yields "".
                throw IOException("MPD fetch failed: HTTP ${response.code}")
            }
            response.body?.string() ?: ""
        }
        9 -> {
            val response = value as Response
            if (!response.isSuccessful) {
                throw IOException("DASH segment fetch failed: HTTP ${response.code}")
            }
            // A missing body on success yields an empty array, not null.
            response.body?.bytes() ?: ByteArray(0)
        }
        10 -> {
            val response = value as Response
            if (!response.isSuccessful) {
                throw IOException("Timeshift segment failed with HTTP ${response.code}")
            }
            response.body?.bytes() ?: ByteArray(0)
        }
        // 11
        else -> {
            val response = value as Response
            if (!response.isSuccessful) {
                throw IOException("Timeshift playlist failed with HTTP ${response.code}")
            }
            response.body?.string() ?: ""
        }
    }
}
