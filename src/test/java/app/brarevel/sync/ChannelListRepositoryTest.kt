/*
 * Builds ChannelListRepository over an in-memory database that holds one provider and four
 * channels in category 10, then checks ordering, hiding, counting, adult filtering and grouping.
 * The hidden-channel set and the grouping mode live in the process-wide context.dataStore, so each
 * assertion that changes them undoes the change in a finally block. The last part calls
 * applyFilter and groupChannels directly with explicit parental levels and presentation settings,
 * bypassing the stored preferences.
 */
package app.brarevel.sync

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.GroupedChannelLabelMode
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.domain.model.LiveVariantPreferenceMode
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
import app.brarevel.settings.dataStore
import app.brarevel.settings.PreferenceKeys
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import browse.SearchHistoryDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import okhttp3.OkHttpClient
import kotlinx.serialization.json.Json
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChannelListRepositoryTest {
    @Test
    fun aCategoryComesInNumberOrderHidesAdultChannelsFromLevelThreeAndGroupsVariantsOnTheStoredChoice() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).build()
        try {
            // Every field of the provider is given explicitly; the returned id ties the channels,
            // the hidden-channel key and the variant-choice key to this provider.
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
            // All channels share category 10; number sets channelNumber, and group sets the
            // logical group whose variants are grouped together.
            fun channel(id: Long, name: String, number: Int, group: String, adult: Boolean = false) = ChannelEntity(
                id = id, streamId = id, name = name, categoryId = 10L, streamUrl = "http://example.invalid/live/$id.ts", channelNumber = number,
                providerId = providerId, isAdult = adult, logicalGroupId = group, syncFingerprint = "$id",
            )
            // Inserted out of number order (ids 4, 1, 3, 2), so sorting has to come from the
            // query. Ids 2 and 4 share group "two", and id 3 is the only adult one.
            db.channelDao().insertAll(
                listOf(channel(4, "Two SD", 4, "two"), channel(1, "One", 1, "one"), channel(3, "Late", 3, "late", adult = true), channel(2, "Two HD", 2, "two")),
            )
            val history = object : SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
                override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
            }
            val repository = ChannelListRepository(
                db.channelDao(), db.categoryDao(), db.favoriteDao(), ParentalControlRepository(context, db.contentSync(), history),
                XtreamClient(db.providerDao(), CredentialCrypto(context), StalkerApi(OkHttpClient(), Json), ParentalControlRepository(context, db.contentSync(), history)),
            )

            // Sorted by channel number 1 to 4; the adult channel Late is still listed here.
            assertEquals(listOf("One", "Two HD", "Late", "Two SD"), repository.getCategoryChannels(0, providerId, 10L).first().map { it.name })
            // getChannel finds a single channel by its id, whatever its number.
            assertEquals("Two SD", repository.getChannel(4)?.name)

            // A channel the user hid leaves the list, and the group numbering counts only the rows shown.
            val hidden = stringPreferencesKey("hidden_channels_$providerId")
            // Adds id 2 (Two HD) to this provider's hidden set.
            repository.settingsStore.toggleIdInSet(hidden, 2L, true)
            try {
                // With Two HD gone, the shown rows are numbered 1, 2, 3 instead of keeping their
                // channel numbers 1, 3 and 4.
                assertEquals(listOf("One" to 1, "Late" to 2, "Two SD" to 3), repository.getCategoryChannels(0, providerId, 10L).first().map { it.name to it.number })
            } finally {
                // Removing the key restores the store, so the later counts and lists see all four
                // channels again.
                context.dataStore.edit { it.remove(hidden) }
            }

            // The category counts every row, and a logical channel once when the list groups them.
            assertEquals(mapOf(10L to 4), repository.observeCategoryCounts(providerId).first())
            // Grouped mode merges ids 2 and 4 of group "two", so four rows count as three logical
            // channels: one, late and two.
            context.dataStore.edit { it[PreferenceKeys.LIVE_GROUPING] = LiveChannelGroupingMode.GROUPED.storageValue }
            try {
                assertEquals(mapOf(10L to 3), repository.observeCategoryCounts(providerId).first())
            } finally {
                context.dataStore.edit { it.remove(PreferenceKeys.LIVE_GROUPING) }
            }

            // Level 2 still shows an unlocked adult category's channels; level 3 hides them with the category.
            assertEquals(4, ChannelListRepository.applyFilter(repository, db.channelDao().getChannelBrowseByCategory(providerId, 10L, 0), 2, emptySet(), false).size)
            // Level 3 drops Late, leaving One, Two HD and Two SD for grouping.
            val rows = ChannelListRepository.applyFilter(repository, db.channelDao().getChannelBrowseByCategory(providerId, 10L, 0), 3, emptySet(), false)
            // The map key joins the provider id and the logical group, here "$providerId|two", and
            // its value "4" is the stored variant choice for that group.
            val settings = ChannelPresentationSettings(
                ChannelNumberingMode.GROUP, LiveChannelGroupingMode.GROUPED, GroupedChannelLabelMode.CANONICAL,
                LiveVariantPreferenceMode.BALANCED, mapOf("$providerId|two" to "4"), emptyMap(),
            )
            val grouped = repository.groupChannels(rows, settings)
            // Two HD and Two SD collapse into one entry, which keeps the label Two HD.
            assertEquals(listOf("One", "Two HD"), grouped.map { it.name })
            assertEquals(listOf(2L, 4L), grouped[1].allVariantRawIds().sorted())
            // The stored choice picks id 4 (Two SD) as the selected variant of the group.
            assertEquals(4L, grouped[1].selectedVariantId)
        } finally {
            db.close()
        }
    }
}
