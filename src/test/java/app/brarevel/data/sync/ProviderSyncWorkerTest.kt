/*
 * Tests pure decision functions with hand-built entities and a fixed clock. ProviderSyncWorker
 * picks which providers are due and maps sync counts to a WorkManager result. SyncManager decides
 * whether the content index needs rebuilding. provider() fills every required ProviderEntity field
 * with fixed enum values, so only id, lastSyncedAt and isActive vary between cases. The clock is
 * set to 100 stale periods, so every time subtracted from it stays above zero, and 0 can stand for
 * "never synced".
 */
package app.brarevel.data.sync

import androidx.work.ListenableWorker
import app.brarevel.data.local.entity.ProviderEntity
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
import app.brarevel.sync2.SyncManager
import app.brarevel.domain.model.SyncMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProviderSyncWorkerTest {
    private fun provider(id: Long, lastSyncedAt: Long, active: Boolean) = ProviderEntity(
        id = id, name = "P$id", type = ProviderType.XTREAM_CODES, stalkerAuthMode = StalkerAuthMode.AUTO,
        stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
        stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
        stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
        stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
        guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
        xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = lastSyncedAt,
        isActive = active,
    )

    @Test
    fun onlyNeverSyncedOrStaleProvidersAreSyncedActiveFirstAndFailuresRetryUntilTheLastAttempt() {
        val now = 100L * SyncManager.STALE_AFTER_MS
        // One millisecond inside the window, so this provider is skipped; the stale one below is
        // exactly STALE_AFTER_MS old and is due, so the boundary counts as stale.
        val fresh = provider(1, now - SyncManager.STALE_AFTER_MS + 1, active = true)
        val stale = provider(2, now - SyncManager.STALE_AFTER_MS, active = false)
        val never = provider(3, 0L, active = true)

        val due = ProviderSyncWorker.providersToSync(listOf(fresh, stale, never), now)

        // The input order is fresh, stale, never, yet 3 comes before 2: the active, never-synced
        // provider is placed ahead of the inactive stale one.
        assertEquals(listOf(3L, 2L), due.map { it.id })
        // With 0 as the second argument the result is Success; with 1 it is Retry at attempt 0 and
        // Failure at MAX_ATTEMPTS - 1.
        assertTrue(ProviderSyncWorker.outcome(2, 0, 0) is ListenableWorker.Result.Success)
        assertTrue(ProviderSyncWorker.outcome(2, 1, 0) is ListenableWorker.Result.Retry)
        assertTrue(ProviderSyncWorker.outcome(2, 1, ProviderSyncWorker.MAX_ATTEMPTS - 1) is ListenableWorker.Result.Failure)
    }

    @Test
    fun theContentIndexIsRebuiltWhenNeverBuiltAskedForOrOld() {
        val now = 100L * SyncManager.STALE_AFTER_MS
        val built = SyncMetadata(providerId = 1, lastVodIndexRebuildAt = now - 1)
        // No metadata means the index was never built, so it is stale.
        assertTrue(SyncManager.isIndexStale(null, now))
        assertFalse(SyncManager.isIndexStale(built, now))
        // The pending flag forces a rebuild even though the last one was 1 ms ago.
        assertTrue(SyncManager.isIndexStale(built.copy(vodIndexRebuildPending = true), now))
        // An index exactly STALE_AFTER_MS old counts as stale, the same boundary as for providers.
        assertTrue(SyncManager.isIndexStale(built.copy(lastVodIndexRebuildAt = now - SyncManager.STALE_AFTER_MS), now))
    }
}
