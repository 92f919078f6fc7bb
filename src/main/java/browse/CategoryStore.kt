/*
 * Implements CategoryDao over a Room database with hand-written statements, each run through
 * performSuspending. Reads are read-only and outside a transaction; writes run in a writable
 * transaction. The delete and the read prepare their SQL here and close the statement in finally.
 * The insert and the protection flag are handed to separate action objects. The read maps each row
 * to CategoryEntity and turns the stored type text back into a ContentType with PolicyConverters.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.CategoryEntity
import browse2.CategoryInsertAction
import u4.PolicyConverters

/**
 * The categories DAO of StreamVaultDatabase: writes go through the shared insert adapter (kind 1),
 * whose `nullif(?, 0)` gives a new category a generated id.
 */
class CategoryStore(
    val database: RoomDatabase,
) : CategoryDao {
    /**
     * Used by the read to turn the type column's text into a ContentType; text that converts to
     * null makes the read throw.
     */
    val converters: PolicyConverters = PolicyConverters()
    /**
     * Kind 1 of the shared adapter, given this store; JvmField makes it a plain field.
     */
    @JvmField val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(1, this)

    override suspend fun clearForProvider(providerId: Long, type: String) {
        // Writable and in a transaction, so either every category of this provider and type is
        // removed or none is.
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            val statement = connection.prepare("DELETE FROM categories WHERE provider_id = ? AND type = ?")
            try {
                statement.bindLong(1, providerId)
                statement.bindText(2, type)
                statement.step()
            } finally {
                // Closed in finally so the statement is released even when a bind or the step
                // throws.
                statement.close()
            }
        }
    }

    // The insert runs the first commit's case of the merged DAO lambdas (browse2.CategoryInsertAction).
    override suspend fun insertAll(categories: List<CategoryEntity>) {
        // Runs in a writable transaction, like the delete.
        performSuspending(database, false, true, CategoryInsertAction(this, categories, 27))
    }

    override suspend fun setUserProtected(providerId: Long, categoryId: Long, type: String, isProtected: Boolean) {
        // The flag change is handed to SetCategoryUserProtected and runs in a writable
        // transaction.
        performSuspending(database, false, true, SetCategoryUserProtected(providerId, categoryId, type, isProtected))
    }

    /**
     * Read-only and outside a transaction.
     */
    override suspend fun getByProviderAndType(providerId: Long, type: String): List<CategoryEntity> =
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            val statement = connection.prepare("SELECT * FROM categories WHERE provider_id = ? AND type = ?")
            try {
                statement.bindLong(1, providerId)
                statement.bindText(2, type)
                // Each column index is looked up once, by name, before the loop; a missing column
                // throws here rather than mapping the wrong values.
                val id = getColumnIndexOrThrow(statement, "id")
                val categoryId = getColumnIndexOrThrow(statement, "category_id")
                val name = getColumnIndexOrThrow(statement, "name")
                val parentId = getColumnIndexOrThrow(statement, "parent_id")
                val typeColumn = getColumnIndexOrThrow(statement, "type")
                val providerColumn = getColumnIndexOrThrow(statement, "provider_id")
                val isAdult = getColumnIndexOrThrow(statement, "is_adult")
                val isUserProtected = getColumnIndexOrThrow(statement, "is_user_protected")
                val syncFingerprint = getColumnIndexOrThrow(statement, "sync_fingerprint")
                val result = mutableListOf<CategoryEntity>()
                // step answers true while a row is available, so an empty result gives an empty
                // list.
                while (statement.step()) {
                    // A NULL parent_id stays null; the two flags are stored as integers, and any
                    // non-zero value reads as true.
                    result.add(
                        CategoryEntity(
                            id = statement.getLong(id),
                            categoryId = statement.getLong(categoryId),
                            name = statement.getText(name),
                            parentId = if (statement.isNull(parentId)) null else statement.getLong(parentId),
                            type = converters.toContentType(if (statement.isNull(typeColumn)) null else statement.getText(typeColumn))
                                ?: error("Expected NON-NULL 'app.brarevel.domain.model.ContentType', but it was NULL."),
                            providerId = statement.getLong(providerColumn),
                            isAdult = statement.getLong(isAdult) != 0L,
                            isUserProtected = statement.getLong(isUserProtected) != 0L,
                            syncFingerprint = statement.getText(syncFingerprint),
                        ),
                    )
                }
                // The list is the block's value, which performSuspending returns.
                result
            } finally {
                statement.close()
            }
        }
}
