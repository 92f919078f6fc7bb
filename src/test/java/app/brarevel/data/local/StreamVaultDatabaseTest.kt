/*
 * Checks the channel browse query by category and two lookups on an in-memory database. A
 * provider, one category and three channels are written directly through the DAOs. The browse rows
 * must keep only the asked category, in number order, and carry the provider's guide source
 * policy. The category is then found by provider and type name, and the provider by id.
 */
package app.brarevel.data.local

import androidx.room.Room
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ProviderEntity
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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StreamVaultDatabaseTest {
    /**
     * Builds a channel whose stream URL and sync fingerprint come from streamId and whose logical
     * group is the lowercased name. The helper passes no guide policy.
     */
    private fun channel(providerId: Long, streamId: Long, name: String, number: Int, categoryId: Long) = ChannelEntity(
        streamId = streamId, name = name, categoryId = categoryId, streamUrl = "http://example.invalid/live/$streamId.ts",
        channelNumber = number, providerId = providerId, logicalGroupId = name.lowercase(), syncFingerprint = "$streamId",
    )

    @Test
    fun channelsOfACategoryComeBackInNumberOrderWithTheirProvidersGuidePolicy() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // ProviderEntity is given every Stalker, guide, logo and sync setting. Of these, only
            // the name and guideSourcePolicy are checked below, and insertProvider returns the new
            // id.
            val providerId = db.providerRepository().insertProvider(
                ProviderEntity(
                    name = "Home", type = ProviderType.XTREAM_CODES, stalkerAuthMode = StalkerAuthMode.AUTO,
                    stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
                    stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
                    stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
                    stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
                    guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.EPG_PREFERRED,
                    xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
                ),
            )
            // Only category 10 gets a row. "Sport" is placed in category 11, which has no row.
            db.categoryDao().insertAll(
                listOf(CategoryEntity(categoryId = 10, name = "News", parentId = null, type = ContentType.LIVE, providerId = providerId,
                    isAdult = false, isUserProtected = false)),
            )
            // "Two" is inserted before "One", so the order of the result cannot come from the
            // insert sequence.
            db.channelDao().insertAll(
                listOf(channel(providerId, 2, "Two", 2, 10), channel(providerId, 1, "One", 1, 10), channel(providerId, 3, "Sport", 3, 11)),
            )

            val rows = db.channelDao().getChannelBrowseByCategory(providerId, 10L, 0)
            // "Sport" is left out because its category is 11, and "One" (number 1) comes before
            // "Two" (number 2).
            assertEquals(listOf("One", "Two"), rows.map { it.name })
            // The channels carry no guide policy of their own, so this value comes from the
            // provider row inserted above.
            assertEquals(GuideSourcePolicy.PROVIDER_ONLY, rows.first().guideSourcePolicy)
            // The type is passed as the string "LIVE" and comes back as the ContentType enum.
            assertEquals(ContentType.LIVE, db.categoryDao().getByProviderAndType(providerId, "LIVE").single().type)
            assertEquals("Home", db.providerRepository().findProviderById(providerId)?.name)
        } finally {
            db.close()
        }
    }
}
