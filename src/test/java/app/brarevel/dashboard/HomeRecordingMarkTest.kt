package app.brarevel.dashboard

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Result
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home screen from the start: a favourite channel with a recording scheduled says so on its shelf. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class HomeRecordingMarkTest {
    @Test
    fun aFavouriteChannelWithAScheduledRecordingIsMarked() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        val playlist = java.io.File.createTempFile("home", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        val providerId = runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            db.channelDao().insertAll(listOf(ChannelEntity(id = 5000L, streamId = 5000L, name = "Loved One", categoryId = 1L, streamUrl = "http://example.invalid/loved.ts",
                providerId = provider.id, logicalGroupId = "loved", syncFingerprint = "loved")))
            db.favoriteDao().upsert(FavoriteEntity(providerId = provider.id, contentId = 5000L, contentType = ContentType.LIVE))
            provider.id
        }
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()
        try {
            val activity = started.get()
            val mark = app.getString(R.string.recording_summary_scheduled)
            AppStart.settle(activity)
            AppStart.click(activity, "Home")
            // Stored once the app has started: the start-up reconcile marked a run stored before it as failed.
            runBlocking {
                val start = System.currentTimeMillis() + 3_600_000L
                db.recordingDao().insertRun(RecordingRunEntity(id = "run-1", providerId = providerId, channelId = 5000L, channelName = "Loved One",
                    streamUrl = "http://example.invalid/loved.ts", scheduledStartMs = start, scheduledEndMs = start + 1_800_000L,
                    recurrence = RecordingRecurrence.NONE, status = RecordingStatus.SCHEDULED, sourceType = RecordingSourceType.TS,
                    failureCategory = RecordingFailureCategory.NONE))
            }
            AppStart.settleUntil { mark in AppStart.screenTexts(activity) }
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), mark in texts && texts.indexOf(mark) == texts.indexOf("Loved One") + 1)
        } finally {
            started.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
