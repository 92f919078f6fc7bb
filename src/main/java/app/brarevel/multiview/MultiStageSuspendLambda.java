/*
 * Four suspend lambdas of arity 3 share this class, chosen by stage 0 to 3, and none of them does
 * any work. Each invoke builds a fresh instance with the same stage, calls invokeSuspend on it
 * directly with Unit, and returns Unit. No call therefore ever suspends.
 */
package app.brarevel.multiview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class MultiStageSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int stage;

    /**
     * i is the arity handed to SuspendLambda; invoke always passes 3. i2 selects the stage.
     */
    public MultiStageSuspendLambda(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.stage = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.stage) {
            // Stage 0 unboxes its first two arguments as Boolean and Number and discards them, so
            // a wrong type throws ClassCastException.
            case 0:
                ((Boolean) obj).booleanValue();
                ((Number) obj2).intValue();
                // The continuation from the third argument is only passed to the new instance's
                // constructor; the result comes back directly instead of through it.
                MultiStageSuspendLambda multiStageSuspendLambda = new MultiStageSuspendLambda(3, 0, (Continuation) obj3);
                Unit unit = Unit.INSTANCE;
                multiStageSuspendLambda.invokeSuspend(unit);
                return unit;
            case 1:
                MultiStageSuspendLambda multiStageSuspendLambda2 = new MultiStageSuspendLambda(3, 1, (Continuation) obj3);
                Unit unit2 = Unit.INSTANCE;
                multiStageSuspendLambda2.invokeSuspend(unit2);
                return unit2;
            case 2:
                ((Number) obj2).floatValue();
                MultiStageSuspendLambda multiStageSuspendLambda3 = new MultiStageSuspendLambda(3, 2, (Continuation) obj3);
                Unit unit3 = Unit.INSTANCE;
                multiStageSuspendLambda3.invokeSuspend(unit3);
                return unit3;
            default:
                MultiStageSuspendLambda multiStageSuspendLambda4 = new MultiStageSuspendLambda(3, 3, (Continuation) obj3);
                Unit unit4 = Unit.INSTANCE;
                multiStageSuspendLambda4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is read but never returned, so each body completes at once.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        switch (this.stage) {
            case 0:
                // throwOnFailure rethrows only when obj is a failed Result; the Unit passed by
                // invoke returns normally.
                ResultKt.throwOnFailure(obj);
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                return unit;
        }
    }
}
