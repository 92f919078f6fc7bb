/*
 * Flow wrapper over a source flow for ProviderRepositoryImpl. Collecting it collects the source
 * through a ProviderEntityMapper built from the downstream collector, the repository and a mode. A
 * COROUTINE_SUSPENDED outcome is returned as is so the caller suspends, and any finished outcome
 * is reported as Unit.
 */
package app.brarevel.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter implements Flow {
    /**
     * Mode 0 gives ProviderEntityMapper mode 0; every other value, negatives included, gives mode
     * 1.
     */
    public final int mode;
    public final Flow source;
    public final app.brarevel.data.ProviderRepositoryImpl owner;

    public FlowCollectorAdapter(Flow deferredStepRunner, app.brarevel.data.ProviderRepositoryImpl providerRepository, int mode) {
        this.mode = mode;
        this.source = deferredStepRunner;
        this.owner = providerRepository;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                Object outcome = this.source.collect(new ProviderEntityMapper(flowCollector, this.owner, 0), continuation);
                return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
            }
            default: {
                Object outcome = this.source.collect(new ProviderEntityMapper(flowCollector, this.owner, 1), continuation);
                return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
            }
        }
    }
}
