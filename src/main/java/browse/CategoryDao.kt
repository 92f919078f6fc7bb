/*
 * Reads and writes rows of the categories table for one provider and one content type: it can
 * clear them, bulk-insert them, list them and set the user-protection flag on a single category.
 * The companion helper does not write rows itself. It builds a CatalogCategorySync from the DAO
 * and the database behind it and passes the whole refresh to that object.
 */
package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.sync2.MessageDigestSupplier
import app.brarevel.sync2.Sha256ThreadLocal
import app.brarevel.sync3.CatalogCategorySync
import settings.SettingsStore

@Dao
interface CategoryDao {
    /**
     * Deletes only rows matching both provider and type, so the provider's categories of other
     * types stay untouched.
     */
    @Query("DELETE FROM categories WHERE provider_id = :providerId AND type = :type")
    abstract suspend fun clearForProvider(providerId: Long, type: String)

    /**
     * With REPLACE, an incoming row that collides on a unique key deletes the stored row and takes
     * its place instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(categories: List<CategoryEntity>)

    @Query("SELECT * FROM categories WHERE provider_id = :providerId AND type = :type")
    abstract suspend fun getByProviderAndType(providerId: Long, type: String): List<CategoryEntity>

    /**
     * Only the one row matching provider, category and type changes; if none matches, the
     * statement updates nothing.
     */
    @Query("UPDATE categories SET is_user_protected = :isProtected WHERE provider_id = :providerId AND category_id = :categoryId AND type = :type")
    abstract suspend fun setUserProtected(providerId: Long, categoryId: Long, type: String, isProtected: Boolean)

    companion object {
        /**
         * Makes [categories] the categories of [type] of [providerId] through the first commit's
         * staged refresh (CatalogCategorySync): changed ones are rewritten keeping the user's lock,
         * new ones added, the ones no longer listed removed.
         */
        @JvmStatic
        suspend fun syncChannels(dao: CategoryDao, providerId: Long, type: String, categories: List<CategoryEntity>) {
            // The cast requires the DAO instance to be a CategoryStore whose database is a
            // StreamVaultDatabase; any other implementation throws ClassCastException here.
            val database = (dao as CategoryStore).database as StreamVaultDatabase
            // The categories are passed as a new ArrayList copy, so the sync receives its own
            // mutable list apart from the caller's.
            CatalogCategorySync(dao, database.channelListDao(), SettingsStore(database), Sha256ThreadLocal(MessageDigestSupplier()))
                .refreshCategories(providerId, type, ArrayList(categories))
        }
    }
}
