package app.brarevel.settings;

import b8.Function2;
import M7.Unit;
import Q7.Continuation;
import R7.CoroutineSingletons;
import S7.SuspendLambda;

/**
 * Suspend block that writes the given string under STRING_SETTING_KEY in the preference editor it
 * is invoked with.
 */
public final class StringKeyWriter extends SuspendLambda implements Function2 {

    public Object editor;

    public final String value;

    public StringKeyWriter(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object continuation) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        // Runs a fresh copy bound to this editor so that repeated invocations never share an
        // editor.
        StringKeyWriter stringKeyWriter = (StringKeyWriter) q((Continuation) continuation, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        stringKeyWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        StringKeyWriter stringKeyWriter = new StringKeyWriter(this.value, continuation);
        stringKeyWriter.editor = obj;
        return stringKeyWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P1.a_2 preferenceEditor = (P1.a_2) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resumed value before the write.
        app.brarevel.util2.K_2.A(obj);
        P1.c_2 primaryKey = PreferenceKeys.PRIMARY_KEY;
        // The value is stored as given, with no trimming or empty check.
        preferenceEditor.e(PreferenceKeys.STRING_SETTING_KEY, this.value);
        return Unit.INSTANCE;
    }
}
