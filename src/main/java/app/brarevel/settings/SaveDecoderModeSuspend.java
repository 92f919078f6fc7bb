/*
 * Saves the on-demand decoder mode under ON_DEMAND_DECODER_MODE within a DataStore preferences
 * edit. invoke builds a copy tied to the supplied MutablePreferences and continuation and runs its
 * body straight away. The body reads the editor from result and writes the mode as text.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.brarevel.domain.model.DecoderMode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveDecoderModeSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DecoderMode mode;
    public Object result;

    public SaveDecoderModeSuspend(DecoderMode decoderMode, Continuation continuation) {
        super(2, continuation);
        this.mode = decoderMode;
    }

    /**
     * The mode is shared by every copy, and only the editor in result differs between runs.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SaveDecoderModeSuspend saveDecoderModeSuspend = new SaveDecoderModeSuspend(this.mode, continuation);
        saveDecoderModeSuspend.result = obj;
        return saveDecoderModeSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        SaveDecoderModeSuspend saveDecoderModeSuspend = (SaveDecoderModeSuspend) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveDecoderModeSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.result;
        // A failed Result given on resume is rethrown here, before the key is touched.
        ResultKt.throwOnFailure(obj);
        PreferenceKeys preferenceKeys = PreferenceKeys.INSTANCE;
        // The stored value is the constant's name(), not its ordinal, so it stays stable if
        // constants are reordered but changes if a constant is renamed.
        preferenceEditor.set(PreferenceKeys.ON_DEMAND_DECODER_MODE, this.mode.name());
        return Unit.INSTANCE;
    }
}
