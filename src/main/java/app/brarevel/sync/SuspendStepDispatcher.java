/*
 * Flow that, when collected, passes one fixed array of flows, the downstream collector and the
 * continuation to q8.c_2.a, with a TypedArrayFactory and a CombineSuspendLambda whose codes depend
 * on the variant. Both helpers are built anew on every collect call, so repeated or concurrent
 * collections do not share them. The variant and the array reference are set once in the
 * constructor and never reassigned. Whatever q8.c_2.a returns is reduced to COROUTINE_SUSPENDED or
 * Unit.
 */
package app.brarevel.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendStepDispatcher implements Flow {
    /**
     * variant picks the switch branch; values 0 to 13 have their own case and every other int,
     * negative ones too, falls to default.
     */
    public final int variant;
    /**
     * The array reference is kept as given, so elements the constructor's caller changes later are
     * seen by the next collect.
     */
    public final Flow[] flows;

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // each variant combines the same flows with its own array factory and transform
        switch (this.variant) {
            // The transform's second argument equals the variant, while the factory code follows
            // its own sequence: 0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 15, 16, 19, 20 for variants 0
            // to 13 and default. So variant 0 is the only one with matching codes; from variant 1
            // on the factory code runs ahead.
            case 0:
                Flow[] flowArr = this.flows;
                // The call receives, in order, the continuation, the factory, the transform, the
                // downstream collector and the same array the factory was built from.
                Object combineInternal = q8.c_2.a(continuation, new TypedArrayFactory(flowArr, 0), new CombineSuspendLambda(3, 0, null), flowCollector, flowArr);
                // COROUTINE_SUSPENDED is returned as is so the caller suspends; any other value
                // means collection ended and becomes Unit.
                if (combineInternal != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal = Unit.INSTANCE;
                }
                return combineInternal;
            case 1:
                Flow[] flowArr2 = this.flows;
                // Variant 1 skips factory code 1 and uses 2; the transform's first argument stays
                // 3 here as in every branch.
                Object combineInternal2 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr2, 2), new CombineSuspendLambda(3, 1, null), flowCollector, flowArr2);
                if (combineInternal2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal2 = Unit.INSTANCE;
                }
                return combineInternal2;
            case 2:
                Flow[] flowArr3 = this.flows;
                Object combineInternal3 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr3, 3), new CombineSuspendLambda(3, 2, null), flowCollector, flowArr3);
                if (combineInternal3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal3 = Unit.INSTANCE;
                }
                return combineInternal3;
            case 3:
                Flow[] flowArr4 = this.flows;
                Object combineInternal4 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr4, 4), new CombineSuspendLambda(3, 3, null), flowCollector, flowArr4);
                if (combineInternal4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal4 = Unit.INSTANCE;
                }
                return combineInternal4;
            case 4:
                Flow[] flowArr5 = this.flows;
                Object combineInternal5 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr5, 5), new CombineSuspendLambda(3, 4, null), flowCollector, flowArr5);
                if (combineInternal5 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal5 = Unit.INSTANCE;
                }
                return combineInternal5;
            case 5:
                Flow[] flowArr6 = this.flows;
                Object combineInternal6 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr6, 6), new CombineSuspendLambda(3, 5, null), flowCollector, flowArr6);
                if (combineInternal6 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal6 = Unit.INSTANCE;
                }
                return combineInternal6;
            case 6:
                Flow[] flowArr7 = this.flows;
                Object combineInternal7 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr7, 7), new CombineSuspendLambda(3, 6, null), flowCollector, flowArr7);
                if (combineInternal7 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal7 = Unit.INSTANCE;
                }
                return combineInternal7;
            case 7:
                Flow[] flowArr8 = this.flows;
                Object combineInternal8 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr8, 8), new CombineSuspendLambda(3, 7, null), flowCollector, flowArr8);
                if (combineInternal8 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal8 = Unit.INSTANCE;
                }
                return combineInternal8;
            case 8:
                Flow[] flowArr9 = this.flows;
                Object combineInternal9 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr9, 9), new CombineSuspendLambda(3, 8, null), flowCollector, flowArr9);
                if (combineInternal9 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal9 = Unit.INSTANCE;
                }
                return combineInternal9;
            case 9:
                Flow[] flowArr10 = this.flows;
                Object combineInternal10 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr10, 10), new CombineSuspendLambda(3, 9, null), flowCollector, flowArr10);
                if (combineInternal10 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal10 = Unit.INSTANCE;
                }
                return combineInternal10;
            case 10:
                Flow[] flowArr11 = this.flows;
                // The gap widens here: variant 10 gets factory code 12, two ahead, where variants
                // 1 to 9 were one ahead.
                Object combineInternal11 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr11, 12), new CombineSuspendLambda(3, 10, null), flowCollector, flowArr11);
                if (combineInternal11 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal11 = Unit.INSTANCE;
                }
                return combineInternal11;
            case 11:
                Flow[] flowArr12 = this.flows;
                // Variant 11 jumps to factory code 15, four ahead of the variant.
                Object combineInternal12 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr12, 15), new CombineSuspendLambda(3, 11, null), flowCollector, flowArr12);
                if (combineInternal12 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal12 = Unit.INSTANCE;
                }
                return combineInternal12;
            case 12:
                Flow[] flowArr13 = this.flows;
                // Variant 12 takes code 16, still four ahead.
                Object combineInternal13 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr13, 16), new CombineSuspendLambda(3, 12, null), flowCollector, flowArr13);
                if (combineInternal13 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal13 = Unit.INSTANCE;
                }
                return combineInternal13;
            case 13:
                Flow[] flowArr14 = this.flows;
                // Variant 13 takes code 19, six ahead.
                Object combineInternal14 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr14, 19), new CombineSuspendLambda(3, 13, null), flowCollector, flowArr14);
                if (combineInternal14 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal14 = Unit.INSTANCE;
                }
                return combineInternal14;
            default:
                Flow[] flowArr15 = this.flows;
                // Default uses factory code 20 and transform code 14, so variant 14 and any value
                // outside 0 to 13 behave identically.
                Object combineInternal15 = q8.c_2.a(continuation, new TypedArrayFactory(flowArr15, 20), new CombineSuspendLambda(3, 14, null), flowCollector, flowArr15);
                if (combineInternal15 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    combineInternal15 = Unit.INSTANCE;
                }
                return combineInternal15;
        }
    }

    /**
     * Takes the array first and the variant second and stores both without checks or copying.
     */
    public SuspendStepDispatcher(Flow[] flowArr, int i) {
        this.variant = i;
        this.flows = flowArr;
    }
}
