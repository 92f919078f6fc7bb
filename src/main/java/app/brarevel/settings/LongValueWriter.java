package app.brarevel.settings;

// Helper: write Long value
public final class LongValueWriter extends S7.i implements b8.e_2 {
    public Object result;
    public final long $id;

    public LongValueWriter(long j, Q7.c_2 continuation) {
        super(2, continuation);
        this.$id = j;
    }

    @Override
    public final Object g(Object obj, Object continuation) {
        P1.a_2 mutablePreferences = (P1.a_2) obj;
        // A fresh instance is made for each call, so the captured id is reused and the preferences
        // passed in never leak between edits.
        LongValueWriter longValueWriter = (LongValueWriter) q((Q7.c_2) continuation, mutablePreferences);
        M7.A_2 unit = M7.A_2.a;
        longValueWriter.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        LongValueWriter longValueWriter = new LongValueWriter(this.$id, continuation);
        longValueWriter.result = obj;
        return longValueWriter;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 mutablePreferences = (P1.a_2) this.result;
        Object coroutine_suspended = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        P1.c_2 channelIdKey = PreferenceKeys.CHANNEL_ID;
        // The id is stored as given, with no range check; zero and negative ids are written too,
        // unlike NullableLongWriter.
        mutablePreferences.e(PreferenceKeys.CHANNEL_ID, new Long(this.$id));
        return M7.A_2.a;
    }
}
