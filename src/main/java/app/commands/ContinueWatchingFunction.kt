package app.commands

import app.brarevel.domain.model.PlaybackHistory

// Keeps every entry when the filter is off; otherwise only entries the use case considers resumable.
class ContinueWatchingFunction(
    private val filterEnabled: Boolean,
    private val useCase: GetContinueWatching
) : (PlaybackHistory) -> Boolean {
    override fun invoke(history: PlaybackHistory): Boolean {
        // With the filter off every entry passes, so resumability is never checked for any content
        // type.
        if (!filterEnabled) return true

        // Live entries are rejected here, as are movies and episodes with no saved position.
        return useCase.isResumable(history)
    }
}
