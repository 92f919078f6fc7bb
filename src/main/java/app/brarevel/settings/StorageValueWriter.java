package app.brarevel.settings;

import app.brarevel.domain.model.ChannelNumberingMode;
import b8.Function2;
import M7.Unit;
import Q7.Continuation;
import R7.CoroutineSingletons;
import S7.SuspendLambda;

/**
 * Suspend block that stores the given channel numbering mode in the preference editor it is
 * invoked with.
 */
public final class StorageValueWriter extends SuspendLambda implements Function2 {

    public Object editor;

    public final ChannelNumberingMode mode;

    public StorageValueWriter(ChannelNumberingMode channelNumberingMode, Continuation continuation) {
        super(2, continuation);
        this.mode = channelNumberingMode;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object continuation) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        // Builds a fresh copy bound to this editor before running, so one instance can be invoked
        // for many edits without sharing editor state.
        StorageValueWriter storageValueWriter = (StorageValueWriter) q((Continuation) continuation, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storageValueWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // Only the mode is carried over; the editor is set per copy, so each invocation writes
        // through its own editor.
        StorageValueWriter storageValueWriter = new StorageValueWriter(this.mode, continuation);
        storageValueWriter.editor = obj;
        return storageValueWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P1.a_2 preferenceEditor = (P1.a_2) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resumed value before any write is made.
        app.brarevel.util2.K_2.A(obj);
        P1.c_2 primaryKey = PreferenceKeys.PRIMARY_KEY;
        // The mode's storage value, not the enum itself, is what is written; reading it back
        // depends on the same mapping.
        preferenceEditor.e(PreferenceKeys.CHANNEL_NUMBERING_MODE_KEY, this.mode.getStorageValue());
        return Unit.INSTANCE;
    }
}
