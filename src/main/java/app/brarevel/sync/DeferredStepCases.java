package app.brarevel.sync;

import app.brarevel.dashboard.HomeViewModel;
import app.brarevel.domain.model.VirtualGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The variants 3, 4 and 5 of the first commit's DeferredStepRunner, an R8-merged flow whose other variants run
 * kotlinx.coroutines' internal combine or wrap collectors found nowhere; they run here unchanged: the lists of the
 * upstream flow [first] put in the order of the ids [third] (variant 3 the movies, 4 through the home view model
 * [second]; variant 5 each list of favourite items of the upstream flow as the section of the group [second]).
 */
public final class DeferredStepCases implements Flow {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 3:
                // Variants 3 and 4 differ only in the collector mode, 0 or 1, over the same
                // upstream and inputs.
                app.brarevel.dashboard.MovieFilterCollector movieFilterCollector = new app.brarevel.dashboard.MovieFilterCollector(flowCollector, (HomeViewModel) this.second, (List) this.third, 0);
                Object collect3 = ((Flow) this.first).collect(movieFilterCollector, continuation);
                if (collect3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect3 = Unit.INSTANCE;
                }
                return collect3;
            case 4:
                app.brarevel.dashboard.MovieFilterCollector movieFilterCollector2 = new app.brarevel.dashboard.MovieFilterCollector(flowCollector, (HomeViewModel) this.second, (List) this.third, 1);
                Object collect4 = ((Flow) this.first).collect(movieFilterCollector2, continuation);
                if (collect4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect4 = Unit.INSTANCE;
                }
                return collect4;
            default:
                app.brarevel.common.CombinedCollector combinedCollector3 = new app.brarevel.common.CombinedCollector(flowCollector, (VirtualGroup) this.second, this.third, 3);
                Object collect5 = ((Flow) this.first).collect(combinedCollector3, continuation);
                if (collect5 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect5 = Unit.INSTANCE;
                }
                return collect5;
        }
    }

    public DeferredStepCases(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
