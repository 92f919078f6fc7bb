/*
 * Seeds the old unlock_entries and unlock_timeout_ms preference keys, then builds an
 * UnlockRepository on the same settings. Its construction alone removes both keys without loading
 * their entries. Afterwards, an entry added with replaceEntry and then selected stays in its
 * profile. Selecting an entry the profile doesn't hold leaves the whole state map empty.
 */
package app.backup

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.settings.ParentalControlRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Legacy unlock keys are dropped at start; an entry is kept only while its profile already holds it. */
@RunWith(RobolectricTestRunner::class)
class UnlockRepositoryTest {
    @Test
    fun legacyKeysGoAndSelectingAnUnheldEntryDropsTheProfile() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val searches = object : browse.SearchHistoryDao {
            override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
            override suspend fun insertIfAbsent(entity: app.brarevel.data.local.entity.SearchHistoryEntity) = -1L
        }
        val settings = ParentalControlRepository(context, db.contentSync(), searches)
        // commit writes synchronously, so both keys are present before UnlockRepository is
        // constructed.
        settings.preferences.edit().putString("unlock_entries", "3:7,3:9").putLong("unlock_timeout_ms", 5L).commit()

        // Nothing else touches the preferences between here and the two contains checks, so
        // construction is what clears them.
        val unlocks = UnlockRepository(settings)
        assertFalse(settings.preferences.contains("unlock_entries"))
        assertFalse(settings.preferences.contains("unlock_timeout_ms"))
        // The legacy entries are not loaded.
        assertEquals(emptySet<Long>(), unlocks.observeEntry(3).first())

        // replaceEntry gives profile 3 the entry 7, so selecting 7 right after keeps it.
        unlocks.replaceEntry(3, 7)
        unlocks.selectEntry(3, 7)
        assertEquals(setOf(7L), unlocks.observeEntry(3).first())
        // Profile 3 never held 9, so selecting it drops the profile, and with it the only key in
        // stateFlow.
        unlocks.selectEntry(3, 9)
        assertEquals(emptyMap<Long, Set<Long>>(), unlocks.stateFlow.value)
        db.close()
    }
}
