/*
 * Holds a category id and name, either of which may be null.
 */
package app.brarevel.data.remote.xtream

internal data class ResolvedXtreamCategory(
    val id: Long?,
    val name: String?,
)
