/*
 * Runs GitHubReleaseChecker against a canned latest-release reply served by an OkHttp interceptor,
 * then checks it asked for LATEST_RELEASE_URL and built UpdateDetails from the tag, the .apk
 * asset's URL, name and digest, the versionCode line, the body and the publish time.
 */
package update

import app.brarevel.domain.model.Result
import app.download.UpdateDetails
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

class GitHubReleaseCheckerTest {
    @Test
    fun theLatestReleaseFeedGivesTheApkTheChecksumAndTheVersionCode() {
        // 64 hex characters, the length of a SHA-256 digest; the feed prefixes it with "sha256:"
        // and the result must carry it bare.
        val sha = "ab".repeat(32)
        // notes.txt comes before the APK and has no digest, so taking the first asset would fail
        // the test.
        val feed = """{"tag_name":"v1.0.17","published_at":"2026-12-01T10:00:00Z",
            "body":"Fixes.\nversionCode: 18",
            "assets":[{"name":"notes.txt","browser_download_url":"https://files.test/notes.txt"},
                      {"name":"app-1.0.17.apk","browser_download_url":"https://files.test/app-1.0.17.apk","digest":"sha256:$sha"}]}"""
        var asked: String? = null
        // The interceptor is the release server: no request leaves the machine.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            asked = chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(feed.toResponseBody("application/json".toMediaType())).build()
        }.build()

        val result = runBlocking { GitHubReleaseChecker(client).fetchLatestUpdate() }

        assertEquals(GitHubReleaseChecker.LATEST_RELEASE_URL, asked)
        // Version code 18 must come from the "versionCode: 18" line of the body, not from the tag
        // v1.0.17.
        assertEquals(
            Result.Success(UpdateDetails("v1.0.17", 18, "https://files.test/app-1.0.17.apk", "app-1.0.17.apk", sha, "Fixes.\nversionCode: 18", "2026-12-01T10:00:00Z")),
            result,
        )
    }
}
