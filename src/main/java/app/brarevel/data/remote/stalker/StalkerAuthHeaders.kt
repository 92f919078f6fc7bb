package app.brarevel.data.remote.stalker

import okhttp3.Request

/** The headers a Stalker request carries beyond the box's own. */
object StalkerAuthHeaders {
    /**
     * Adds the account's custom headers ([authConfig], "Name: value" a line; lines without a name
     * or value are skipped). They go on whether or not the account signs in with a password.
     */
    fun applyAuthHeaders(builder: Request.Builder, authConfig: String, hasPassword: Boolean) {
        authConfig.lines().forEach { line ->
            val name = line.substringBefore(':').trim()
            val value = line.substringAfter(':', "").trim()
            if (name.isNotEmpty() && value.isNotEmpty()) builder.header(name, value)
        }
    }
}
