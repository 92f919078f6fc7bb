package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import P1.a_2;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Edit block that stores a boolean as an integer, 1 for true and 0 for false.
 */
public final class SaveBooleanAsIntContinuation extends SuspendLambda implements Function2 {
    public Object result;
    public final boolean flag;

    public SaveBooleanAsIntContinuation(boolean z, Continuation continuation) {
        super(2, continuation);
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBooleanAsIntContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // The flag is captured per instance so that each call writes the value it was created
        // with.
        SaveBooleanAsIntContinuation saveBooleanAsIntContinuation = new SaveBooleanAsIntContinuation(this.flag, continuation);
        saveBooleanAsIntContinuation.result = obj;
        return saveBooleanAsIntContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        ((a_2) this.result).e(PreferenceKeys.booleanAsIntKey, new Integer(this.flag ? 1 : 0));
        return Unit.INSTANCE;
    }
}
