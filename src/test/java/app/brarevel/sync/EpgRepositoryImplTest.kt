/*
 * Checks EpgRepositoryImpl over an in-memory Room database under Robolectric. The tests cover
 * three things: guide reads filtered by provider and time window, the per-provider time shift read
 * from the application DataStore, and archive marking after a sync that fetches XMLTV from a local
 * HTTP server. Each test builds its own database and repository through the repository helper and
 * closes the database in finally, so no rows pass between tests. The shift test also removes its
 * preference key, because the DataStore belongs to the application context, not to db.
 */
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
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.domain.model.Result
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class EpgRepositoryImplTest {
    @Test
    fun theGuideOfSomeChannelsInAWindowComesByGuideIdWithOnlyTheProgrammesThatOverlapIt() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            // Channel a of provider 1 has Early (0 to 100) and News (100 to 200), channel b has
            // Film (150 to 300), and provider 2 has Other on a channel also called a.
            db.catalogueSource().insertPrograms(
                listOf(
                    ProgramEntity(providerId = 1, channelId = "a", title = "Early", startTime = 0, endTime = 100),
                    ProgramEntity(providerId = 1, channelId = "a", title = "News", startTime = 100, endTime = 200),
                    ProgramEntity(providerId = 1, channelId = "b", title = "Film", startTime = 150, endTime = 300),
                    ProgramEntity(providerId = 2, channelId = "a", title = "Other", startTime = 100, endTime = 200),
                ),
            )
            // For the window 120 to 160, Early ended at 100 and falls outside, while News and Film
            // overlap it. Other matches channel and time but belongs to provider 2, so it must not
            // appear.
            val guide = repository(db).getProgramsForChannels(1, listOf("a", "b"), 120, 160)

            // Only titles are compared, keyed by guide id, so no other field of the programmes is
            // checked.
            assertEquals(mapOf("a" to listOf("News"), "b" to listOf("Film")), guide.mapValues { (_, programs) -> programs.map { it.title } })
        } finally {
            db.close()
        }
    }

    @Test
    fun aChannelsProgrammesComeFromTheProvidersOwnGuideShiftedByItsTimeShift() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        // The key ends in 1, the same providerId the read below uses.
        val shift = intPreferencesKey("epg_time_shift_minutes_1")
        try {
            db.catalogueSource().insertPrograms(
                listOf(
                    ProgramEntity(providerId = 1, channelId = "a", title = "News", startTime = 0, endTime = 3_600_000),
                    ProgramEntity(providerId = 1, channelId = "a", title = "Film", startTime = 3_600_000, endTime = 7_200_000),
                ),
            )
            // The shift is written before the repository reads, so the read sees 60 minutes.
            context.dataStore.edit { it[shift] = 60 }

            // With a shift of an hour the window 1:00-2:00 reads the stored 0:00-1:00, shown an hour later.
            val programs = repository(db).fetchProgramsForChannel(1, 0, "a", 0, 3_600_000, 7_200_000)

            // News, stored at 0 to 3_600_000, starts at 3_600_000 after the shift. Film, stored at
            // 1:00 to 2:00, is shown from 7_200_000, the window's end, so it is left out.
            assertEquals(listOf("News" to 3_600_000L), programs.map { it.title to it.startTime })
        } finally {
            context.dataStore.edit { it.remove(shift) }
            db.close()
        }
    }

    @Test
    fun aCatchUpChannelsGuideMarksForArchiveOnlyWhatHasAiredWithinTheDaysItKeeps() = runBlocking {
        val hour = 3_600_000L
        // Rounding now down to a whole hour makes every programme start on the hour, so the
        // seconds-precision XMLTV times hold the values exactly.
        val now = System.currentTimeMillis() / hour * hour
        // Times are formatted in UTC and written with an explicit +0000 offset, so parsing them
        // gives back the same milliseconds.
        val xmltv = SimpleDateFormat("yyyyMMddHHmmss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        fun programme(title: String, start: Long) =
            "<programme channel=\"a\" start=\"${xmltv.format(Date(start))} +0000\" stop=\"${xmltv.format(Date(start + hour))} +0000\"><title>$title</title></programme>"
        // Gone aired 72 hours ago, beyond the channel's 2 catch-up days (48 hours). Aired ended an
        // hour ago, inside them. Tomorrow has not started.
        val body = ("<tv>" + programme("Gone", now - 72 * hour) + programme("Aired", now - 2 * hour) + programme("Tomorrow", now + 24 * hour) + "</tv>").toByteArray()
        // Port 0 lets the system pick a free loopback port, which is read back from server.address
        // below.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path gets the same body, so the /guide.xml path in the URL is not checked.
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // The epgChannelId a ties this channel to the programmes' channel attribute, and
            // catchUpDays 2 sets the archive window checked below.
            db.channelDao().insertAll(listOf(ChannelEntity(name = "One", streamUrl = "http://example.invalid/1.ts", epgChannelId = "a", catchUpSupported = true,
                catchUpDays = 2, providerId = 1, logicalGroupId = "One", syncFingerprint = "One")))
            val repository = repository(db)

            // The success data must be 3, one per programme in the body, so Gone is stored even
            // though it lies outside the archive. The cast fails the test if the call returns
            // anything but Result.Success.
            assertEquals(3, (repository.queryPrograms(1, "http://127.0.0.1:${server.address.port}/guide.xml") as Result.Success).data)

            // The window from 96 hours back to 48 ahead covers all three programmes, so each one's
            // flag can be checked.
            val guide = repository.getProgramsForChannels(1, listOf("a"), now - 96 * hour, now + 48 * hour).getValue("a")
            // Only Aired has aired within the last 48 hours: Gone is 72 hours old and Tomorrow is
            // still ahead.
            assertEquals(listOf("Gone" to false, "Aired" to true, "Tomorrow" to false), guide.map { it.title to it.hasArchive })
        } finally {
            // stop(0) gives open exchanges no time to finish.
            db.close()
            server.stop(0)
        }
    }

    /**
     * Builds the repository the tests use over db. The SearchHistoryDao object stores nothing and
     * answers 0 and -1L, and no test here reads search history.
     */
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
