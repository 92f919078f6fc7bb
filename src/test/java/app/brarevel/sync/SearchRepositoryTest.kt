/*
 * Checks the search repository against an in-memory Room database that holds one Xtream provider,
 * three channels and one movie. One channel is user-protected, and the movie is written with raw
 * SQL. The search DAO's request is run directly with the term, the provider id, the term again and
 * a prefix pattern. The test then checks the order of the merged hits and how many there are of
 * each content type. Last, the legacy section search is run and the order of its channels is
 * checked. The two other repositories that SearchRepository takes are proxies that throw on any
 * call, so the test fails if a search reaches them.
 */
package app.brarevel.sync

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.local.entity.SearchResultEntity
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.brarevel.settings.ParentalControlRepository
import browse.SearchHistoryDao
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import okhttp3.OkHttpClient
import kotlinx.serialization.json.Json
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A stand-in for a catalogue repository that the search under test never calls. */
private inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

/**
 * Robolectric supplies the Android application context that Room's in-memory builder needs.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRepositoryTest {
    /**
     * Rows the user protected are expected among the hits; the search does not filter them out.
     */
    @Test
    fun aWordOfTheNameFindsTheChannelAndTheMovieExactNameFirstAndProtectedRowsToo() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // An in-memory database is empty at the start of each test and is gone once it is closed.
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            // insertProvider returns the new row id, and every channel and the movie are tied to
            // that id.
            val providerId = db.providerRepository().insertProvider(
                ProviderEntity(
                    name = "Home", type = ProviderType.XTREAM_CODES, stalkerAuthMode = StalkerAuthMode.AUTO,
                    stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
                    stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
                    stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
                    stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
                    guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
                    xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
                ),
            )
            // One id fills the local id, the stream id, the channel number, the logical group and
            // the fingerprint, so each row is distinct; all the channels share category 10.
            fun channel(id: Long, name: String, protected: Boolean = false) = ChannelEntity(
                id = id, streamId = id, name = name, categoryId = 10L, streamUrl = "http://example.invalid/live/$id.ts", channelNumber = id.toInt(),
                providerId = providerId, isUserProtected = protected, logicalGroupId = "$id", syncFingerprint = "$id",
            )
            // "World News" has the word after its start, "News Hidden" starts with it and is
            // protected, and "Sports" does not contain it, so Sports is not expected among the
            // hits.
            db.channelDao().insertAll(listOf(channel(1L, "World News"), channel(2L, "Sports"), channel(3L, "News Hidden", protected = true)))
            // The movie's name is exactly the search term. The placeholders take the stream id 7,
            // the name, the URL, the provider id, the fingerprint "7" and the cache state FULL,
            // and the literal zeros fill the counters, flags and times.
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO movies (stream_id, name, stream_url, duration_seconds, rating, provider_id, watch_progress, watch_count, " +
                    "last_watched_at, is_adult, is_user_protected, sync_fingerprint, added_at, cache_state, detail_hydrated_at, remote_stale_at) " +
                    "VALUES (?, ?, ?, 0, 0, ?, 0, 0, 0, 0, 0, ?, 0, ?, 0, 0)",
                arrayOf<Any>(7L, "News", "http://example.invalid/movie/7.mp4", providerId, "7", "FULL"),
            )
            // A history DAO that records nothing: the count update reports 0 rows, and
            // insertIfAbsent returns -1, the id Room gives for an insert that was ignored.
            val history = object : SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
                override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
            }
            // Two separate ParentalControlRepository instances are built here on the same database
            // and history DAO: one for the list repository and one inside the XtreamClient.
            val channels = ChannelListRepository(
                db.channelDao(), db.categoryDao(), db.favoriteDao(), ParentalControlRepository(context, db.contentSync(), history),
                XtreamClient(db.providerDao(), CredentialCrypto(context), StalkerApi(OkHttpClient(), Json), ParentalControlRepository(context, db.contentSync(), history)),
            )
            // The types of the two proxies are inferred from the constructor's parameter types.
            val repository = SearchRepository(db.requestFactory(), channels, unused(), unused())

            // The flow's element is cast to a generic list, which the compiler cannot check; the
            // suppression only silences that warning.
            @Suppress("UNCHECKED_CAST")
            val hits = repository.searchDao.createRequest("news", providerId, "news", "news%").first() as List<SearchResultEntity>

            // Expected order: the movie whose name equals the term, then the protected channel,
            // then the channel with the word in the middle of its name.
            assertEquals(listOf("News", "News Hidden", "World News"), hits.map { it.name })
            // countHits picks hits by the content type given as text: the two channels are LIVE.
            assertEquals(2, repository.countHits("LIVE", hits))
            // The movie is the only MOVIE hit.
            assertEquals(1, repository.countHits("MOVIE", hits))

            // The section search (when the full-text one fails) ranks the channels: a name starting with the word first.
            val section = repository.legacySearch("news", providerId, true, false, false).first()
            // The movie named "News" is not in section.channels, so this search lists channels
            // apart from movies.
            assertEquals(listOf("News Hidden", "World News"), section.channels.map { it.name })
        } finally {
            // The close sits in finally, so the database is released even when an assertion fails.
            db.close()
        }
    }
}
