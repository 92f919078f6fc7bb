/*
 * Name and id pair serving as a LiveBrowseKey, labelled NameCursor.
 */
package app.brarevel.sync

data class NameIdCursor(
    val name: String,
    val id: Long
) : LiveBrowseKey {
    override fun toString(): String = "NameCursor(name=$name, id=$id)"
}
