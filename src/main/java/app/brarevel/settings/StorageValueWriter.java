/*
 * Writes a ChannelNumberingMode into a preferences editor under CHANNEL_NUMBERING, storing the
 * value returned by the mode's getStorageValue rather than the mode object itself. invoke creates
 * a copy bound to the editor through create and runs that copy's body at once. The body never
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

import app.brarevel.domain.model.ChannelNumberingMode;

public final class StorageValueWriter extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create on the copy that actually runs; invokeSuspend reads the editor from here.
     */
    public Object editor;

    /**
     * Captured at construction and carried into every copy create makes.
     */
    public final ChannelNumberingMode mode;

    public StorageValueWriter(ChannelNumberingMode channelNumberingMode, Continuation continuation) {
        super(2, continuation);
        this.mode = channelNumberingMode;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a MutablePreferences; anything else fails this cast.
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        // invoke never runs this instance's own body; it runs the fresh copy bound to the given
        // editor and continuation.
        StorageValueWriter storageValueWriter = (StorageValueWriter) create(preferenceEditor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        storageValueWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StorageValueWriter storageValueWriter = new StorageValueWriter(this.mode, continuation);
        storageValueWriter.editor = obj;
        return storageValueWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the copy is resumed with a failed result; invoke passes Unit, so that path
        // does not throw.
        ResultKt.throwOnFailure(obj);
        Preferences.Key primaryKey = PreferenceKeys.firstKey;
        // Replaces any earlier value under this key; a null mode throws here before anything is
        // written.
        preferenceEditor.set(PreferenceKeys.CHANNEL_NUMBERING, this.mode.getStorageValue());
        return Unit.INSTANCE;
    }
}
