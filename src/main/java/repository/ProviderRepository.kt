package repository

import app.brarevel.ui.IconsProvider
import app.playback.PlayerViewModel

/** What the first commit's DelayedRefresh runs once typing a channel number pauses. */
object ProviderRepository {
    /** Plays the channel of the number typed on the remote (IconsProvider.refresh, the same step). */
    fun refresh(owner: PlayerViewModel) = IconsProvider.refresh(owner)
}
