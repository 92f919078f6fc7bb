package app.playback

import android.util.Log
import channel.ChannelActions

/** The player's way back to the last channel; moved, unchanged, out of the R8-merged Preconditions companion. */
object PreviousChannelFallback {
        fun fallBackToPreviousChannel(viewModel: PlayerViewModel, reason: String): Boolean {
            val previous = viewModel.previousChannelIndex
            // The fallback is refused when the previous index is unset, out of range, or already
            // the current channel.
            if (previous >= 0 && previous < viewModel.channels.size && previous != viewModel.currentChannelIndex) {
                Log.w("PlayerVM", "Falling back to previous channel: $reason")
                val saved = viewModel.previousChannelIndex
                ChannelActions.switchToChannel(viewModel, previous, true)
                // Restored after the switch, so the fallback target stays the same even if
                // switchToChannel changes it.
                viewModel.previousChannelIndex = saved
                return true
            }
            return false
        }
}
