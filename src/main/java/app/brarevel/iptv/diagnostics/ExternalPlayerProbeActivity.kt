package app.brarevel.iptv.diagnostics

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.brarevel.sync.ChannelListRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import U4.Hilt_ExternalPlayerProbeActivity

/**
 * Diagnostics: hands one live channel's stream to an external player (the package in
 * [EXTRA_PLAYER_PACKAGE], or whichever player the system picks) and closes. The channel is named by
 * [EXTRA_PROVIDER_ID] and [EXTRA_CHANNEL_ID]; the result ([RESULT_OK] when a player took the stream)
 * goes back to the caller.
 */
class ExternalPlayerProbeActivity : Hilt_ExternalPlayerProbeActivity() {

    lateinit var channelRepository: ChannelListRepository

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        lifecycleScope.launch {
            setResult(if (probeExternalPlayer(this@ExternalPlayerProbeActivity)) RESULT_OK else RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        const val EXTRA_PROVIDER_ID = "provider_id"
        const val EXTRA_CHANNEL_ID = "channel_id"
        const val EXTRA_PLAYER_PACKAGE = "player_package"

        /**
         * Looks the channel up among its provider's channels and starts the external player on its
         * stream. False when the channel or its stream is unknown or no player accepted it.
         */
        @JvmStatic
        suspend fun probeExternalPlayer(activity: ExternalPlayerProbeActivity): Boolean {
            val providerId = activity.intent.getLongExtra(EXTRA_PROVIDER_ID, -1L)
            val channelId = activity.intent.getLongExtra(EXTRA_CHANNEL_ID, -1L)
            val channel = activity.channelRepository.observeChannels(providerId).first().firstOrNull { it.id == channelId }
            val streamUrl = channel?.streamUrl?.takeIf(String::isNotBlank) ?: return false
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(streamUrl), "video/*")
                .putExtra(Intent.EXTRA_TITLE, channel.name)
            activity.intent.getStringExtra(EXTRA_PLAYER_PACKAGE)?.let(intent::setPackage)
            if (intent.resolveActivity(activity.packageManager) == null) return false
            return runCatching { activity.startActivity(intent) }.isSuccess
        }
    }
}
