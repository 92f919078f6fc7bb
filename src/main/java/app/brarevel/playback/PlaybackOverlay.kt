package app.brarevel.playback

/**
 * The engine's overlay as the first commit's live pause uses it (`MediaUiUtils.togglePlayback`, moved to
 * PlaybackToggle): whether it is on, runs and is paused. Its controller (OverlayToggleTask, ControlsVisibility) is
 * in no file, so nothing starts it yet.
 */
class PlaybackOverlay {
    var isEnabled = true
    var isRunning = false
    var isPaused = false

    /** Shown or not: the player's mute keys toggle it (ModeLambda, `debounceToggleFlag`); no screen draws it. */
    val visible = kotlinx.coroutines.flow.MutableStateFlow(false)

    fun setVisible(shown: Boolean) {
        visible.value = shown
    }

    /** Ends a run; the caller clears [isRunning] and [isPaused] after it. */
    fun stop() {
        isRunning = false
    }
}
