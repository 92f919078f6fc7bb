/*
 * Sets or clears the user-protection flag on every row of one provider's category, in whichever
 * table kind picks, with a single UPDATE. The statement is closed even if binding or stepping
 * throws.
 */
package browse

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// kind selects the table: 0 = channels, 1 = movies, any other value = series
class ChannelProtectionUpdater(
    private val isUserProtected: Boolean,
    private val providerId: Long,
    private val categoryId: Long,
    private val kind: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val _sql: String = when (kind) {
            0 -> "UPDATE channels SET is_user_protected = ? WHERE provider_id = ? AND category_id = ?"
            1 -> "UPDATE movies SET is_user_protected = ? WHERE provider_id = ? AND category_id = ?"
            else -> "UPDATE series SET is_user_protected = ? WHERE provider_id = ? AND category_id = ?"
        }
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The flag is stored as 1 or 0. A single step() runs the update, and the changed-row
            // count is not read.
            _stmt.bindLong(_argIndex, if (isUserProtected) 1L else 0L)
            _argIndex = 2
            _stmt.bindLong(_argIndex, providerId)
            _argIndex = 3
            _stmt.bindLong(_argIndex, categoryId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
