/*
 * Streams a two-part multipart/related body for a Drive upload. The JSON metadata part comes
 * first, then the file's bytes, each after a boundary line and its own Content-Type header. The
 * closing boundary carries two trailing dashes.
 */
package app.brarevel.recording2

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class DriveMultipartBody(
    private val boundary: String,
    private val content: String,
    private val file: File,
) : RequestBody() {
    override fun contentType() = "multipart/related; boundary=$boundary".toMediaTypeOrNull()!!
    override fun writeTo(sink: BufferedSink) {
        sink.writeUtf8("--$boundary\r\n")
        sink.writeUtf8("Content-Type: application/json; charset=UTF-8\r\n\r\n")
        sink.writeUtf8(content)
        sink.writeUtf8("\r\n--$boundary\r\n")
        sink.writeUtf8("Content-Type: application/json\r\n\r\n")
        // The file is read only when OkHttp writes the body, so it must still exist then; the
        // body's length is reported as unknown.
        file.source().use { sink.writeAll(it) }
        sink.writeUtf8("\r\n--$boundary--\r\n")
    }
}
