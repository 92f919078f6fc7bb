package app.brarevel.sync

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CategoryBrowseRepositoryTest {
    @Test
    fun aProvidersCategoriesComeLiveThenMoviesThenSeriesAndFollowTheTable() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            db.categoryDao().insertAll(
                listOf(
                    CategoryEntity(categoryId = 3, name = "Drama", type = ContentType.SERIES, providerId = 1),
                    CategoryEntity(categoryId = 2, name = "Action", type = ContentType.MOVIE, providerId = 1),
                    CategoryEntity(categoryId = 1, name = "News", type = ContentType.LIVE, providerId = 1),
                    CategoryEntity(categoryId = 9, name = "Other", type = ContentType.LIVE, providerId = 2),
                ),
            )
            val repository = CategoryBrowseRepository(db.categoryDao(), db.channelDao(), db.movieIdAssigner(), db.prefetchEffect(), settings.SettingsStore(db))

            assertEquals(listOf("News", "Action", "Drama"), repository.observeCategories(1).first().map { it.name })
            val next = async(Dispatchers.IO) { repository.observeCategories(1).drop(1).first() }
            delay(300)
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 4, name = "Kids", type = ContentType.LIVE, providerId = 1)))
            assertEquals(listOf("News", "Kids", "Action", "Drama"), next.await().map { it.name })
        } finally {
            db.close()
        }
    }
}
