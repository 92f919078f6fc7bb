/*
 * Wraps one UPDATE of categories as a function over a connection, matching the row by provider,
 * category id and type.
 */
package browse

import androidx.sqlite.SQLiteConnection

/** Sets the is_user_protected flag of one category of a provider. */
class SetCategoryUserProtected(
    val providerId: Long,
    val categoryId: Long,
    val type: String,
    val userProtected: Boolean,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        val flag = if (userProtected) 1L else 0L
        connection.prepare("UPDATE categories SET is_user_protected = ? WHERE provider_id = ? AND category_id = ? AND type = ?").use { s ->
            s.bindLong(1, flag)
            s.bindLong(2, providerId)
            s.bindLong(3, categoryId)
            s.bindText(4, type)
            s.step()
        }
    }
}
