/*
 * Edit body that persists the chosen time format, run once per preferences edit.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.brarevel.domain.model.AppTimeFormat;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that stores the captured AppTimeFormat under PreferenceKeys.TIME_FORMAT, using
 * its storage value rather than the enum name.
 */
public final class StoreStorageValueSetting extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final AppTimeFormat format;

    public StoreStorageValueSetting(AppTimeFormat appTimeFormat, Continuation continuation) {
        super(2, continuation);
        this.format = appTimeFormat;
    }

    /**
     * Creates a new instance bound to the editor via create, runs its body once with Unit and
     * returns Unit; no suspension occurs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        final StoreStorageValueSetting storeStorageValueSetting = (StoreStorageValueSetting) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeStorageValueSetting.invokeSuspend(unit);
        return unit;
    }

    /**
     * Carries format into the new instance and keeps the editor in result, where invokeSuspend
     * reads it.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final StoreStorageValueSetting storeStorageValueSetting = new StoreStorageValueSetting(this.format, continuation);
        storeStorageValueSetting.result = obj;
        return storeStorageValueSetting;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor;
        preferenceEditor = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure; the Unit passed by invoke never fails.
        ResultKt.throwOnFailure(obj);
        Preferences.Key preferenceKey = PreferenceKeys.firstKey;
        // Writes getStorageValue() rather than the enum name, so the stored form follows that
        // method and renaming a constant alone does not change it; a null format throws
        // NullPointerException before anything is written.
        preferenceEditor.set(PreferenceKeys.TIME_FORMAT, this.format.getStorageValue());
        return Unit.INSTANCE;
    }
}
