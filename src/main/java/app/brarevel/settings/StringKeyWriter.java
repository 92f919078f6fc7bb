/*
 * Sets STRING_SETTING_KEY in a preferences editor to the string captured at construction. invoke
 * makes a copy bound to the editor through create and runs its body right away. The body never
 * suspends, so invoke always returns Unit.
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


public final class StringKeyWriter extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create on the copy that runs; invokeSuspend reads the editor from here.
     */
    public Object editor;

    /**
     * Captured at construction and passed unchanged to each copy create makes.
     */
    public final String value;

    public StringKeyWriter(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a MutablePreferences; anything else fails this cast.
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        StringKeyWriter stringKeyWriter = (StringKeyWriter) create(preferenceEditor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stringKeyWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StringKeyWriter stringKeyWriter = new StringKeyWriter(this.value, continuation);
        stringKeyWriter.editor = obj;
        return stringKeyWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failed result; invoke passes Unit, so that path does not throw.
        ResultKt.throwOnFailure(obj);
        Preferences.Key primaryKey = PreferenceKeys.firstKey;
        // There is no empty check, unlike ChannelListWriter: whatever string is held is written as
        // given, replacing any earlier value.
        preferenceEditor.set(PreferenceKeys.STRING_SETTING_KEY, this.value);
        return Unit.INSTANCE;
    }
}
