/*
 * Inserts XMLTV programmes straight into epg_programmes and asks
 * EpgProgrammeRepository.loadProgrammes for source 1, channel a and the window 15 to 30. Only
 * overlapping programmes of that source and channel are expected, ordered by start.
 */
package epg

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EpgProgrammeWindowTest {
    @Test
    fun externalProgrammesOfTheAskedChannelsThatOverlapTheWindowComeBackEarliestFirst() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val sql = db.openHelper.writableDatabase
            // Each tuple holds source id, XMLTV channel, title, start and end; the rows go in out
            // of start order.
            listOf(
                "(1, 'a', 'Late', 30, 40)", "(1, 'a', 'Early', 10, 20)", "(1, 'a', 'Middle', 20, 30)",
                "(1, 'a', 'Before', 0, 15)", "(1, 'b', 'Other channel', 15, 25)", "(2, 'a', 'Other source', 15, 25)",
            ).forEach { sql.execSQL("INSERT INTO epg_programmes (epg_source_id, xmltv_channel_id, title, start_time, end_time) VALUES $it") }
            val repository = EpgProgrammeRepository(
                db.channelDao(), db.browseItemReplacer(), db.programDao(), db.epgDao(), db.settingsDao(), db.catalogueSource(), db.providerDao(),
            )

            // Window [15, 30): a programme ending at 15 or starting at 30 is outside it.
            val titles = repository.loadProgrammes(1L, listOf("a"), 15L, 30L).map { it.title }

            // Late starts at 30 and Before ends at 15, so both are left out. The other channel and
            // the other source overlap the window but are filtered out by channel and source.
            assertEquals(listOf("Early", "Middle"), titles)
        } finally {
            db.close()
        }
    }
}
