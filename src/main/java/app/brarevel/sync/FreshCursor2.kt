/*
 * Holds a modification time, name and id; toString labels it FreshCursor.
 */
package app.brarevel.sync

internal data class FreshCursor2(
    val lastModified: Long,
    val name: String,
    val id: Long
) {
    override fun toString(): String = "FreshCursor(lastModified=$lastModified, name=$name, id=$id)"
}
