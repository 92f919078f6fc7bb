/*
 * Wraps an upstream Flow and, on each collect, feeds it into a SettingsLoader built from the
 * downstream collector, the repository and a mode number taken from variant. Variants 0 through 8
 * pass the same number on; any other value, negatives included, becomes mode 9. The upstream
 * collect result is returned as is when it is COROUTINE_SUSPENDED and otherwise replaced by Unit,
 * matching the Flow.collect return contract. Each collect call builds its own SettingsLoader, so
 * separate collections share only the upstream flow and the repository.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.Unit;


public final class FlowIndexAdapter implements Flow {

    /**
     * Collected once per collect call, with a fresh SettingsLoader as its collector.
     */
    public final Flow upstream;

    /**
     * Fixed at construction; picks the SettingsLoader mode, with every value outside 0..8 mapped
     * to mode 9.
     */
    public final int variant;

    /**
     * Handed to every SettingsLoader this adapter creates; the adapter itself never calls it.
     */
    public final ParentalControlRepository repository;

    public FlowIndexAdapter(Flow flow, ParentalControlRepository parentalControlRepository, int i) {
        this.variant = i;
        this.upstream = flow;
        this.repository = parentalControlRepository;
    }

    @Override // Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        SettingsLoader settingsLoader;
        Flow flow;
        Object result;
        // The cases differ only in the mode number. Example: variant 5 builds
        // SettingsLoader(collector, repository, 5), while variant 12 or -1 falls to the default
        // and builds mode 9.
        switch (this.variant) {
            case 0:
                settingsLoader = new SettingsLoader(flowCollector, this.repository, 0);
                flow = this.upstream;
                result = flow.collect(settingsLoader, continuation);
                // COROUTINE_SUSPENDED must reach the caller unchanged so it suspends; any other
                // completion value is normalized to Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 1:
                settingsLoader = new SettingsLoader(flowCollector, this.repository, 1);
                flow = this.upstream;
                result = flow.collect(settingsLoader, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 2:
                settingsLoader = new SettingsLoader(flowCollector, this.repository, 2);
                flow = this.upstream;
                result = flow.collect(settingsLoader, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 3:
                settingsLoader = new SettingsLoader(flowCollector, this.repository, 3);
                flow = this.upstream;
                result = flow.collect(settingsLoader, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 4:
                settingsLoader = new SettingsLoader(flowCollector, this.repository, 4);
                flow = this.upstream;
                result = flow.collect(settingsLoader, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 5:
                settingsLoader = new SettingsLoader(flowCollector, this.repository, 5);
                flow = this.upstream;
                result = flow.collect(settingsLoader, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 6:
                settingsLoader = new SettingsLoader(flowCollector, this.repository, 6);
                flow = this.upstream;
                result = flow.collect(settingsLoader, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 7:
                settingsLoader = new SettingsLoader(flowCollector, this.repository, 7);
                flow = this.upstream;
                result = flow.collect(settingsLoader, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 8:
                settingsLoader = new SettingsLoader(flowCollector, this.repository, 8);
                flow = this.upstream;
                result = flow.collect(settingsLoader, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            // Catch-all for every variant other than 0 through 8.
            default:
                settingsLoader = new SettingsLoader(flowCollector, this.repository, 9);
                flow = this.upstream;
                result = flow.collect(settingsLoader, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
        }
    }
}
