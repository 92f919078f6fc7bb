/*
 * A suspend function of three values that packs them into a Triple. invoke builds a fresh instance
 * with the caller's continuation, copies in the enabled flag, provider id and hidden flag, and
 * runs invokeSuspend at once; that returns Triple(enabled, providerId, hidden) without suspending,
 * so (true, 42, false) gives Triple(true, 42, false).
 */
package app.brarevel.ui4;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class SettingsUpdate extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public boolean enabled;
    public Long providerId;
    public boolean hidden;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        boolean enabledValue = (Boolean) obj;
        Long id = (Long) obj2;
        boolean hiddenValue = (Boolean) obj3;
        Continuation continuation = (Continuation) obj4;
        // A new instance for each call keeps concurrent invocations from sharing the three fields;
        // arity 4 counts the three values plus the continuation.
        SettingsUpdate update = new SettingsUpdate(4, continuation);
        update.enabled = enabledValue;
        update.providerId = id;
        update.hidden = hiddenValue;
        return update.invokeSuspend(Unit.INSTANCE);
    }

    public SettingsUpdate(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object p) {
        boolean enabledValue = this.enabled;
        Long id = this.providerId;
        boolean hiddenValue = this.hidden;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p);
        return new Triple(Boolean.valueOf(enabledValue), id, Boolean.valueOf(hiddenValue));
    }
}
