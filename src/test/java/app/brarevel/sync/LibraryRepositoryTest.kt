package app.brarevel.sync

import app.brarevel.data.remote.stalker.StalkerApi
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.PlaybackHistoryRepositoryImpl
import app.brarevel.data.remote.jellyfin.JellyfinClient
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.xtream.XtreamApiService
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.settings.ParentalControlRepository
import com.google.gson.Gson
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import browse.SearchHistoryDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryRepositoryTest {
    @Test
    fun recentlyAddedSeriesAreNewestFirstWithoutUndatedOnesAndAreCountedAndReadById() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            val sql = db.openHelper.writableDatabase
            listOf(Triple(1L, "Old", 5L), Triple(2L, "New", 9L), Triple(3L, "Undated", 0L), Triple(4L, "Other", 7L)).forEach { (id, name, modified) ->
                sql.execSQL(
                    "INSERT INTO series (id, series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                        "sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at) VALUES (?, ?, ?, 0, ?, ?, 0, 0, '', 'FULL', 0, 0)",
                    arrayOf<Any>(id, id * 10, name, modified, if (id == 4L) 2L else 1L),
                )
            }
            val history = object : SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
                override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
            }
            val crypto = CredentialCrypto(context)
            val repository = LibraryRepository(
                db.prefetchEffect(), db.liveDatabaseHolder(), db.categoryDao(), db.favoriteDao(), db.playbackHistoryDao(),
                PlaybackHistoryRepositoryImpl(db.playbackHistoryDao()), db.providerDao(), StalkerApi(OkHttpClient(), Json),
                XtreamApiService(OkHttpClient(), Json), crypto, ParentalControlRepository(context, db.contentSync(), history),
                XtreamClient(db.providerDao(), crypto, StalkerApi(OkHttpClient(), Json), ParentalControlRepository(context, db.contentSync(), history)), db.catalogStore(), db.scheduleDao(), app.brarevel.sync2.TestSyncManager.of(db), db.seriesCategoryHydrationDao(),
                JellyfinClient(OkHttpClient(), Gson()),
            )

            assertEquals(listOf("New", "Old"), repository.observeRecentlyAdded(12, 1L).first().map { it.name })
            assertEquals(3, repository.observeSeriesCount(1L).first())
            assertEquals(setOf("Other", "Old"), repository.observeSeriesByIds(listOf(4L, 1L)).first().map { it.name }.toSet())
        } finally {
            db.close()
        }
    }
}
