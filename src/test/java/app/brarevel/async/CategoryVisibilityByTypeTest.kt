/*
 * Drives ProviderCategoryViewModel over an in-memory database, a CategoryBrowseRepository and a
 * real ParentalControlRepository. The first test hides every LIVE category of provider 61 with
 * hideCategoriesByTypeSuspend and reads the stored hidden sets back per content type. It then
 * restores them with RestoreCategoriesContinuation. The second test types a search query, toggles
 * one category's protection and resets the pending change, polling uiState while the paused main
 * looper is advanced. Each test builds its own database and closes it in finally, even when an
 * assertion fails.
 */
package app.brarevel.async

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.CategoryBrowseRepository
import android.os.Looper
import java.util.concurrent.TimeUnit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryVisibilityByTypeTest {
    @Test
    fun hidingATypeHidesOnlyThatTypesCategoriesAndRestoringShowsThemAgain() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        try {
            // persist runs the block directly, so repository writes happen at once on the calling
            // coroutine.
            val transactions = object : u4.UserSettings {
                override suspend fun <R> persist(block: suspend () -> R): R = block()
            }
            val categories = CategoryBrowseRepository(db.categoryDao(), db.channelDao(), db.movieIdAssigner(), db.prefetchEffect(), transactions)
            val settings = ParentalControlRepository(context, db.contentSync(), db.searchHistoryWriter())
            // Two LIVE categories and one MOVIE category for provider 61, so hiding LIVE must
            // leave the MOVIE set untouched.
            db.categoryDao().insertAll(
                listOf(
                    CategoryEntity(categoryId = 7, name = "News", type = ContentType.LIVE, providerId = 61),
                    CategoryEntity(categoryId = 8, name = "Sport", type = ContentType.LIVE, providerId = 61),
                    CategoryEntity(categoryId = 9, name = "Drama", type = ContentType.MOVIE, providerId = 61),
                ),
            )
            // The providerId of 61 in the SavedStateHandle matches the rows above, so the view
            // model serves exactly these categories.
            val viewModel = ProviderCategoryViewModel(categories, settings, SavedStateHandle(mapOf("providerId" to 61L)))

            // Awaited before the reads below, which check the stored sets right away without
            // polling.
            hideCategoriesByTypeSuspend(viewModel, ContentType.LIVE)
            // Both LIVE ids, 7 and 8, are hidden, while Drama's id 9 does not appear in the MOVIE
            // set.
            assertEquals(setOf(7L, 8L), settings.hiddenCategoryStore(61, ContentType.LIVE).first())
            assertEquals(emptySet<Long>(), settings.hiddenCategoryStore(61, ContentType.MOVIE).first())

            // Restoring LIVE empties its hidden set again.
            RestoreCategoriesContinuation(viewModel, ContentType.LIVE).restoreCategories()
            assertEquals(emptySet<Long>(), settings.hiddenCategoryStore(61, ContentType.LIVE).first())
        } finally {
            db.close()
        }
    }

    /** The screen's search text reaches its state, and a pending protection choice is dropped on reset. */
    @Test
    fun theSearchTextIsShownAndResetDropsThePendingChoice() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        try {
            val transactions = object : u4.UserSettings {
                override suspend fun <R> persist(block: suspend () -> R): R = block()
            }
            val categories = CategoryBrowseRepository(db.categoryDao(), db.channelDao(), db.movieIdAssigner(), db.prefetchEffect(), transactions)
            val settings = ParentalControlRepository(context, db.contentSync(), db.searchHistoryWriter())
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 7, name = "News", type = ContentType.LIVE, providerId = 61)))
            val viewModel = ProviderCategoryViewModel(categories, settings, SavedStateHandle(mapOf("providerId" to 61L)))
            // Polls uiState until condition holds. Between checks it advances the paused main
            // looper by 50 ms and sleeps 10 ms, so main-thread and background work can both move
            // on. It fails after 5 seconds, with the last state in the message.
            fun awaitState(condition: (ParentalControlGroupUiState) -> Boolean) {
                val deadline = System.currentTimeMillis() + 5_000
                while (!condition(viewModel.uiState.value)) {
                    check(System.currentTimeMillis() < deadline) { "state never matched: ${viewModel.uiState.value}" }
                    shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
                    Thread.sleep(10)
                }
            }

            // Collecting uiState in the view model's own scope gives it a subscriber for the rest
            // of the test.
            viewModel.viewModelScope.launch { viewModel.uiState.collect {} }
            viewModel.onSearchQueryChange("Ne")
            // Waits for both the query and a non-empty list; News contains "Ne", so the single
            // category must still be listed.
            awaitState { it.searchQuery == "Ne" && it.categories.isNotEmpty() }
            // Toggles protection on the first listed category, which makes one pending change.
            CategoryProtectionToggle(viewModel, viewModel.uiState.value.categories.first(), 0)()
            awaitState { it.pendingProtectionChangeCount == 1 }
            // Reset discards the pending change, so the count drops back from 1 to 0.
            viewModel.resetProtectionChanges()
            awaitState { it.pendingProtectionChangeCount == 0 }
        } finally {
            db.close()
        }
    }
}
