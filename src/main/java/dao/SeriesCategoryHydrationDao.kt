package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.SeriesCategoryHydrationEntity

/** The series hydration state of each provider category (series_category_hydration). */
@Dao
abstract class SeriesCategoryHydrationDao {
    /** The state of one provider category, or null. */
    @Query("SELECT * FROM series_category_hydration WHERE providerId = :providerId AND categoryId = :categoryId")
    abstract suspend fun getHydration(providerId: Long, categoryId: Long): SeriesCategoryHydrationEntity?

    /** Stores the state of one provider category, replacing the one it had. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveCategoryHydration(entity: SeriesCategoryHydrationEntity)
}
