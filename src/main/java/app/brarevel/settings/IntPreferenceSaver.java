/*
 * Stores an int under PreferenceKeys.heavyPageWorkersKey and sets heavyPageWorkersFlagKey to true
 * in the same MutablePreferences, as a two-argument suspend block. invoke clones the block through
 * create with the preferences in result, runs invokeSuspend at once and returns Unit whatever it
 * yields.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntPreferenceSaver extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int value;

    public Object result;

    public IntPreferenceSaver(int value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        MutablePreferences p = (MutablePreferences) p1;
        IntPreferenceSaver invoke = (IntPreferenceSaver) create(p, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        IntPreferenceSaver create = new IntPreferenceSaver(this.value, completion);
        create.result = value;
        return create;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences p = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PreferenceKeys pk = PreferenceKeys.INSTANCE;
        // Both keys are written in one pass on the same preferences object, so for value 4 the
        // entry holds 4 and the flag holds true together; the flag is set for 0 or negative values
        // as well.
        p.set(PreferenceKeys.heavyPageWorkersKey, new Integer(value));
        p.set(PreferenceKeys.heavyPageWorkersFlagKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
