package app.playback

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import app.brarevel.playback.ErrorCategory
import app.brarevel.playback.ErrorClassifier
import app.brarevel.playback.PlaybackError
import app.brarevel.playback.PlaybackFailure
import app.brarevel.playback.SourceError

/** Texts of the player. */
object StringResources {
    /** A key was pressed on the player: controls on screen stay for another full timeout. */
    @JvmStatic
    fun onUserInteraction(viewModel: PlayerViewModel) {
        if (viewModel.controlsVisible.value) ControlsTimer.scheduleHide(viewModel)
        // A key pressed starts the running idle timer over.
        val timers = viewModel.sleepTimerState.value
        if (timers.isIdleTimerActive) viewModel.setIdleTimer(timers.idleTimerMinutes)
    }

    /** The settings' sleep timer of [nextIndex] minutes starts. */
    fun applyFirstCount(vm: PlayerViewModel, nextIndex: Int) = vm.setSleepTimer(nextIndex)

    /** The settings' idle timer of [nextIndex] minutes starts. */
    fun applySecondCount(vm: PlayerViewModel, nextIndex: Int) = vm.setIdleTimer(nextIndex)

    /** The failure shown for a player error the engine gives up on, worded by its category. */
    fun failureFor(error: PlaybackException): PlaybackError {
        val category = ErrorClassifier.categorize(error)
        // A status the server answered with has its own notice (httpErrorFor).
        var cause: Throwable? = error.cause
        while (cause != null && cause !is HttpDataSource.InvalidResponseCodeException) cause = cause.cause
        if (cause is HttpDataSource.InvalidResponseCodeException) {
            httpErrorFor(cause.responseCode)?.let {
                return if (it.recoveryType == ErrorSource.SOURCE) SourceError(it.message, cause.responseCode) else PlaybackError(it.message, cause.responseCode)
            }
        }
        val text = when (category) {
            ErrorCategory.NETWORK -> "The stream could not be reached. Check the network connection."
            ErrorCategory.HTTP -> "The server refused the stream."
            ErrorCategory.LIVE_WINDOW -> "The live stream moved on; reconnecting failed."
            ErrorCategory.SOURCE -> "The stream could not be read."
            ErrorCategory.DECODER -> "This device could not decode the stream."
            ErrorCategory.FORMAT_UNSUPPORTED -> "The stream's format is not supported on this device."
            ErrorCategory.DRM -> "The stream's protection could not be opened."
            ErrorCategory.UNKNOWN -> "Playback failed."
        }
        // A decoder's failure is a PlaybackFailure: the player retries it in software decoding first.
        if (category == ErrorCategory.DECODER) return PlaybackFailure("$text (${error.errorCodeName})")
        return PlaybackError("$text (${error.errorCodeName})", error.errorCode)
    }
}
