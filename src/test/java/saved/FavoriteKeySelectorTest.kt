package saved

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class FavoriteKeySelectorTest {
    private fun history(providerId: Long, contentId: Long) =
        PlaybackHistory(contentId = contentId, contentType = ContentType.MOVIE, providerId = providerId)

    @Test
    fun historyKeyGroupsByProviderAndContent() {
        val key = FavoriteKeySelector.historyKey
        // The same title id from two providers stays two entries; a repeat from one provider is one.
        assertNotEquals(key(history(1, 42)), key(history(2, 42)))
        assertEquals(key(history(1, 42)), key(history(1, 42).copy(lastWatchedAt = 99)))
    }
}
