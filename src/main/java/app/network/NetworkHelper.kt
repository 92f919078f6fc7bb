/*
 * Holds one of two unrelated helpers, selected by constructor. One is a line reader that serves
 * queued lines before reading a BufferedReader, with a one-line lookahead. The other is a download
 * speed test that uses an OkHttpClient, an ItemKeySelector and a ClockSource. The untyped fields
 * input, cache and value hold different types in each mode, and each method casts them.
 * hasNextLine and nextLine therefore need the queue-and-reader constructor, and measureSpeed needs
 * the OkHttpClient one.
 */
package app.network

import app.brarevel.series.ItemKeySelector
import clock.ClockSource
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import java.io.BufferedReader
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit

class NetworkHelper {
    /**
     * Holds the OkHttpClient, the BufferedReader or a bare placeholder object, depending on the
     * constructor.
     */
    val input: Any?
    var cache: Any? = null
    /**
     * In reader mode this is the pending lookahead line; in speed mode it is the ClockSource.
     */
    var value: Any? = null

    constructor() {
        input = Any()
    }


    constructor(okHttpClient: OkHttpClient) {
        input = okHttpClient
        cache = ItemKeySelector(24)
        value = ClockSource.INSTANCE
    }

    constructor(pendingLines: ArrayDeque<String>, reader: BufferedReader) {
        cache = pendingLines
        input = reader
    }

    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        // A line that is already buffered is kept, so repeated calls never skip input.
        if (value != null) {
            return true
        }

        @Suppress("UNCHECKED_CAST")
        val pendingLines = cache as ArrayDeque<String>
        // Queued lines are returned as stored, with no trimming and no skipping of blanks.
        if (!pendingLines.isEmpty()) {
            // Queued lines are returned before reading from the reader.
            value = pendingLines.poll()!!
            return true
        }

        // Reader lines are trimmed and blank ones skipped, so "  a \n\n b" yields "a" then "b". At
        // end of stream value is left null and false is returned.
        var line: String
        do {
            val rawLine = (input as BufferedReader).readLine()
            value = rawLine
            if (rawLine == null) {
                return false
            }
            line = rawLine.trim()
            value = line
        } while (line.isEmpty())

        return true
    }

    @Throws(IOException::class)
    fun nextLine(): String {
        if (!hasNextLine()) {
            throw NoSuchElementException()
        }
        val line = value as String
        // Clearing the lookahead makes the next hasNextLine call read further.
        value = null
        return line
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun measureSpeed(helper: NetworkHelper): Double {
            val builder = Request.Builder().url((helper.cache as ItemKeySelector).invoke(8_000_000L) as String)
            // The no-cache, no-store header stops the transfer from being served by a cache.
            val cacheControl = CacheControl.Builder().noCache().noStore().build().toString()

            val request: Request
            if (cacheControl.isEmpty()) {
                request = builder.removeHeader("Cache-Control").build()
            } else {
                request = builder.header("Cache-Control", cacheControl).build()
            }

            val clock = helper.value as ClockSource
            // Timing starts before execute, so connection and header time count toward the
            // duration.
            val startTime = (clock.nanoTime() as Number).toLong()

            return (helper.input as OkHttpClient).newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IllegalStateException("Speed test failed with HTTP ${response.code}")
                }

                val numBytes = response.body?.source()?.use { source ->
                    var bytesRead = 0L
                    var count: Long
                    val buffer = Buffer()
                    // The body is read in 16384-byte chunks and each chunk is discarded, so only
                    // the byte count is kept.
                    while (source.read(buffer, 16384L).also { count = it } != -1L) {
                        bytesRead += count
                        buffer.clear()
                    }
                    bytesRead
                } ?: throw IllegalStateException("Speed test returned no data")

                if (numBytes <= 0L) {
                    throw IllegalStateException("Speed test returned no data")
                }

                val elapsedNanos = (clock.nanoTime() as Number).toLong() - startTime
                // Duration is clamped to at least 1 ms to avoid dividing by zero. For example,
                // 8,000,000 bytes over 2 s gives 64,000,000 bits / 2 / 1,000,000 = 32 Mbit/s.
                TimeUnit.MILLISECONDS.toNanos(1L).let { minDurationNanos ->
                    val duration = if (elapsedNanos < minDurationNanos) minDurationNanos else elapsedNanos
                    val totalSeconds = duration / 1_000_000_000.0

                    (numBytes * 8.0) / totalSeconds / 1_000_000.0
                }
            }
        }
    }
}
