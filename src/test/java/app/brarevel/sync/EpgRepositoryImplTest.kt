package app.brarevel.sync

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync2.TestSyncManager
import app.m3u.XmltvParser
import browse.SearchHistoryDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SettingsStore
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

@RunWith(RobolectricTestRunner::class)
class EpgRepositoryImplTest {
    @Test
    fun theGuideOfSomeChannelsInAWindowComesByGuideIdWithOnlyTheProgrammesThatOverlapIt() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            db.catalogueSource().insertPrograms(
                listOf(
                    ProgramEntity(providerId = 1, channelId = "a", title = "Early", startTime = 0, endTime = 100),
                    ProgramEntity(providerId = 1, channelId = "a", title = "News", startTime = 100, endTime = 200),
                    ProgramEntity(providerId = 1, channelId = "b", title = "Film", startTime = 150, endTime = 300),
                    ProgramEntity(providerId = 2, channelId = "a", title = "Other", startTime = 100, endTime = 200),
                ),
            )
            val guide = repository(db).getProgramsForChannels(1, listOf("a", "b"), 120, 160)

            assertEquals(mapOf("a" to listOf("News"), "b" to listOf("Film")), guide.mapValues { (_, programs) -> programs.map { it.title } })
        } finally {
            db.close()
        }
    }

    @Test
    fun aChannelsProgrammesComeFromTheProvidersOwnGuideShiftedByItsTimeShift() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        val shift = intPreferencesKey("epg_time_shift_minutes_1")
        try {
            db.catalogueSource().insertPrograms(
                listOf(
                    ProgramEntity(providerId = 1, channelId = "a", title = "News", startTime = 0, endTime = 3_600_000),
                    ProgramEntity(providerId = 1, channelId = "a", title = "Film", startTime = 3_600_000, endTime = 7_200_000),
                ),
            )
            context.dataStore.edit { it[shift] = 60 }

            // With a shift of an hour the window 1:00-2:00 reads the stored 0:00-1:00, shown an hour later.
            val programs = repository(db).fetchProgramsForChannel(1, 0, "a", 0, 3_600_000, 7_200_000)

            assertEquals(listOf("News" to 3_600_000L), programs.map { it.title to it.startTime })
        } finally {
            context.dataStore.edit { it.remove(shift) }
            db.close()
        }
    }

    private fun repository(db: StreamVaultDatabase): EpgRepositoryImpl {
        val history = object : SearchHistoryDao {
            override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
            override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
        }
        return EpgRepositoryImpl(
            db.catalogueSource(), db.providerDao(), XmltvParser(), OkHttpClient(), SettingsStore(db),
            TestSyncManager.of(db).externalEpgRepository, ParentalControlRepository(RuntimeEnvironment.getApplication(), db.contentSync(), history),
            CoroutineScope(Dispatchers.IO),
        )
    }
}
