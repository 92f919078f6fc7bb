package app.brarevel.home

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The movie detail screen opened from the start: Play resolves the stream (LoadStreamJob) and the player opens. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class MovieDetailPlayTest {
    @Test
    fun playOpensThePlayer() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val db = (app.generatedComponent() as StreamVaultAppComponent).streamVaultDatabaseProvider.get() as StreamVaultDatabase
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO movies (id, stream_id, name, stream_url, duration_seconds, rating, provider_id, watch_progress, watch_count, " +
                "last_watched_at, is_adult, is_user_protected, sync_fingerprint, added_at, cache_state, detail_hydrated_at, remote_stale_at) " +
                "VALUES (?, ?, ?, ?, 0, 0, ?, 0, 0, 0, 0, 0, ?, 0, ?, 0, 0)",
            arrayOf<Any>(42L, 7L, "Harbour Lights", "http://example.invalid/movie/7.mp4", 3L, "7", "SUMMARY_ONLY"),
        )
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "movie_detail/42", null, null)).setup()
        val activity = started.get()
        try {
            val download = activity.getString(R.string.download_action_download)
            AppStart.settleUntil { download in AppStart.screenTexts(activity) }
            AppStart.click(activity, activity.getString(R.string.action_play))
            // The detail screen (its Download button) gives way to the player.
            AppStart.settleUntil { download !in AppStart.screenTexts(activity) }
            assertFalse(AppStart.screenTexts(activity).toString(), download in AppStart.screenTexts(activity))
        } finally {
            started.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
