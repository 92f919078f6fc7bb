package app.media.route

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.download.UpdateService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A broadcast receiver whose role is picked by [kind]; [target] is that role's owner.
 * Kind 1: the completion of an update download of [UpdateService] refreshes its state.
 */
class ReceiverCallback(val kind: Int, val target: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            1 -> {
                val service = target as UpdateService
                val finishedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                service.scope.launch {
                    // Other apps' downloads complete through the same broadcast; only ours counts.
                    if (finishedId == service.settings.downloadId.first()) service.runInBackground()
                }
            }
        }
    }
}
