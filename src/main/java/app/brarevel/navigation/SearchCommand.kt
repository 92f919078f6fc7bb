/*
 * A NavCommand carrying a search query string, unchanged.
 */
package app.brarevel.navigation

data class SearchCommand(
    val query: String
) : NavCommand {
    override fun toString(): String = "Search(query=$query)"
}
