/*
 * Fills an in-memory database with channels of the given names and runs FtsSearchFlow's combined
 * request, using the FTS query that FtsQueryBuilder makes from the typed text. The tests check
 * prefix matching across the words of a name and matching of accented words as written.
 */
package browse

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.SearchResultEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.FtsQueryBuilder

/** The combined search finds every channel with a word that starts with what was typed. */
@RunWith(RobolectricTestRunner::class)
class FtsSearchFlowTest {
    /**
     * Both Sport and Sports start with sport; News One has no such word.
     */
    @Test
    fun aTypedWordMatchesLongerWordsThatStartWithIt() =
        assertEquals(listOf("Euro Sport", "Sky Sports"), found(listOf("Euro Sport", "Sky Sports", "News One"), "sport"))

    @Test
    fun aTitleIsFoundByItsAccentedWordsAsWritten() =
        assertEquals(listOf("Le Café des Étoiles"), found(listOf("Le Café des Étoiles", "Étoile Sport", "News One"), "café Étoiles"))

    /** The names among channels named [names] that the combined search finds for [typed]. */
    private fun found(names: List<String>, typed: String): List<String> = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // Stream ids run from 1, and each row's group and fingerprint are its own name.
            db.channelDao().insertAll(
                names.mapIndexed { i, name ->
                    ChannelEntity(streamId = i + 1L, name = name, streamUrl = "http://example.invalid/$i.ts", providerId = 1L, logicalGroupId = name, syncFingerprint = name)
                },
            )
            // The builder must give a non-null query for the typed text. The fourth argument is
            // the typed text with a trailing % wildcard, and only the first emitted list is read.
            FtsSearchFlow(db).createRequest(FtsQueryBuilder.build(typed)!!, 1L, typed, "$typed%").first().map { (it as SearchResultEntity).name }
        } finally {
            db.close()
        }
    }
}
