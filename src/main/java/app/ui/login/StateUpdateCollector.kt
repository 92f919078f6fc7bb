@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.login

import M1.J_2
import M1.U_2
import S0.F0_2
import T.q_2
import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.brarevel.messages.syncOutcomeMessage
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.syncresult.ShowSyncMessage
import app.brarevel.syncresult.SyncCancelled
import app.brarevel.syncresult.SyncNotifyMode
import app.brarevel.syncresult.SyncOutcome
import app.brarevel.syncresult.SyncSucceeded
import app.brarevel.syncui.SyncSettingsViewModel
import app.guide.GuideRefreshJob
import app.guide.LiveChannelsViewModel
import app.live.translation.NavRequest
import app.live.translation.NavTarget
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

/**
 * One collector class serves several unrelated flows; kind picks the branch and decides what
 * target and each emitted value must be cast to, so a mismatched pair fails with a
 * ClassCastException on the first emit.
 */
class StateUpdateCollector(val kind: Int, val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
    // Mirrors each emitted sync flag into the view model; a null value here throws, since the cast
    // is to a non-null Boolean.
    0 -> { val syncing = value as Boolean; val syncingState = (target as ProvidersViewModel).syncingState; syncingState.value = syncing

            }
    // Only calls f(true) while the current state is not a U_2, so repeated emissions in that state
    // do nothing.
    1 -> { val state = target as J_2; if (state.s.b() !is U_2) state.f(true)

            }
    2 -> { val floatValue = (value as Number).toFloat(); (target as F0_2).m.i(floatValue)

            }
    // Stylus handwriting exists only from API 34, so older devices ignore the emission.
    3 -> { val inputService = target as q_2; if (Build.VERSION.SDK_INT >= 34) @Suppress("NewApi") inputService.G().startStylusHandwriting((inputService.n as View))

            }
    // case 5: moved to FavoritesStateCollector
    // Stores the first value and aborts collection, giving the caller a first-element result
    // without cancelling the scope.
    6 -> { (target as Ref.ObjectRef<Any?>).element = value; throw AbortFlowException(this) }
else -> { val outcome = value as SyncOutcome; val viewModel = target as SyncSettingsViewModel; val mode = viewModel.notifyMode; val none = SyncNotifyMode.NONE; if (mode != none) { val uiState = viewModel.uiState; if (outcome is SyncCancelled) { viewModel.notifyMode = none; while (true) { val current = uiState.value; if (uiState.compareAndSet(current, current.copy(isLoading = false))) break } } else if (outcome is SyncSucceeded && mode == SyncNotifyMode.FAILURES_ONLY) { viewModel.notifyMode = none; while (true) { val current = uiState.value; if (uiState.compareAndSet(current, current.copy(isLoading = false))) break } } else { viewModel.notifyMode = none; while (true) { val current = uiState.value; if (uiState.compareAndSet(current, current.copy(isLoading = false))) break }; viewModel.events.emit(ShowSyncMessage(syncOutcomeMessage(outcome))) } } }
        }
    }
}
