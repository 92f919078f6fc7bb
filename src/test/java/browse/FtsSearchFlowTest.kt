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
    @Test
    fun aTypedWordMatchesLongerWordsThatStartWithIt() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            db.channelDao().insertAll(
                listOf("Euro Sport", "Sky Sports", "News One").mapIndexed { i, name ->
                    ChannelEntity(streamId = i + 1L, name = name, streamUrl = "http://example.invalid/$i.ts", providerId = 1L, logicalGroupId = name, syncFingerprint = name)
                },
            )
            val hits = FtsSearchFlow(db).createRequest(FtsQueryBuilder.build("sport")!!, 1L, "sport", "sport%").first()

            assertEquals(listOf("Euro Sport", "Sky Sports"), hits.map { (it as SearchResultEntity).name })
        } finally {
            db.close()
        }
    }

    @Test
    fun aTitleIsFoundByItsAccentedWordsAsWritten() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            db.channelDao().insertAll(
                listOf("Le Café des Étoiles", "Étoile Sport", "News One").mapIndexed { i, name ->
                    ChannelEntity(streamId = i + 1L, name = name, streamUrl = "http://example.invalid/$i.ts", providerId = 1L, logicalGroupId = name, syncFingerprint = name)
                },
            )
            val hits = FtsSearchFlow(db).createRequest(FtsQueryBuilder.build("café Étoiles")!!, 1L, "café Étoiles", "café Étoiles%").first()

            assertEquals(listOf("Le Café des Étoiles"), hits.map { (it as SearchResultEntity).name })
        } finally {
            db.close()
        }
    }
}
