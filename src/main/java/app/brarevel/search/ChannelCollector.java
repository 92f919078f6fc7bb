/*
 * A Flow that adds a stage in front of each collector. Every collect call wraps the caller's
 * collector in a new AdultContentFilter built from first, second and values, then lets upstream
 * emit into that wrapper.
 */
package app.brarevel.search;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import java.util.Set;

public final class ChannelCollector implements Flow {
    public final Set values;

    public final Flow upstream;
    public final int first;

    public final int second;

    public ChannelCollector(Flow upstream, int first, int second, Set values) {
        this.upstream = upstream;
        this.first = first;
        this.second = second;
        this.values = values;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object object = this.upstream.collect(new AdultContentFilter(collector, this.first, this.second, this.values), continuation);
        // The suspension marker is passed back untouched so the caller's coroutine can suspend;
        // any other upstream result becomes Unit.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
