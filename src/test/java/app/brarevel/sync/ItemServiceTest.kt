/*
 * Checks ItemService over an in-memory database. The tests cover the active live source it keeps,
 * combined M3U profiles read with their members, and the channels and categories a profile yields.
 * Profile and member rows are written with raw SQL through openHelper. The service,
 * ChannelListRepository and XtreamClient share one ParentalControlRepository.
 */
package app.brarevel.sync

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import app.brarevel.data.remote.stalker.StalkerApi
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemServiceTest {
    @Test
    fun theActiveSourceIsKeptAndAProfileComesWithItsMembersInPriorityOrder() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            val providerId = db.providerRepository().insertProvider(
                ProviderEntity(
                    name = "Home", type = ProviderType.M3U, stalkerAuthMode = StalkerAuthMode.AUTO,
                    stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
                    stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
                    stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
                    stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
                    guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
                    xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
                ),
            )
            val sql = db.openHelper.writableDatabase
            // Profile id 7 is fixed, so the test can ask for it and for the absent id 8.
            sql.execSQL("INSERT INTO combined_m3u_profiles (id, name, enabled, created_at, updated_at) VALUES (7, 'All', 1, 0, 0)")
            // The same provider joins twice: first at priority 2 disabled, then at priority 1
            // enabled. Because insertion order runs opposite to priority, the order read below
            // must come from priority.
            sql.execSQL("INSERT INTO combined_m3u_profile_members (profile_id, provider_id, priority, enabled) VALUES (7, ?, 2, 0)", arrayOf(providerId))
            sql.execSQL("INSERT INTO combined_m3u_profile_members (profile_id, provider_id, priority, enabled) VALUES (7, ?, 1, 1)", arrayOf(providerId))
            val history = object : SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
                override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
            }
            val parental = ParentalControlRepository(context, db.contentSync(), history)
            val channels = ChannelListRepository(
                db.channelDao(), db.categoryDao(), db.favoriteDao(), parental,
                XtreamClient(db.providerDao(), CredentialCrypto(context), StalkerApi(OkHttpClient(), Json), parental),
            )
            val service = ItemService(db.combinedPlaylistDao(), db.combinedPlaylistDao(), db.providerDao(), channels, parental)

            // refresh sets the source that activeSource then emits.
            service.refresh(ActiveLiveSource.CombinedM3uSource(7))
            assertEquals(ActiveLiveSource.CombinedM3uSource(7), service.activeSource.first())
            // refresh(null) clears it, so the next emission is null.
            service.refresh(null)
            assertNull(service.activeSource.first())

            val profile = service.getProfile(7)!!
            // The members come sorted by priority, each keeping its own enabled flag, including
            // the disabled one.
            assertEquals(listOf(1 to true, 2 to false), profile.members.map { it.priority to it.enabled })
            // providerName is filled from the provider row the member points to.
            assertEquals("Home", profile.members.first().providerName)
            assertNull(service.getProfile(8))

            // The profile's channels: its enabled member's provider once, a channel named by its category.
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 3L, name = "News", type = ContentType.LIVE, providerId = providerId)))
            // The channel's categoryId 3 gives it the categoryName News checked below.
            db.channelDao().insertAll(listOf(ChannelEntity(streamId = 1L, name = "One", categoryId = 3L, streamUrl = "http://example.invalid/1.ts",
                providerId = providerId, logicalGroupId = "one", syncFingerprint = "one")))
            // Numbered as the provider's own list numbers it (the first commit's buildChannelNumbering).
            assertEquals(listOf(Triple(1, "One", "News")), service.observeProfileChannels(7).first().map { Triple(it.number, it.name, it.categoryName) })
            // The profile list keeps the disabled member too, both priorities 1 and 2, unlike the
            // channel list above.
            assertEquals(listOf(1, 2), service.observeCombinedProfiles().first().single().members.map { it.priority })
            // A combined category (the guide's) reads the bindings of enabled members only; an unknown profile has none.
            val news = app.brarevel.domain.model.CombinedCategory(app.brarevel.domain.model.Category(3L, providerId, "News"),
                listOf(app.brarevel.domain.model.CombinedCategoryBinding(providerId, 3L), app.brarevel.domain.model.CombinedCategoryBinding(providerId + 1, 3L)))
            // Profile 7 yields One through the binding to its enabled member's provider and
            // category 3.
            assertEquals(listOf("One"), service.getCategoryFlow(7, news, null).first().map { it.name })
            // Profile 8 has no rows, so the same category yields an empty list.
            assertEquals(emptyList<String>(), service.getCategoryFlow(8, news, null).first().map { it.name })
        } finally {
            db.close()
        }
    }
}
