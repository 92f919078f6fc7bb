package app.brarevel.settings;

import b8.Function2;
import M7.Unit;
import Q7.Continuation;
import R7.CoroutineSingletons;
import S7.SuspendLambda;

/**
 * Suspend block that writes the given string under TEXT_VALUE_KEY in the preference editor it is
 * invoked with.
 */
public final class StringValueWriter2 extends SuspendLambda implements Function2 {

    public Object editor;

    public final String value;

    public StringValueWriter2(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object continuation) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        // Runs a fresh copy bound to this editor so that repeated invocations never share an
        // editor.
        StringValueWriter2 stringValueWriter2 = (StringValueWriter2) q((Continuation) continuation, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        stringValueWriter2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        StringValueWriter2 stringValueWriter2 = new StringValueWriter2(this.value, continuation);
        stringValueWriter2.editor = obj;
        return stringValueWriter2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P1.a_2 preferenceEditor = (P1.a_2) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resumed value before the write.
        app.brarevel.util2.K_2.A(obj);
        P1.c_2 primaryKey = PreferenceKeys.PRIMARY_KEY;
        // The value is written unchanged, with no trimming or empty check.
        preferenceEditor.e(PreferenceKeys.TEXT_VALUE_KEY, this.value);
        return Unit.INSTANCE;
    }
}
