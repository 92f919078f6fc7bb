/*
 * Copies a successful HTTP response body into a file and returns the number of bytes written.
 * Failures throw IOException with wording chosen by the mode. Both streams are closed even when
 * the copy fails.
 */
package app.timeshift

import okhttp3.Response
import java.io.File
import java.io.IOException

internal class SegmentFileWriter(
    private val file: File,
    private val mode: Int
) : (Response) -> Long {
    override fun invoke(response: Response): Long {
        // Mode 0 writes DASH segments, any other mode timeshift segments.
        val isDash = mode == 0
        // A failed status throws before the file is opened, so the target file is neither created
        // nor truncated.
        if (!response.isSuccessful) {
            throw IOException(
                if (isDash) "DASH segment fetch failed: HTTP ${response.code}"
                else "Timeshift segment failed with HTTP ${response.code}"
            )
        }

        val responseBody =
            response.body
                ?: throw IOException(
                    if (isDash) "DASH segment returned empty body"
                    else "Timeshift segment returned an empty body"
                )

        // Copies in 64 KiB chunks; the returned Long is the total byte count.
        return responseBody.byteStream().use { source ->
            file.outputStream().use { destination ->
                source.copyTo(destination, 65536)
            }
        }
    }
}
