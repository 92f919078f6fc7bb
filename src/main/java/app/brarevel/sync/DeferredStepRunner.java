/*
 * Flow whose collect behavior is picked by a variant number, with three untyped slots that each
 * branch casts to its own types. Some branches wrap the downstream collector in a
 * CombinedCollector and collect the flow in first through it; the rest combine upstream flows with
 * kotlinx.coroutines combine helpers. run and runSteps only delegate to collect.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.CombinedCategoryBinding;
import app.brarevel.domain.model.Provider;
import app.brarevel.home.MovieLibraryViewModel;
import app.brarevel.series.SeriesLibraryViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.internal.CombineKt;

public final class DeferredStepRunner implements Flow {
    /**
     * first, second and third are cast only inside collect, so a mismatched constructor call fails
     * with ClassCastException on the first collect, not at construction.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // Variant 0 needs first to be a Flow, second a LinkedHashMap and third a
                // CombinedCategoryBinding; the wrapper gets mode 1.
                app.brarevel.common.CombinedCollector combinedCollector = new app.brarevel.common.CombinedCollector(flowCollector, (LinkedHashMap) this.second, (CombinedCategoryBinding) this.third, 1);
                Object collect = ((Flow) this.first).collect(combinedCollector, continuation);
                // collect yields COROUTINE_SUSPENDED while waiting; any other return means the
                // upstream finished and becomes Unit, so callers see only those two outcomes.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.INSTANCE;
                }
                return collect;
            case 1:
                Flow[] flowArr = (Flow[]) this.first;
                // PrefetchEffect fills combineInternal's array-factory slot and SpilledArgsLambda
                // its transform slot, here with codes 1 and 1 and the ItemService and ArrayList
                // from second and third.
                Object combineInternal = CombineKt.combineInternal(flowCollector, flowArr, new PrefetchEffect(flowArr, 1), new SpilledArgsLambda(1, null, (ItemService) this.second, (ArrayList) this.third), continuation);
                if (combineInternal != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal = Unit.INSTANCE;
                }
                return combineInternal;
            case 2:
                // Variant 2 passes second uncast and third as a Function1, with wrapper mode 2.
                app.brarevel.common.CombinedCollector combinedCollector2 = new app.brarevel.common.CombinedCollector(flowCollector, this.second, (kotlin.jvm.functions.Function1) this.third, 2);
                Object collect2 = ((Flow) this.first).collect(combinedCollector2, continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = Unit.INSTANCE;
                }
                return collect2;
            // cases 3-4: moved to DeferredStepCases
            // case 5: moved to DeferredStepCases
            case 6:
                Flow[] flowArr2 = {(Flow) this.first, (Flow) this.second};
                // Variant 6 combines exactly two flows with the Function3 in third; the array only
                // holds them for indexing.
                Object combineInternal2 = FlowKt.combine(flowArr2[0], flowArr2[1], (Function3) this.third).collect(flowCollector, continuation);
                if (combineInternal2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal2 = Unit.INSTANCE;
                }
                return combineInternal2;
            case 7:
                Flow[] flowArr3 = (Flow[]) this.first;
                // Same shape as variant 1, with factory code 14, transform code 3 and a Provider
                // plus MovieLibraryViewModel.
                Object combineInternal3 = CombineKt.combineInternal(flowCollector, flowArr3, new PrefetchEffect(flowArr3, 14), new SpilledArgsLambda(3, null, (Provider) this.second, (MovieLibraryViewModel) this.third), continuation);
                if (combineInternal3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal3 = Unit.INSTANCE;
                }
                return combineInternal3;
            default:
                Flow[] flowArr4 = (Flow[]) this.first;
                // Default branch: factory code 18, transform code 5, Provider plus
                // SeriesLibraryViewModel.
                Object combineInternal4 = CombineKt.combineInternal(flowCollector, flowArr4, new PrefetchEffect(flowArr4, 18), new SpilledArgsLambda(5, null, (Provider) this.second, (SeriesLibraryViewModel) this.third), continuation);
                if (combineInternal4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal4 = Unit.INSTANCE;
                }
                return combineInternal4;
        }
    }

    /** Collects this flow into [flowCollector], the name ui2/CombinedFlow calls it by. */
    public final Object run(FlowCollector flowCollector, Continuation continuation) {
        return collect(flowCollector, continuation);
    }

    /** Runs this flow's steps into [state], as CollectorAdapter calls it. */
    public final Object runSteps(FlowCollectorState state, Continuation continuation) {
        // state must itself be a FlowCollector, since it goes straight into collect.
        return collect(state, continuation);
    }

    public DeferredStepRunner(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Fixes variant 6; third is cast to SuspendLambda, so a Function3 that is not one throws
     * ClassCastException here.
     */
    public DeferredStepRunner(Flow flow, Flow flow2, Function3 function3) {
        this.variant = 6;
        this.first = flow;
        this.second = flow2;
        this.third = (SuspendLambda) function3;
    }
}
