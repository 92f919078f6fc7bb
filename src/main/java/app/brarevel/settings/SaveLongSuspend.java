/*
 * Writes a positive long under a key chosen by the caller during a DataStore preferences edit, and
 * deletes that key for any other value. invoke binds a fresh copy to the given editor and
 * continuation and runs invokeSuspend immediately. That method reads the editor from result and
 * picks either set or remove.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveLongSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Preferences.Key key;
    public Object result;
    public final long value;

    public SaveLongSuspend(long j, Preferences.Key preferenceKey, Continuation continuation) {
        super(2, continuation);
        this.value = j;
        this.key = preferenceKey;
    }

    /**
     * Both the value and the key travel into each copy, so the block is not tied to one editor.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SaveLongSuspend saveLongSuspend = new SaveLongSuspend(this.value, this.key, continuation);
        saveLongSuspend.result = obj;
        return saveLongSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        SaveLongSuspend saveLongSuspend = (SaveLongSuspend) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveLongSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.result;
        // A failed Result passed on resume is rethrown before any change.
        ResultKt.throwOnFailure(obj);
        long j = this.value;
        Preferences.Key preferenceKey = this.key;
        // Zero and negative values clear the setting instead of storing it: 0 or -5 removes the
        // key, while 1500 is saved as 1500.
        if (j <= 0) {
            preferenceEditor.remove(preferenceKey);
        } else {
            preferenceEditor.set(preferenceKey, Long.valueOf(j));
        }
        return Unit.INSTANCE;
    }
}
