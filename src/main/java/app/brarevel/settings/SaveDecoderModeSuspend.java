package app.brarevel.settings;

import app.brarevel.domain.model.DecoderMode;
import app.brarevel.util2.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that stores the decoder mode under its key.
 */
public final class SaveDecoderModeSuspend extends SuspendLambda implements Function2 {
    public final DecoderMode mode;
    public Object result;

    public SaveDecoderModeSuspend(DecoderMode decoderMode, Continuation continuation) {
        super(2, continuation);
        this.mode = decoderMode;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation, Object obj) {
        SaveDecoderModeSuspend saveDecoderModeSuspend = new SaveDecoderModeSuspend(this.mode, continuation);
        saveDecoderModeSuspend.result = obj;
        return saveDecoderModeSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) obj;
        // Runs synchronously with Unit as the resume value, so the write finishes before invoke
        // returns.
        SaveDecoderModeSuspend saveDecoderModeSuspend = (SaveDecoderModeSuspend) create((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        saveDecoderModeSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.result;
        // A failed resume value is rethrown before anything is written.
        AppUtils.throwIfFailed(obj);
        PreferenceKey preferenceKeys = PreferenceKeys.INSTANCE;
        // The mode is stored by its enum name, so renaming a constant orphans values already
        // stored.
        preferenceEditor.put(PreferenceKeys.modeKey, this.mode.name());
        return Unit.INSTANCE;
    }
}
