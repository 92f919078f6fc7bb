/*
 * Runs ExternalPlayerProbeActivity against a provider imported from a one-entry temporary M3U.
 * Robolectric's package manager is told that a named player handles that stream as video. The
 * probe is started with provider, channel and player-package extras, and the main looper is pumped
 * until it finishes. A known channel must set RESULT_OK and start the player with the stream,
 * package and title, while an unknown channel id must set RESULT_CANCELED.
 */
package app.brarevel.iptv.diagnostics

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.start.StartRunner
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The external-player probe hands a stored channel's stream to the named player; an unknown channel is refused. */
@RunWith(StartRunner::class)
@Config(application = StreamVaultApp::class)
class ExternalPlayerProbeActivityTest {
    @Test
    fun aKnownChannelOpensInThePlayerAndAnUnknownOneIsCancelled() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val playlist = java.io.File.createTempFile("probe", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        val provider = runBlocking {
            ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "List", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success).data
        }
        // single() expects the playlist's one entry to be the provider's only channel.
        val channel = runBlocking { (c.channelListRepositoryProvider.get() as ChannelListRepository).observeChannels(provider.id).first().single() }
        val player = ComponentName("org.example.player", "org.example.player.Play")
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(channel.streamUrl), "video/*").setPackage(player.packageName),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = player.packageName; name = player.className } },
        )

        fun probe(channelId: Long): ExternalPlayerProbeActivity {
            val intent = Intent(app, ExternalPlayerProbeActivity::class.java)
                .putExtra(ExternalPlayerProbeActivity.EXTRA_PROVIDER_ID, provider.id)
                .putExtra(ExternalPlayerProbeActivity.EXTRA_CHANNEL_ID, channelId)
                .putExtra(ExternalPlayerProbeActivity.EXTRA_PLAYER_PACKAGE, player.packageName)
            val activity = Robolectric.buildActivity(ExternalPlayerProbeActivity::class.java, intent).create().get()
            // The probe finishes asynchronously, so the loop idles the main looper every 20 ms for
            // up to 5 seconds; if it never finishes, the activity is still returned and the result
            // assertions decide.
            val deadline = System.currentTimeMillis() + 5_000
            while (!activity.isFinishing && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            return activity
        }

        val opened = probe(channel.id)
        assertEquals(Activity.RESULT_OK, shadowOf(opened).resultCode)
        val started = shadowOf(opened).nextStartedActivity
        // The started intent carries the channel's stream as its data and the channel's name as
        // EXTRA_TITLE.
        assertEquals("http://example.invalid/1.ts", started.dataString)
        assertEquals(player.packageName, started.`package`)
        assertEquals("One", started.getStringExtra(Intent.EXTRA_TITLE))

        // An id 1000 past the only channel matches no stored channel.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(probe(channel.id + 1000)).resultCode)
    }
}
