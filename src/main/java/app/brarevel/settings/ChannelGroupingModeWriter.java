package app.brarevel.settings;

import app.brarevel.domain.model.LiveChannelGroupingMode;

// Helper: write channel grouping mode
public final class ChannelGroupingModeWriter extends S7.i implements b8.e_2 {
    public Object result;
    public final LiveChannelGroupingMode $mode;

    public ChannelGroupingModeWriter(LiveChannelGroupingMode liveChannelGroupingMode, Q7.c_2 continuation) {
        super(2, continuation);
        this.$mode = liveChannelGroupingMode;
    }

    @Override
    public final Object g(Object obj, Object continuation) {
        P1.a_2 mutablePreferences = (P1.a_2) obj;
        ChannelGroupingModeWriter channelGroupingModeWriter = (ChannelGroupingModeWriter) q((Q7.c_2) continuation, mutablePreferences);
        M7.A_2 unit = M7.A_2.a;
        channelGroupingModeWriter.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        ChannelGroupingModeWriter channelGroupingModeWriter = new ChannelGroupingModeWriter(this.$mode, continuation);
        channelGroupingModeWriter.result = obj;
        return channelGroupingModeWriter;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 mutablePreferences = (P1.a_2) this.result;
        Object coroutine_suspended = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        P1.c_2 channelIdKey = PreferenceKeys.CHANNEL_ID;
        // The mode is stored by its storage value. The unused CHANNEL_ID local above does not
        // change which key gets written.
        mutablePreferences.e(PreferenceKeys.CHANNEL_GROUPING_MODE, this.$mode.getStorageValue());
        return M7.A_2.a;
    }
}
