/*
 * Stores the storage value of a LiveChannelGroupingMode under LIVE_GROUPING in MutablePreferences
 * and replaces any earlier value. invoke gets a copy from create, hands it the preferences through
 * result and runs its invokeSuspend directly, so the write is done before invoke returns.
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

import app.brarevel.domain.model.LiveChannelGroupingMode;

// Helper: write channel grouping mode
public final class ChannelGroupingModeWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * Must not be null: getStorageValue is called on it without a check, so a null mode throws
     * NullPointerException during the write.
     */
    public final LiveChannelGroupingMode $mode;

    public ChannelGroupingModeWriter(LiveChannelGroupingMode liveChannelGroupingMode, Continuation continuation) {
        super(2, continuation);
        this.$mode = liveChannelGroupingMode;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        ChannelGroupingModeWriter channelGroupingModeWriter = (ChannelGroupingModeWriter) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        channelGroupingModeWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the mode is carried over to the copy; the preferences arrive as obj and become its
        // result.
        ChannelGroupingModeWriter channelGroupingModeWriter = new ChannelGroupingModeWriter(this.$mode, continuation);
        channelGroupingModeWriter.result = obj;
        return channelGroupingModeWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.result;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; the Unit passed from invoke passes straight through.
        ResultKt.throwOnFailure(obj);
        Preferences.Key channelIdKey = PreferenceKeys.CHANNEL_ID;
        // What is stored is whatever getStorageValue returns, not the enum constant itself.
        mutablePreferences.set(PreferenceKeys.LIVE_GROUPING, this.$mode.getStorageValue());
        return Unit.INSTANCE;
    }
}
