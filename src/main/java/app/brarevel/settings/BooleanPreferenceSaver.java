/*
 * Writes the boolean enabled under PreferenceKeys.enabledKey into a MutablePreferences, packaged
 * as a two-argument suspend block. invoke builds a fresh copy through create, which parks the
 * preferences object in result, then runs invokeSuspend on that copy; the write happens
 * synchronously and invoke returns Unit whatever invokeSuspend yields.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanPreferenceSaver extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Copied into every instance create makes, so each run writes the value given at construction.
     */
    public final boolean enabled;

    public Object result;

    public BooleanPreferenceSaver(boolean enabled, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        MutablePreferences p = (MutablePreferences) p1;
        BooleanPreferenceSaver invoke = (BooleanPreferenceSaver) create(p, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        BooleanPreferenceSaver create = new BooleanPreferenceSaver(enabled, completion);
        create.result = value;
        return create;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences p = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the incoming value is a failed Result; the Unit passed from invoke goes
        // straight through.
        ResultKt.throwOnFailure(result);
        PreferenceKeys pk = PreferenceKeys.INSTANCE;
        p.set(PreferenceKeys.enabledKey, enabled);
        return Unit.INSTANCE;
    }
}
