package app.brarevel.settings;

// Helper: write nullable Long, removing the key when the value is missing or not positive
public final class NullableLongWriter extends S7.i implements b8.e_2 {
    public Object result;
    public final Long $value;

    public NullableLongWriter(Long l, Q7.c_2 continuation) {
        super(2, continuation);
        this.$value = l;
    }

    @Override
    public final Object g(Object obj, Object continuation) {
        P1.a_2 playbackPreferenceStore = (P1.a_2) obj;
        NullableLongWriter nullableLongWriter = (NullableLongWriter) q((Q7.c_2) continuation, playbackPreferenceStore);
        M7.A_2 unit = M7.A_2.a;
        nullableLongWriter.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        NullableLongWriter nullableLongWriter = new NullableLongWriter(this.$value, continuation);
        nullableLongWriter.result = obj;
        return nullableLongWriter;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 playbackPreferenceStore = (P1.a_2) this.result;
        Object coroutine_suspended = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        // Null, zero and negative all count as no selection.
        Long l = this.$value;
        if (l != null && l > 0L) {
            P1.c_2 channelIdKey = PreferenceKeys.CHANNEL_ID;
            // The value goes under SELECTED_CHANNEL_ID, not CHANNEL_ID.
            playbackPreferenceStore.e(PreferenceKeys.SELECTED_CHANNEL_ID, l);
        } else {
            P1.c_2 channelIdKey = PreferenceKeys.CHANNEL_ID;
            // Removing the key rather than writing zero lets readers tell that no channel is
            // selected.
            playbackPreferenceStore.d(PreferenceKeys.SELECTED_CHANNEL_ID);
        }
        return M7.A_2.a;
    }
}
