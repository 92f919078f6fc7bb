/*
 * On each collect, wraps the downstream collector in a new PreferenceMapper built from the stored
 * key and variant number, and collects the upstream flow into it, so no mapper is shared between
 * collections. Variants 0 through 5 are passed on unchanged; any other value, negative ones
 * included, is passed as 6. The value returned by upstream.collect is kept when it is
 * COROUTINE_SUSPENDED and becomes Unit otherwise.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import androidx.datastore.preferences.core.Preferences;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Collects the upstream flow through a PreferenceMapper built for this wrapper's variant
public final class FlowDispatchWrapper implements Flow {
    /**
     * Selects the PreferenceMapper mode; out of range values collapse to 6, so variant 9 behaves
     * exactly like variant 6.
     */
    public final int variant;
    /**
     * Passed unchanged to every mapper this wrapper creates.
     */
    public final Preferences.Key key;
    public final Flow upstream;

    public FlowDispatchWrapper(Flow flow, Preferences.Key preferenceKey, int i) {
        this.variant = i;
        this.upstream = flow;
        this.key = preferenceKey;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (variant) {
            case 0:
                Object collect = upstream.collect(new PreferenceMapper(flowCollector, this.key, 0), continuation);
                // The suspension marker has to be returned as is so the caller suspends; any
                // completed result is reduced to Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.INSTANCE;
                }
                return collect;
            case 1:
                Object collect2 = upstream.collect(new PreferenceMapper(flowCollector, this.key, 1), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = Unit.INSTANCE;
                }
                return collect2;
            case 2:
                Object collect3 = upstream.collect(new PreferenceMapper(flowCollector, this.key, 2), continuation);
                if (collect3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect3 = Unit.INSTANCE;
                }
                return collect3;
            case 3:
                Object collect4 = this.upstream.collect(new PreferenceMapper(flowCollector, this.key, 3), continuation);
                if (collect4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect4 = Unit.INSTANCE;
                }
                return collect4;
            case 4:
                Object collect5 = this.upstream.collect(new PreferenceMapper(flowCollector, this.key, 4), continuation);
                if (collect5 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect5 = Unit.INSTANCE;
                }
                return collect5;
            case 5:
                Object collect6 = this.upstream.collect(new PreferenceMapper(flowCollector, this.key, 5), continuation);
                if (collect6 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect6 = Unit.INSTANCE;
                }
                return collect6;
            // For example, a variant of 7 or -1 lands here and builds its mapper with mode 6.
            default:
                Object collect7 = this.upstream.collect(new PreferenceMapper(flowCollector, this.key, 6), continuation);
                if (collect7 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect7 = Unit.INSTANCE;
                }
                return collect7;
        }
    }
}
