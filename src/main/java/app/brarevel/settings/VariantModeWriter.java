/*
 * Stores the storage value of a VodVariantPreferenceMode under VOD_VARIANT in MutablePreferences,
 * replacing what was there. invoke gets a copy from create, binds it to the preferences through
 * result and runs it at once.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.brarevel.domain.model.VodVariantPreferenceMode;

// Helper: write the VOD variant preference mode as its storage value
public final class VariantModeWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * Must not be null: getStorageValue is called on it without a check, so a null mode throws
     * NullPointerException during the write.
     */
    public final VodVariantPreferenceMode $mode;

    public VariantModeWriter(VodVariantPreferenceMode vodVariantPreferenceMode, Continuation continuation) {
        super(2, continuation);
        this.$mode = vodVariantPreferenceMode;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        VariantModeWriter variantModeWriter = (VariantModeWriter) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        variantModeWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the mode is carried over; the preferences passed as obj become the copy's result.
        VariantModeWriter variantModeWriter = new VariantModeWriter(this.$mode, continuation);
        variantModeWriter.result = obj;
        return variantModeWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.result;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; the Unit passed by invoke goes through.
        ResultKt.throwOnFailure(obj);
        Preferences.Key channelIdKey = PreferenceKeys.CHANNEL_ID;
        // The value written is whatever getStorageValue returns, not the enum constant, so readers
        // of this key see that stored form.
        mutablePreferences.set(PreferenceKeys.VOD_VARIANT, this.$mode.getStorageValue());
        return Unit.INSTANCE;
    }
}
