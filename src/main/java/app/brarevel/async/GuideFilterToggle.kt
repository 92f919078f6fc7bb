package app.brarevel.async

import androidx.lifecycle.viewModelScope
import app.guide.ChannelVisibilitySaver
import app.guide.FavoriteChannelSaver
import app.guide.LiveChannelsViewModel
import kotlinx.coroutines.launch

/**
 * Cases 23 and 24 of the first commit's R8-merged [ActionDispatcher], moved out unchanged: the guide's favourites-only
 * (23) and with-guide-only (24) toggles, each shown at once and kept for the guide's next start.
 */
class GuideFilterToggle(val receiver: Any?, val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            23 -> {
                val receiver = this.receiver as LiveChannelsViewModel
                val favoritesOnly = receiver.favoritesOnly
                val toggled = !favoritesOnly.value
                // The toggle is shown at once and then persisted in the background with the same
                // value.
                favoritesOnly.value = toggled
                receiver.viewModelScope.launch(block = FavoriteChannelSaver(receiver, toggled))
                return Unit
            }
            else -> {
                val receiver = this.receiver as LiveChannelsViewModel
                val showHidden = receiver.showHidden
                val toggled = !showHidden.value
                showHidden.value = toggled
                receiver.viewModelScope.launch(block = ChannelVisibilitySaver(receiver, toggled))
                return Unit
            }
        }
    }
}
