package app.brarevel.settings;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that writes the list under target. The entry is removed when the list is empty, and
 * otherwise stored as one joined string.
 */
public final class JoinListContinuation extends SuspendLambda implements Function2 {

    public final List items;

    public final P1.c_2 target;

    public Object result;

    public JoinListContinuation(List items, P1.c_2 target, Continuation completion) {
        super(2, completion);
        this.items = items;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        P1.a_2 p = (P1.a_2) p1;
        JoinListContinuation invoke = (JoinListContinuation) q((Continuation) p2, p);
        Unit unit = Unit.INSTANCE;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation completion, Object value) {
        // Each invocation gets a new instance that holds the preferences object, so items and
        // target are shared but result is not.
        JoinListContinuation create = new JoinListContinuation(items, target, completion);
        create.result = value;
        return create;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P1.a_2 p = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(result);
        // an empty list removes the entry, otherwise it is stored comma-separated
        if (items.isEmpty()) {
            // Removing the key instead of writing an empty string means a later read finds no
            // value at all.
            p.d(target);
            return Unit.INSTANCE;
        }
        // For example, [a, b] is stored as "a,b". A comma inside an element cannot be told apart
        // on reading.
        p.e(target, N7.o_2.Q0(items, ",", null, null, null, 62));
        return Unit.INSTANCE;
    }
}
