package app.brarevel.sync

/**
 * Holds rating, name and id as a MovieBrowseKey value.
 */
data class RatingCursor(
    val rating: Float,
    val name: String,
    val id: Long
) : MovieBrowseKey
