/*
 * Downloads a plugin APK over http or https into a cache file, then hands that file to
 * loader.installFromFile. Any download failure becomes an error Result.
 */
package app.plugin

import app.brarevel.domain.model.Result
import java.net.URI
import okhttp3.Request

internal class DownloadPluginJob(
    private val url: String,
    private val loader: PluginManager,
) {
    suspend fun download(): Result<Unit> {
        val trimmed = url.trim()
        // A parse failure gives "" and a URL with no scheme gives null. Both fail the check below.
        val scheme = runCatching { URI(trimmed).scheme }.getOrDefault("")
        if (!scheme.equals("http", ignoreCase = true) && !scheme.equals("https", ignoreCase = true)) {
            return Result.error("Plugin URL must be http or https")
        }
        val output = loader.cacheFile("plugin-${System.currentTimeMillis()}.apk")
        return runCatching {
            output.parentFile?.mkdirs()
            val request = Request.Builder().url(trimmed).build()
            // A non-2xx response or a missing body throws, and fold maps the throw to the download
            // error. Installation starts only after the whole body has been written.
            loader.http.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                val body = response.body ?: throw IllegalStateException("Empty response")
                output.outputStream().use { stream -> body.byteStream().copyTo(stream) }
            }
        }.fold(
            onSuccess = { loader.installFromFile(output) },
            onFailure = { error ->
                Result.error(
                    message = "Could not download plugin APK",
                    exception = error,
                )
            },
        )
    }
}
