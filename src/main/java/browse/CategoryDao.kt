package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.CategoryEntity

@Dao
interface CategoryDao {
    @Query("DELETE FROM categories WHERE provider_id = :providerId AND type = :type")
    abstract suspend fun clearForProvider(providerId: Long, type: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(categories: List<CategoryEntity>)

    @Query("SELECT * FROM categories WHERE provider_id = :providerId AND type = :type")
    abstract suspend fun getByProviderAndType(providerId: Long, type: String): List<CategoryEntity>

    @Query("UPDATE categories SET is_user_protected = :isProtected WHERE provider_id = :providerId AND category_id = :categoryId AND type = :type")
    abstract suspend fun setUserProtected(providerId: Long, categoryId: Long, type: String, isProtected: Boolean)

    companion object {
        @JvmStatic
        suspend fun syncChannels(dao: CategoryDao, providerId: Long, type: String, categories: List<CategoryEntity>) {
            dao.clearForProvider(providerId, type)
            dao.insertAll(categories)
        }
    }
}
