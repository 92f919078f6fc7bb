/*
 * Seeds old programmes for channels a and b, then runs two ChannelIdCollector batches for channel
 * a. Both batches share one IntRef counter and one set of seen channel ids. The test checks that
 * a's old programme is replaced, that the second batch does not remove the first batch's
 * programme, and that b keeps its own.
 */
package app.brarevel.sync2

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Guide batches replace a channel's old programmes once, at its first batch; other channels keep theirs. */
@RunWith(RobolectricTestRunner::class)
class ChannelIdCollectorTest {
    @Test
    fun aChannelIsClearedOnlyAtItsFirstBatch() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val programs = db.catalogueSource()
            programs.insertPrograms(
                listOf(
                    ProgramEntity(providerId = 1L, channelId = "a", title = "old a", startTime = 0L, endTime = 10L),
                    ProgramEntity(providerId = 1L, channelId = "b", title = "old b", startTime = 0L, endTime = 10L),
                ),
            )
            val syncManager = TestSyncManager.of(db)
            val provider = Provider(id = 1L, name = "panel", type = ProviderType.XTREAM_CODES)
            // IntRef is a mutable int box; after two one-row batches it is expected to hold 2, so
            // the count adds up across collectors.
            val stored = Ref.IntRef()
            // The same set goes to both collectors, so the second collector can tell that channel
            // a was already seen.
            val seen = LinkedHashSet<String>()
            ChannelIdCollector(listOf(ProgramEntity(providerId = 1L, channelId = "a", title = "a1", startTime = 100L, endTime = 200L)), syncManager, stored, seen, provider).collect()
            ChannelIdCollector(listOf(ProgramEntity(providerId = 1L, channelId = "a", title = "a2", startTime = 200L, endTime = 300L)), syncManager, stored, seen, provider).collect()

            assertEquals(2, stored.element)
            // The window from 0 to 1000 covers the old and the new times, so "old a" would show up
            // here if it had survived; a1 survives the second batch.
            assertEquals(listOf("a1", "a2"), programs.queryProgramsForChannels(1L, listOf("a"), 0L, 1000L).map { it.title })
            // No batch named b, so its old programme stays.
            assertEquals(listOf("old b"), programs.queryProgramsForChannels(1L, listOf("b"), 0L, 1000L).map { it.title })
        } finally {
            db.close()
        }
    }
}
