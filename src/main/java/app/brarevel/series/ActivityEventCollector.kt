package app.brarevel.series

import android.content.Context
import android.widget.Toast
import app.brarevel.iptv.MainActivity
import app.brarevel.player.MessageEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the series detail's one-off events in the activity that shows the screen (the first commit's
 * CastLaunchCollector hands it the view model's events, kind 1): a message, such as an episode whose stream
 * can't be played, shows once as a toast.
 */
class ActivityEventCollector(
    private val activity: MainActivity,
    private val context: Context,
    private val kind: Int,
) : FlowCollector<MessageEvent> {
    override suspend fun emit(value: MessageEvent) {
        Toast.makeText(context, value.messageRes, Toast.LENGTH_SHORT).show()
    }
}
