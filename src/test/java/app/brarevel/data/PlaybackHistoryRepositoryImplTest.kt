/*
 * Checks two read queries of PlaybackHistoryRepositoryImpl against a fresh in-memory Room database
 * per test. observeMany merges every provider's entries by lastWatchedAt, newest first.
 * observeRecent returns a provider's live channels even when films were watched after them. Each
 * test closes its database in finally, so no rows carry over between tests.
 */
package app.brarevel.data

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaybackHistoryRepositoryImplTest {
    /** The saved screen's history (observeMany): every provider's entries, newest first, the first [limit]. */
    @Test
    fun historyOfAllProvidersIsNewestFirst() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val repository = PlaybackHistoryRepositoryImpl(db.playbackHistoryDao())
            // Times 10, 30 and 20 are recorded out of order, across providers 1 and 2. contentId
            // comes from the index, so every entry is a separate row rather than an update of one
            // row.
            listOf(Triple(1L, "Old", 10L), Triple(2L, "Newest", 30L), Triple(1L, "Middle", 20L)).forEachIndexed { i, (provider, title, at) ->
                repository.recordPlayback(PlaybackHistory(contentId = i + 1L, contentType = ContentType.MOVIE, providerId = provider, title = title, streamUrl = "http://x/$i", lastWatchedAt = at))
            }
            // "Newest" from provider 2 comes first, so no provider filter applies. A limit of 2
            // keeps times 30 and 20 and drops "Old" at 10.
            assertEquals(listOf("Newest", "Middle"), repository.observeMany(2).first().map { it.title })
        } finally {
            db.close()
        }
    }

    /** The live list's Recent group (observeRecent): the channels watched last, past the films watched since. */
    @Test
    fun recentChannelsReachPastNewerFilms() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val repository = PlaybackHistoryRepositoryImpl(db.playbackHistoryDao())
            repository.recordPlayback(PlaybackHistory(contentId = 1L, contentType = ContentType.LIVE, providerId = 1L, title = "News", streamUrl = "http://x/1", lastWatchedAt = 10L))
            repository.recordPlayback(PlaybackHistory(contentId = 2L, contentType = ContentType.MOVIE, providerId = 1L, title = "Film", streamUrl = "http://x/2", lastWatchedAt = 20L))
            // The film at 20 is newer than the channel at 10 but does not appear. This shows that
            // films are passed over rather than taking a place in the result.
            assertEquals(listOf("News"), repository.observeRecent(1, 1L).first().map { it.title })
        } finally {
            db.close()
        }
    }
}
