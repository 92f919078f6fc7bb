/*
 * Builds the category repository over an in-memory Room database and follows one category id, 7,
 * through lock, sync and unlock. The repository's lock must reach only provider 1's live category
 * 7 and its channels. CategoryDao.syncChannels must carry the lock over a rename, drop a category
 * that is missing from a sync, and leave other providers and types untouched.
 */
package app.brarevel.sync

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CategoryBrowseRepositoryTest {
    @Test
    fun aLockIsStoredOnlyOnTheCategoryOfThatProviderAndType() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Lets Room run queries on the thread that runBlocking keeps this test on.
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        try {
            // persist just runs its block, with no transaction around it, so each repository write
            // lands in the database at once.
            val transactions = object : u4.UserSettings {
                override suspend fun <R> persist(block: suspend () -> R): R = block()
            }
            val repository = CategoryBrowseRepository(
                db.categoryDao(), db.channelDao(), db.movieIdAssigner(), db.prefetchEffect(), transactions,
            )
            // The three rows share category id 7 and differ only in provider or type, so a lock
            // that matched on the id alone would show up on all three.
            db.categoryDao().insertAll(
                listOf(
                    CategoryEntity(categoryId = 7, name = "News", type = ContentType.LIVE, providerId = 1),
                    CategoryEntity(categoryId = 7, name = "Drama", type = ContentType.MOVIE, providerId = 1),
                    CategoryEntity(categoryId = 7, name = "News", type = ContentType.LIVE, providerId = 2),
                ),
            )

            // One channel per provider, both in category 7, so the channel locks show which
            // provider's category was hit.
            db.channelDao().insertAll(listOf(1L, 2L).map { pid ->
                ChannelEntity(streamId = pid, name = "News $pid", categoryId = 7L, streamUrl = "http://example.invalid/$pid.ts",
                    providerId = pid, logicalGroupId = "g$pid", syncFingerprint = "$pid")
            })
            // Rows come back ordered by provider id, so the list reads provider 1 then provider 2;
            // the sequence ends at the first null, once the cursor runs out.
            fun channelLocks() = db.openHelper.readableDatabase.query("SELECT is_user_protected FROM channels ORDER BY provider_id").use { c ->
                generateSequence { if (c.moveToNext()) c.getInt(0) == 1 else null }.toList()
            }

            assertTrue(repository.setCategoryProtected(1, 7, ContentType.LIVE, true) is Result.Success)
            // The category's channels are locked with it, those of the other provider's category of that id are not.
            assertEquals(listOf(true, false), channelLocks())

            // single() fails unless the provider has exactly one category of that type, which the
            // sync assertions below rely on.
            fun locked(providerId: Long, type: ContentType) =
                runBlocking { db.categoryDao().getByProviderAndType(providerId, type.name).single().isUserProtected }
            // The order is provider 1 live, provider 1 movie, provider 2 live; only the first was
            // locked.
            assertEquals(listOf(true, false, false), listOf(locked(1, ContentType.LIVE), locked(1, ContentType.MOVIE), locked(2, ContentType.LIVE)))

            // A sync of the provider's live categories (the staged refresh) keeps the lock of one it renames, adds the new one
            // and leaves the other types and providers alone.
            browse.CategoryDao.syncChannels(db.categoryDao(), 1, "LIVE", listOf(
                CategoryEntity(categoryId = 7, name = "World News", type = ContentType.LIVE, providerId = 1),
                CategoryEntity(categoryId = 9, name = "Sport", type = ContentType.LIVE, providerId = 1),
            ))
            // Category 7 keeps its lock under the new name because its id is unchanged; the new
            // category 9 starts unlocked.
            assertEquals(listOf("World News" to true, "Sport" to false),
                db.categoryDao().getByProviderAndType(1, "LIVE").map { it.name to it.isUserProtected })
            assertEquals(listOf(false, false), listOf(locked(1, ContentType.MOVIE), locked(2, ContentType.LIVE)))
            // A sync without id 7 removes that category, leaving only Sport.
            browse.CategoryDao.syncChannels(db.categoryDao(), 1, "LIVE", listOf(CategoryEntity(categoryId = 9, name = "Sport", type = ContentType.LIVE, providerId = 1)))
            assertEquals(listOf("Sport"), db.categoryDao().getByProviderAndType(1, "LIVE").map { it.name })
            // Category 7 comes back so that the unlock below has a row to act on.
            browse.CategoryDao.syncChannels(db.categoryDao(), 1, "LIVE", listOf(CategoryEntity(categoryId = 7, name = "News", type = ContentType.LIVE, providerId = 1)))

            repository.setCategoryProtected(1, 7, ContentType.LIVE, false)
            assertEquals(false, locked(1, ContentType.LIVE))
            // Unlocking releases provider 1's channel together with its category, leaving both
            // channels unlocked.
            assertEquals(listOf(false, false), channelLocks())
        } finally {
            db.close()
        }
    }
}
