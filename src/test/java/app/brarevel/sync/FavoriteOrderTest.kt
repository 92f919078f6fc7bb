/*
 * Checks CategoryRepository's favourite groups over an in-memory database. Items added to a group
 * keep the order they were added in, a saved reorder persists, and later additions go to the end.
 * When the group is deleted, its favourites move back to the main list with group key 0, merging
 * with any copy already there, and the group row is removed.
 */
package app.brarevel.sync

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.settings.ParentalControlRepository
import browse.SearchHistoryDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoriteOrderTest {
    @Test
    fun aGroupKeepsTheOrderLastSavedAddsAtItsEndAndFallsBackToTheMainListWhenDeleted() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            val history = object : SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
                override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
            }
            val repository = CategoryRepository(db.favoriteDao(), db.contentIndexDao(), ParentalControlRepository(context, db.contentSync(), history))
            val groupId = repository.createCategory(1L, "Sport", ContentType.LIVE)
            listOf(10L, 20L, 30L).forEach { repository.addChannel(1L, it, ContentType.LIVE, groupId) }
            // Adding 20 to the same group again must neither duplicate nor move it, since the list
            // read next is still 10, 20, 30.
            repository.addChannel(1L, 20L, ContentType.LIVE, groupId)
            // A null group puts 99 in the main list, so it must not show in the group.
            repository.addChannel(1L, 99L, ContentType.LIVE, null)

            val stored = repository.observeFavorites(groupId).first()
            assertEquals(listOf(10L, 20L, 30L), stored.map { it.contentId })
            // The entities passed are the ones just read back, so they carry their stored ids, and
            // the new order is 30, 10, 20.
            repository.saveFavoriteOrder(listOf(stored[2], stored[0], stored[1]))
            // 40 is added after the reorder and must land after the saved order, not by id.
            repository.addChannel(1L, 40L, ContentType.LIVE, groupId)

            assertEquals(listOf(30L, 10L, 20L, 40L), repository.observeFavorites(groupId).first().map { it.contentId })

            // 10 now sits both in the group and in the main list. After the delete, the sorted ids
            // hold 10 only once, so moving the group's copy must merge with the main-list one.
            repository.addChannel(1L, 10L, ContentType.LIVE, null)
            repository.deleteCategory(groupId)
            // The dao reads the main list by the content type as text and the provider id.
            val main = db.favoriteDao().observeFavorites("LIVE", 1L).first()
            assertEquals(listOf(10L, 20L, 30L, 40L, 99L), main.map { it.contentId }.sorted())
            // The moved favourites are keyed as main-list ones (group key 0) again.
            assertEquals(setOf(0L), main.map { it.groupKey }.toSet())
            assertEquals(null, db.contentIndexDao().getGroup(groupId))
        } finally {
            db.close()
        }
    }
}
