/*
 * Holds an M3U playlist URL, a name, and the HTTP user agent and headers as plain strings.
 */
package app.backup

data class ValidatedM3uProviderInput(
    val url: String,
    val name: String,
    val httpUserAgent: String,
    val httpHeaders: String,
)
