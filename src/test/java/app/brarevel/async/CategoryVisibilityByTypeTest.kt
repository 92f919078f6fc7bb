package app.brarevel.async

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.CategoryBrowseRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CategoryVisibilityByTypeTest {
    @Test
    fun hidingATypeHidesOnlyThatTypesCategoriesAndRestoringShowsThemAgain() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        try {
            val transactions = object : u4.UserSettings {
                override suspend fun <R> persist(block: suspend () -> R): R = block()
            }
            val categories = CategoryBrowseRepository(db.categoryDao(), db.channelDao(), db.movieIdAssigner(), db.prefetchEffect(), transactions)
            val settings = ParentalControlRepository(context, db.contentSync(), db.searchHistoryWriter())
            db.categoryDao().insertAll(
                listOf(
                    CategoryEntity(categoryId = 7, name = "News", type = ContentType.LIVE, providerId = 61),
                    CategoryEntity(categoryId = 8, name = "Sport", type = ContentType.LIVE, providerId = 61),
                    CategoryEntity(categoryId = 9, name = "Drama", type = ContentType.MOVIE, providerId = 61),
                ),
            )
            val viewModel = ProviderCategoryViewModel(categories, settings, SavedStateHandle(mapOf("providerId" to 61L)))

            hideCategoriesByTypeSuspend(viewModel, ContentType.LIVE)
            assertEquals(setOf(7L, 8L), settings.hiddenCategoryStore(61, ContentType.LIVE).first())
            assertEquals(emptySet<Long>(), settings.hiddenCategoryStore(61, ContentType.MOVIE).first())

            RestoreCategoriesContinuation(viewModel, ContentType.LIVE).restoreCategories()
            assertEquals(emptySet<Long>(), settings.hiddenCategoryStore(61, ContentType.LIVE).first())
        } finally {
            db.close()
        }
    }
}
