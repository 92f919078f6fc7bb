/*
 * Uploads one PCM window to the backend's session audio endpoint and turns the JSON reply into a
 * LiveTranslationUpdate. The call uses execute, so it blocks whichever thread runs this coroutine.
 */
package app.live.translation

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun translateRequestCoroutine(
    api: app.settings.BackendApi,
    sessionId: String,
    startMs: Long,
    endMs: Long,
    pcmData: ByteArray,
): LiveTranslationUpdate {
    // Trimming stops a base ending in '/' from producing "//v1/...".
    val base = api.serverUrl.trimEnd('/')
    // The query declares 16 kHz mono 16-bit little-endian PCM, so pcmData must already be in that
    // format.
    val url = base +
        "/v1/live-translation/session/$sessionId/audio" +
        "?startMs=$startMs&endMs=$endMs&sampleRate=16000&channelCount=1&encoding=pcm_s16le"
    val request = Request.Builder()
        .url(url)
        .post(pcmData.toRequestBody(pcmMediaType))
        .build()
    // use closes the response on both paths, and a non-2xx status throws with its code.
    return api.duration.newCall(request).execute().use { resp ->
        if (!resp.isSuccessful) error("Live translation audio upload failed (${resp.code})")
        // A missing body becomes "", which JSONObject rejects with a JSONException.
        val body = resp.body?.string().orEmpty()
        parseAudioUploadResponse(body)
    }
}

private val pcmMediaType = "application/octet-stream".toMediaType()

/** The backend's answer to an upload: the chunk's number, its caption text (none: blank), whether it is final and the language heard. */
private fun parseAudioUploadResponse(body: String): LiveTranslationUpdate {
    val json = org.json.JSONObject(body)
    // An absent chunkId becomes 0, and an absent or null sourceLanguage becomes null.
    return LiveTranslationUpdate(
        chunkId = json.optLong("chunkId"),
        isFinal = json.optBoolean("isFinal", true),
        text = if (json.isNull("text")) "" else json.optString("text"),
        sourceLanguage = if (json.isNull("sourceLanguage")) null else json.optString("sourceLanguage"),
    )
}
