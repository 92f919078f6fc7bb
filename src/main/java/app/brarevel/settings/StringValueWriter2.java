/*
 * Sets TEXT_VALUE_KEY in a preferences editor to the string captured at construction. invoke makes
 * a copy bound to the editor through create and runs its body right away. The body never suspends,
 * so invoke always returns Unit.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;


public final class StringValueWriter2 extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create on the copy that runs; invokeSuspend reads the editor from here.
     */
    public Object editor;

    /**
     * Captured at construction and passed unchanged to each copy create makes.
     */
    public final String value;

    public StringValueWriter2(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a MutablePreferences; anything else fails this cast.
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        StringValueWriter2 stringValueWriter2 = (StringValueWriter2) create(preferenceEditor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stringValueWriter2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StringValueWriter2 stringValueWriter2 = new StringValueWriter2(this.value, continuation);
        stringValueWriter2.editor = obj;
        return stringValueWriter2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failed result; invoke passes Unit, so that path does not throw.
        ResultKt.throwOnFailure(obj);
        Preferences.Key primaryKey = PreferenceKeys.firstKey;
        // No empty or blank check is made: the held string is written as given, replacing any
        // earlier value under this key.
        preferenceEditor.set(PreferenceKeys.TEXT_VALUE_KEY, this.value);
        return Unit.INSTANCE;
    }
}
