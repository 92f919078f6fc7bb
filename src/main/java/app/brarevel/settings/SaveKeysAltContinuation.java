package app.brarevel.settings;

import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import P1.a_2;
import P1.c_2;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Edit block that stores a set of values under one key as a comma-joined string, or removes the
 * key when the set is empty.
 */
public final class SaveKeysAltContinuation extends SuspendLambda implements Function2 {
    public Object result;
    public final c_2 key;
    public final Set keys;

    public SaveKeysAltContinuation(Set set, c_2 preferenceKey, Continuation continuation) {
        super(2, continuation);
        this.keys = set;
        this.key = preferenceKey;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveKeysAltContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // The set and key are copied into each new instance so that each invocation edits the same
        // key.
        SaveKeysAltContinuation saveKeysAltContinuation = new SaveKeysAltContinuation(this.keys, this.key, continuation);
        saveKeysAltContinuation.result = obj;
        return saveKeysAltContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        a_2 preferenceEditor = (a_2) this.result;
        // An empty set clears the key rather than writing an empty string.
        if (this.keys.isEmpty()) {
            preferenceEditor.d(this.key);
        } else {
            // The values are joined with commas, so {x, y} is stored as "x,y"; values that contain
            // commas will not split back correctly.
            String joinToString$default = N7.o_2.Q0(N7.o_2.b1(this.keys), ",", null, null, null, 62);
            preferenceEditor.f(this.key, joinToString$default);
        }
        return Unit.INSTANCE;
    }
}
