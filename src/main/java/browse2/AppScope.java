/*
 * Builds one process-wide StateFlow when the class first loads, fed by a flow around
 * PeriodicRefreshCoroutine.
 */
package browse2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public abstract class AppScope {
    // Shared state holding the current time, kept up to date by PeriodicRefreshCoroutine.
    public static final StateFlow currentTime;

    static {
        // The SupervisorJob keeps a failing child from cancelling the scope, and work runs on
        // Dispatchers.Default.
        CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
        PeriodicRefreshCoroutine refresh = new PeriodicRefreshCoroutine(2, null);
        kotlinx.coroutines.flow.Flow flowStart = FlowKt.flow(refresh);
        // Collection stops 30 seconds after the last subscriber leaves, and until the first
        // emission readers see the wall-clock time at class load.
        currentTime = FlowKt.stateIn(flowStart, coroutineScope, SharingStarted.Companion.WhileSubscribed(30000L, Long.MAX_VALUE), System.currentTimeMillis());
    }
}
