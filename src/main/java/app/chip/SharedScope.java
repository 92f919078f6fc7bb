package app.chip;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;

/**
 * A single state flow for the whole process, created when the class is first loaded. Its first
 * value is the wall-clock time in milliseconds at that moment.
 */
public abstract class SharedScope {
    // Shared state flow, seeded with the current time in milliseconds.
    public static final StateFlow scope;

    static {
        // It runs on its own job (the scope makes one) and the default dispatcher, so its lifetime
        // is not tied to any screen.
        CoroutineScope coroutineSCoroutineScopeB = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        PollingCoroutine clockTicker = new PollingCoroutine();
        // Sharing uses whileSubscribed with 30000 ms as the second argument. The PollingCoroutine flow
        // supplies values after the seed.
        scope = FlowKt.stateIn(FlowKt.flow((Function2) clockTicker), coroutineSCoroutineScopeB, SharingStarted.Companion.WhileSubscribed(30000L, Long.MAX_VALUE), System.currentTimeMillis());
    }
}
