package app.chip;

import app.backup.FlowWrapper;
import app.coroutines.CoroutineLauncher;
import app.coroutines.CoroutineScope;
import app.coroutines.Dispatchers;
import app.flow.FlowKt;
import app.flow.ReadOnlyStateFlow;
import app.flow.SharingStarted;
import app.playback.ContentQueries;

/**
 * A single state flow for the whole process, created when the class is first loaded. Its first
 * value is the wall-clock time in milliseconds at that moment.
 */
public abstract class SharedScope {
    // Shared state flow, seeded with the current time in milliseconds.
    public static final ReadOnlyStateFlow scope;

    static {
        // It runs on its own job and Dispatchers.background, so its lifetime is not tied to any
        // screen.
        CoroutineScope coroutineSCoroutineScopeB = CoroutineLauncher.scopeOf(ContentQueries.plus(CoroutineLauncher.newJob(), Dispatchers.background));
        ClockTicker clockTicker = new ClockTicker(2, null);
        // Sharing uses whileSubscribed with 30000 ms as the second argument. The ClockTicker flow
        // supplies values after the seed.
        scope = FlowKt.stateIn(new FlowWrapper(clockTicker), coroutineSCoroutineScopeB, SharingStarted.whileSubscribed(2, 30000L), System.currentTimeMillis());
    }
}
