package app.playback

import android.content.Context
import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.ContentType
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.multiview.MultiViewSlots
import app.brarevel.tasks.MultiViewButtonAction
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The player's multiview action: the controls close, the live channel playing goes into the
 * first free slot of [slots] (the store the multiview screen plays its slots from; a channel
 * already in a slot stays there, and with every slot taken the screen's own "replace" is left to
 * pick one), and the first commit's button action (tasks/MultiViewButtonAction) clears
 * [controlsShown], saves a film's or episode's place and syncs the channels, pauses playback and
 * has [openRoute] open "multi_view".
 */
internal class MultiViewOpenAction(
    private val viewModel: PlayerViewModel,
    private val slots: MultiViewSlots,
    private val controlsShown: MutableState<Boolean>,
    private val openRoute: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.hideControls()
        val channel = viewModel.currentChannel.value
        if (channel != null && viewModel.contentType == ContentType.LIVE) {
            val current = slots.slots.value
            if (current.none { it?.id == channel.id }) {
                val free = current.indexOfFirst { it == null }
                if (free >= 0) slots.assignChannel(free, channel)
            }
        }
        MultiViewButtonAction(viewModel, openRoute, controlsShown).invoke()
    }

    companion object {
        /** The app's one slot store (a singleton of the app component), or null outside the app. */
        fun slotsOf(context: Context): MultiViewSlots? {
            val component = (context.applicationContext as? GeneratedComponentManagerHolder)?.generatedComponent()
            return (component as? StreamVaultAppComponent)?.multiViewSlotsProvider?.get() as? MultiViewSlots
        }
    }
}
