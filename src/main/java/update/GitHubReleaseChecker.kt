package update

import app.brarevel.domain.model.Result
import app.download.Sha256Patterns
import app.download.UpdateDetails
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reads the latest release from the project's release feed (the JSON of the GitHub releases API)
 * and turns it into the update the app can offer: the tag as version, the APK asset to download,
 * its SHA-256 checksum, the release notes and the publication time.
 */
class GitHubReleaseChecker(
    private val okHttpClient: OkHttpClient,
    private val feedUrl: String = LATEST_RELEASE_URL,
) {
    suspend fun fetchLatestUpdate(): Result<UpdateDetails> = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(feedUrl)
            .header("Accept", "application/vnd.github+json")
            .build()
        try {
            okHttpClient.newCall(request).execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful || body == null) {
                    return@withContext Result.Error("Update check failed (HTTP ${response.code}).")
                }
                parseRelease(body)
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "Update check failed.", e)
        }
    }

    companion object {
        /** The releases of https://github.com/sample-dev/media-player, as the about screen names it. */
        const val LATEST_RELEASE_URL = "https://api.github.com/repos/sample-dev/media-player/releases/latest"

        private val VERSION_CODE = Regex("(?i)version\\s*code\\s*[:=]?\\s*(\\d+)")

        /** A release without a tag or without an APK asset offers no update. */
        fun parseRelease(json: String): Result<UpdateDetails> {
            val release = JsonParser.parseString(json).asJsonObject
            val tag = release.string("tag_name")?.trim()
            if (tag.isNullOrEmpty()) return Result.Error("The latest release has no tag.")
            val apk = release.getAsJsonArray("assets")
                ?.map(JsonElement::getAsJsonObject)
                ?.firstOrNull { it.string("name")?.endsWith(".apk", ignoreCase = true) == true }
            val downloadUrl = apk?.string("browser_download_url")
                ?: return Result.Error("The latest release $tag has no APK.")
            val notes = release.string("body")
            // The asset's digest ("sha256:<hex>") names the checksum; else the notes may list it.
            val checksum = listOfNotNull(apk.string("digest")?.substringAfter("sha256:"))
                .plus(notes?.split(Regex("[^A-Za-z0-9]+")).orEmpty())
                .firstOrNull { Sha256Patterns.SHA256_PATTERN.matches(it) }
                ?.lowercase()
            val versionCode = notes?.let { VERSION_CODE.find(it)?.groupValues?.get(1)?.toIntOrNull() }
            return Result.Success(
                UpdateDetails(tag, versionCode, downloadUrl, apk.string("name"), checksum, notes, release.string("published_at"))
            )
        }

        private fun JsonObject.string(name: String): String? =
            get(name)?.takeUnless { it.isJsonNull }?.asString
    }
}
