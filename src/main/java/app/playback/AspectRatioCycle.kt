package app.playback

import androidx.lifecycle.viewModelScope
import app.brarevel.playback.ResizeMode as ColorTokensAspect
import kotlinx.coroutines.launch

/** The picture fit's button: the next fit, kept for the channel; moved out of the R8-merged MediaUiUtils companion. */
object AspectRatioCycle {
    @JvmStatic
    fun cycleAspectRatio(vm: PlayerViewModel) {
        val nextMode = when (vm.aspectMode.value) {
            ColorTokensAspect.FIT -> ColorTokensAspect.FILL
            ColorTokensAspect.FILL -> ColorTokensAspect.ZOOM
            ColorTokensAspect.ZOOM -> ColorTokensAspect.FIT
        }
        vm.aspectMode.value = nextMode

        // -1 means no content is loaded, so the new mode is not persisted.
        if(vm.currentContentId != -1L) vm.viewModelScope.launch { persistTitleCoroutine(vm, nextMode) }
    }
}
