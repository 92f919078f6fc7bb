package app.brarevel.async

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.ui2.ActiveSourceSync
import app.brarevel.ui2.HomeViewModel
import kotlinx.coroutines.launch

/**
 * The last case of the first commit's R8-merged [CallbackReferenceAdapter], moved out unchanged but for the names the
 * built classes give it: Live TV's switch of the live source (the bound `switchLiveSource` that the first commit's
 * `ui2/CategoryScreenContent` hands the source chooser), which launches the built [ActiveSourceSync] (its
 * `ActivateLiveSourceTask`, in the launch form that class takes) on the Live TV view model (its `LiveSourcesViewModel`).
 */
class LiveSourceSwitchReference(private val receiver: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val liveSources = receiver as HomeViewModel
        val source = p1 as ActiveLiveSource
        liveSources.viewModelScope.launch { ActiveSourceSync(liveSources, source).invoke(this) }
        return Unit
    }
}
