package browse

import androidx.sqlite.SQLiteConnection

/**
 * Merges the categories of [type] staged under [generation] into [providerId]'s stored ones (the
 * catalogue staging's reconcileCategories): [mode] 1 adds the staged categories the provider lacks
 * (unlocked, with their fingerprint, in the order they were staged); mode 0 removes the stored ones the staged list no longer holds.
 */
class CategoryMergeStatement(
    private val providerId: Long,
    private val type: String,
    private val generation: Long,
    private val mode: Int,
) : (SQLiteConnection) -> Unit {
    constructor(generation: Long, providerId: Long, type: String, mode: Int) : this(providerId, type, generation, mode)

    override fun invoke(connection: SQLiteConnection) {
        val sql = if (mode == 1) {
            "INSERT INTO categories (category_id, name, parent_id, type, provider_id, is_adult, is_user_protected, sync_fingerprint) " +
                "SELECT s.category_id, s.name, s.parent_id, s.type, s.provider_id, s.is_adult, 0, s.sync_fingerprint " +
                "FROM category_import_stage s WHERE s.provider_id = ? AND s.session_id = ? AND s.type = ? " +
                "AND NOT EXISTS (SELECT 1 FROM categories c WHERE c.provider_id = s.provider_id AND c.type = s.type AND c.category_id = s.category_id) ORDER BY s.rowid"
        } else {
            "DELETE FROM categories WHERE provider_id = ?1 AND type = ?3 AND category_id NOT IN " +
                "(SELECT category_id FROM category_import_stage WHERE provider_id = ?1 AND session_id = ?2 AND type = ?3)"
        }
        connection.prepare(sql).use { statement ->
            statement.bindLong(1, providerId)
            statement.bindLong(2, generation)
            statement.bindText(3, type)
            statement.step()
        }
    }
}
