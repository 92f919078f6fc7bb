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
 * Edit block that stores a set of values under one key as a single comma-joined string.
 */
public final class SaveKeysContinuation extends SuspendLambda implements Function2 {
    public Object result;
    public final c_2 key;
    public final Set keys;

    public SaveKeysContinuation(Set set, c_2 preferenceKey, Continuation continuation) {
        super(2, continuation);
        this.keys = set;
        this.key = preferenceKey;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveKeysContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // Both the set and the key are carried into each new instance.
        SaveKeysContinuation saveKeysContinuation = new SaveKeysContinuation(this.keys, this.key, continuation);
        saveKeysContinuation.result = obj;
        return saveKeysContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        a_2 preferenceEditor = (a_2) this.result;
        // An empty set removes the key instead of storing an empty string, so empty and absent
        // read the same.
        if (this.keys.isEmpty()) {
            preferenceEditor.d(this.key);
        } else {
            // The set is first turned into a list and then joined with commas, so values {a, b}
            // are stored as "a,b"; a value that itself holds a comma cannot be split back apart.
            String joinToString$default = N7.o_2.Q0(N7.o_2.b1(this.keys), ",", null, null, null, 62);
            preferenceEditor.f(this.key, joinToString$default);
        }
        return Unit.INSTANCE;
    }
}
