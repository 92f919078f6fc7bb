/*
 * One season's number, name and episodes, which default to an empty list.
 */
package app.brarevel.domain.model

data class Season(
    val seasonNumber: Int,
    val name: String,
    val episodes: List<Episode> = emptyList(),
)
