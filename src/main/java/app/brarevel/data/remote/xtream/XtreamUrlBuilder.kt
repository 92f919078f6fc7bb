package app.brarevel.data.remote.xtream

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Builds the Xtream `player_api.php` request URL for an action from the provider's server address
 * and credentials.
 */
object XtreamUrlBuilder {

    /** The server address without trailing slashes, with `http://` added when it names no scheme. */
    fun normalizeServerUrl(serverUrl: String): String {
        val trimmed = serverUrl.trim().trimEnd('/')
        return if (trimmed.contains("://")) trimmed else "http://$trimmed"
    }

    fun buildUrl(
        serverUrl: String,
        username: String,
        password: String,
        action: String?,
        params: Map<String, String> = emptyMap(),
    ): String = buildString {
        append(normalizeServerUrl(serverUrl))
        append("/player_api.php?username=").append(encode(username))
        append("&password=").append(encode(password))
        if (!action.isNullOrBlank()) append("&action=").append(encode(action))
        // Each parameter as the first commit's QueryPairLambda encodes it.
        params.entries.forEach { append('&').append(app.brarevel.data.remote.jellyfin.QueryPairLambda()(it)) }
    }

    private fun encode(value: String): String = URLEncoder.encode(value, StandardCharsets.UTF_8.name())
}
