/*
 * Edit body that deletes the captured preference key from the MutablePreferences it is run
 * against, leaving every other entry untouched.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class RemoveSettingKey extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final Preferences.Key key;

    public RemoveSettingKey(Preferences.Key preferenceKey, Continuation continuation) {
        super(2, continuation);
        this.key = preferenceKey;
    }

    /**
     * Builds a fresh instance bound to the editor through create, runs its body once with Unit and
     * returns Unit; the body never suspends, so nothing is awaited.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        final RemoveSettingKey removeSettingKey = (RemoveSettingKey) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        removeSettingKey.invokeSuspend(unit);
        return unit;
    }

    /**
     * Copies the key into a new instance and stores the editor in result, so the original stays
     * reusable for later edits.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final RemoveSettingKey removeSettingKey = new RemoveSettingKey(this.key, continuation);
        removeSettingKey.result = obj;
        return removeSettingKey;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor;
        preferenceEditor = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; the Unit passed from invoke always
        // passes.
        ResultKt.throwOnFailure(obj);
        preferenceEditor.remove(this.key);
        return Unit.INSTANCE;
    }
}
