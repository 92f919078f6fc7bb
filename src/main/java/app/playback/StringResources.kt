package app.playback

import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import kotlinx.coroutines.launch
import androidx.media3.datasource.HttpDataSource
import app.brarevel.playback.ErrorCategory
import app.brarevel.playback.ErrorClassifier
import app.brarevel.playback.PlaybackError
import app.brarevel.playback.PlaybackFailure
import app.brarevel.playback.SourceError

/** Texts of the player. */
object StringResources {
    /** The string resource [id] in the composition's configuration (read so by sync4/PremiumDialogContent). */
    @androidx.compose.runtime.Composable
    fun getStringRes(id: Int): String = androidx.compose.ui.res.stringResource(id)

    /**
     * Called by the player's key handler (ModeLambda) before it reads a key; the strings it names are the app's
     * resources, always there, so nothing is to be done.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ensureReady(viewModel: PlayerViewModel) = Unit

    /** A key was pressed on the player: controls on screen stay for another full timeout. */
    @JvmStatic
    fun onUserInteraction(viewModel: PlayerViewModel) {
        if (viewModel.controlsVisible.value) ControlsTimer.scheduleHide(viewModel)
        // A key pressed starts the running idle timer over.
        val timers = viewModel.sleepTimerState.value
        if (timers.isIdleTimerActive) viewModel.setIdleTimer(timers.idleTimerMinutes)
    }

    /** The playing channel is taken again from the category's channels loaded since. */
    fun refreshChannelState(vm: PlayerViewModel) {
        vm.channels.getOrNull(vm.channelIndex)?.takeIf { it.id == vm.currentChannel.value?.id }?.let { vm.currentChannel.value = it }
    }

    /**
     * The countdowns of the timers that [mask] names (2 the sleep timer of [stopMinutes], 1 the idle timer of
     * [idleMinutes]) run again towards their ends, unless they run already.
     */
    fun restartSleepTimers(vm: PlayerViewModel, stopMinutes: Int, idleMinutes: Int, mask: Int) {
        if (mask and 2 != 0 && stopMinutes > 0 && vm.sleepTimerCountdownJob?.isActive != true) {
            vm.sleepTimerCountdownJob = vm.viewModelScope.launch { StatusPoller(vm, PlayerViewModel.STOP_TIMER) }
        }
        if (mask and 1 != 0 && idleMinutes > 0 && vm.idleTimerJob?.isActive != true) {
            vm.idleTimerJob = vm.viewModelScope.launch { vm.runTimeshiftTicker(PlayerViewModel.IDLE_TIMER) }
        }
    }

    /** The settings' sleep timer of [nextIndex] minutes starts. */
    fun applyFirstCount(vm: PlayerViewModel, nextIndex: Int) = vm.setSleepTimer(nextIndex)

    /** The settings' idle timer of [nextIndex] minutes starts. */
    fun applySecondCount(vm: PlayerViewModel, nextIndex: Int) = vm.setIdleTimer(nextIndex)

    /**
     * The time left at [nowMillis] on the sleep timer or the idle timer ([nextIndex], PlayerViewModel.STOP_TIMER or
     * IDLE_TIMER), published on the timers' state; run out, the timer shows as off.
     */
    fun tickCountdown(vm: PlayerViewModel, nowMillis: Long = System.currentTimeMillis(), nextIndex: Int): TimerCountdown {
        val idle = nextIndex == PlayerViewModel.IDLE_TIMER
        val remaining = (vm.timerEndsAt[nextIndex] - nowMillis).coerceAtLeast(0L)
        val timers = vm.sleepTimerState.value
        vm.updateTimer(idle, if (remaining > 0L) (if (idle) timers.idleTimerMinutes else timers.stopTimerMinutes) else 0, remaining)
        return TimerCountdown(remaining)
    }

    /** A timer ran out: playback pauses, its place is saved and the notice stays until dismissed. */
    fun finishCountdown(vm: PlayerViewModel) {
        vm.sleepTimerFired = true
        vm.saveProgress()
        vm.playerEngine.pause()
        vm.showPlayerMessage("Timer ended: playback paused", durationMs = Long.MAX_VALUE)
    }

    /** The time left on a timer (tickCountdown). */
    class TimerCountdown(val remaining: Long) {
        /** The time left, as the idle timer's loop (runTimeshiftTicker) reads it. */
        val progress: Long get() = remaining
    }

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
