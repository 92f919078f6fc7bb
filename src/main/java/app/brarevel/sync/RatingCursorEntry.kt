package app.brarevel.sync

/**
 * Same fields as RatingCursor as a LiveBrowseKey; toString prints RatingCursor.
 */
data class RatingCursorEntry(
    val rating: Float,
    val name: String,
    val id: Long
) : LiveBrowseKey {
    override fun toString(): String = "RatingCursor(rating=$rating, name=$name, id=$id)"
}
