/*
 * A NavCommand carrying an M3U source uri as a raw, unparsed string.
 */
package app.brarevel.navigation

data class ImportM3uCommand(
    val uri: String
) : NavCommand {
    override fun toString(): String = "ImportM3u(uri=$uri)"
}
