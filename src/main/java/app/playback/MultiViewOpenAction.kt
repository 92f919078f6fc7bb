package app.playback

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.multiview.MultiViewSlots
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.launch

/**
 * The player's multiview action: the controls close, a film or episode saves its place and the
 * channels are synced (runPlaybackSync), playback pauses, the live channel playing goes into the
 * first free slot of [slots] (the store the multiview screen plays its slots from; a channel
 * already in a slot stays there, and with every slot taken the screen's own "replace" is left to
 * pick one) and [openRoute] opens "multi_view".
 */
internal class MultiViewOpenAction(
    private val viewModel: PlayerViewModel,
    private val slots: MultiViewSlots,
    private val openRoute: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.hideControls()
        // Live content has no place to keep.
        if (viewModel.contentType != ContentType.LIVE) viewModel.viewModelScope.launch { viewModel.runPlaybackSync() }
        viewModel.engine.pause()
        val channel = viewModel.currentChannel.value
        if (channel != null && viewModel.contentType == ContentType.LIVE) {
            val current = slots.slots.value
            if (current.none { it?.id == channel.id }) {
                val free = current.indexOfFirst { it == null }
                if (free >= 0) slots.assignChannel(free, channel)
            }
        }
        openRoute("multi_view")
    }

    companion object {
        /** The app's one slot store (a singleton of the app component), or null outside the app. */
        fun slotsOf(context: Context): MultiViewSlots? {
            val component = (context.applicationContext as? GeneratedComponentManagerHolder)?.generatedComponent()
            return (component as? StreamVaultAppComponent)?.multiViewSlotsProvider?.get() as? MultiViewSlots
        }
    }
}
