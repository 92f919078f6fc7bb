package app.brarevel.sync

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.domain.model.Result
import app.brarevel.settings.ParentalControlRepository
import app.m3u.XmltvParser
import browse.SearchHistoryDao
import epg.EpgProgrammeRepository
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EpgSyncWriterTest {
    @Test
    fun manualMappingReplacesTheChannelsMappingWithTheChosenGuideChannel() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            val sql = db.openHelper.writableDatabase
            sql.execSQL(
                "INSERT INTO epg_sources (id, name, url, enabled, last_refresh_at, last_success_at, priority, created_at, updated_at) " +
                    "VALUES (3, 'Guide', 'http://guide.invalid/epg.xml', 1, 0, 0, 0, 0, 0)",
            )
            sql.execSQL(
                "INSERT INTO channel_epg_mappings (id, provider_channel_id, provider_id, source_type, xmltv_channel_id, confidence, matched_at, " +
                    "failed_attempts, is_manual_override, updated_at) VALUES (5, 10, 1, 'PROVIDER', 'one', 0.5, 0, 0, 0, 0)",
            )
            val history = object : SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
                override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
            }
            val writer = EpgSyncWriter(
                context, db.epgDao(), db.programDao(), db.providerDao(), db.browseItemReplacer(), db.epgDao(), db.settingsDao(),
                XmltvParser(), OkHttpClient(),
                EpgProgrammeRepository(db.channelDao(), db.browseItemReplacer(), db.programDao(), db.epgDao(), db.settingsDao(), db.catalogueSource(), db.providerDao()),
                ParentalControlRepository(context, db.contentSync(), history), settings.SettingsStore(db),
            )

            assertTrue(writer.updateChannelEpgMapping(1L, 10L, 3L, "bbc.one") is Result.Success)
            assertTrue(writer.updateChannelEpgMapping(1L, 10L, 99L, "bbc.two") is Result.Error)

            val mapping = db.browseItemReplacer().getMappingsForChannels(1L, listOf(10L)).single()
            assertEquals(5L, mapping.id)
            assertEquals("EXTERNAL", mapping.sourceType)
            assertEquals(3L, mapping.epgSourceId)
            assertEquals("bbc.one", mapping.xmltvChannelId)
            assertTrue(mapping.isManualOverride)
        } finally {
            db.close()
        }
    }
}
