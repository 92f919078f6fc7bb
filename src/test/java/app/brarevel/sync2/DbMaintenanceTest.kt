/*
 * Runs DbMaintenance on an in-memory database that holds one provider. It has playback history for
 * that provider and for an id with no provider row. It checks the maintenance report and the
 * history left behind. Maintenance gets the database, its DAOs and a TestSyncManager. It runs once
 * with the wall-clock time, and the report gives the deleted count, the table statistics and
 * whether a vacuum ran.
 */
package app.brarevel.sync2

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.PlaybackHistoryEntity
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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DbMaintenanceTest {
    @Test
    fun historyOfAProviderThatIsGoneIsPrunedAndReportedWhileTheKeptProvidersStays() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            // insertProvider returns the only provider row id in this fresh database.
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
            // providerId + 100 is an id that no provider row has, so its history row is the
            // orphan.
            listOf(providerId, providerId + 100).forEach {
                // Both rows have the same content id and type; only the provider id differs
                // between them.
                db.playbackHistoryDao().upsert(
                    PlaybackHistoryEntity(contentId = 5, contentType = ContentType.MOVIE, providerId = it, title = "Film",
                        streamUrl = "http://example.invalid/movie/5.mp4"),
                )
            }

            // The maintenance object is given the database itself next to its DAOs, along with a
            // sync manager built on the same database.
            val maintenance = DbMaintenance(
                db, db.channelDao(), db.catalogueSource(), db.settingsDao(), db.liveDatabaseHolder(), db.favoriteDao(),
                db.reminderDao(), db.searchHistoryWriter(), TestSyncManager.of(db),
            )
            // The current wall-clock time is passed in as the run's time.
            val report = maintenance.runMaintenance(System.currentTimeMillis())

            // No favourite rows are inserted, and the only row without a provider is the orphan
            // history entry; the report is expected to count 1 here.
            assertEquals(1, report.deletedStaleFavorites)
            // The history table's row count is taken after pruning, so only the provider's row is
            // left.
            assertEquals(1L, report.tableStats.playbackHistory)
            // single() also fails if the surviving row is missing or duplicated.
            assertEquals(providerId, db.playbackHistoryDao().getHistoryLite(providerId).single().providerId)
            // The report says whether a vacuum ran; this run expects none.
            assertFalse(report.vacuumRan)
        } finally {
            db.close()
        }
    }
}
