package app.playback

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.brarevel.playback.Media3PlayerEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * MediaUiUtils' `debounceToggleFlag` (the mute keys of the player's key handler, ModeLambda), moved unchanged out of
 * that R8 bundle, its obfuscated job cancel and launch in their kotlin forms. ModeLambda reaches it under the
 * bundle's name (`ControlsLock` imported as `MediaUiUtils`), beside `toggleControlsLock`.
 */
fun ControlsLock.debounceToggleFlag(vm: PlayerViewModel) {
    val now = SystemClock.elapsedRealtime()
    // Toggles closer together than DEBOUNCE_DELAY_MS are dropped, so one key repeat can't
    // flip the overlay twice.
    if (now - vm.lastOverlayToggleMs < DEBOUNCE_DELAY_MS) return
    vm.lastOverlayToggleMs = now

    val enginePro = vm.engine() as Media3PlayerEngine
     enginePro.overlay.setVisible(!(enginePro.overlay.visible.value as Boolean))
    // Read after setVisible so the task gets the state that follows the toggle.
    val isFlagVod = (vm.engine() as Media3PlayerEngine).overlayActive.value

    // Cancels any pending overlay task first, so only the newest toggle's task runs.
    vm.overlayJob?.cancel(null) // invalidate job anterior
    vm.overlayJob = vm.viewModelScope.launch(block = OverlayToggleTask(vm, isFlagVod, null))
}

private const val DEBOUNCE_DELAY_MS = 250L

/**
 * The task the overlay's toggle launches, in no file (its controller is lost with it): it has nothing more to do
 * here, as no screen draws the engine's overlay.
 */
@Suppress("UNUSED_PARAMETER")
fun OverlayToggleTask(vm: PlayerViewModel, active: Boolean, completion: Any?): suspend CoroutineScope.() -> Unit = {}

/** The first commit's DelayedRefreshCoroutine in the lambda form its launchers name (viewModel, completion). */
@Suppress("UNUSED_PARAMETER")
fun DelayedRefreshCoroutine(viewModel: PlayerViewModel, completion: Any?): suspend CoroutineScope.() -> Unit =
    { delayedRefreshCoroutine(viewModel) }
