/*
 * Writes a list into one string preference under target, or deletes that preference when the list
 * is empty, as a two-argument suspend block over MutablePreferences. invoke makes a new instance
 * through create carrying items, target and the preferences in result, then runs invokeSuspend
 * synchronously and returns Unit.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.collections.CollectionsKt;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JoinListContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Passed by reference to every instance create makes, and read when invokeSuspend runs rather
     * than when the block is built.
     */
    public final List items;

    public final Preferences.Key target;

    public Object result;

    public JoinListContinuation(List items, Preferences.Key target, Continuation completion) {
        super(2, completion);
        this.items = items;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        MutablePreferences p = (MutablePreferences) p1;
        JoinListContinuation invoke = (JoinListContinuation) create(p, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        JoinListContinuation create = new JoinListContinuation(items, target, completion);
        create.result = value;
        return create;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences p = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // an empty list removes the entry, otherwise it is stored comma-separated
        if (items.isEmpty()) {
            p.remove(target);
            return Unit.INSTANCE;
        }
        // Limit -1 means no truncation, so the "..." marker never appears, and the null transform
        // uses each element's toString; ["a", "b", "c"] becomes "a,b,c" and a one-element list
        // gets no comma.
        p.set(target, CollectionsKt.joinToString(items, ",", "", "", -1, "...", null));
        return Unit.INSTANCE;
    }
}
