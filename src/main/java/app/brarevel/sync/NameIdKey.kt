/*
 * Name and id pair serving as a MovieBrowseKey, labelled NameCursor.
 */
package app.brarevel.sync

data class NameIdKey(
    val name: String,
    val id: Long
) : MovieBrowseKey {
    override fun toString(): String = "NameCursor(name=$name, id=$id)"
}
