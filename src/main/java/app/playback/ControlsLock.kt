package app.playback

/**
 * The controls' lock, moved out of the R8-merged MediaUiUtils companion: locked, the controls are hidden (the view
 * model's [PlayerViewModel.controlsVisible] false); back on shown controls locks them (PlayerBackHandler).
 */
object ControlsLock {
        @JvmStatic
        fun toggleControlsLock(vm: PlayerViewModel) {
            ControlsHelper.resetControlsTimer(vm)
            val new = vm.controlsVisible.value
            if (new) vm.hideControls()
            // Unlocking shows the controls again. The hide timer was reset first, so they don't
            // vanish at once.
            if (!new) {
                vm.showControls()
            }
        }
}
