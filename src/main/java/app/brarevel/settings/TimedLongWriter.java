package app.brarevel.settings;

// Helper: write long value under the given key
public final class TimedLongWriter extends S7.i implements b8.e_2 {
    public Object result;
    /**
     * The key is chosen by the caller, so this one writer serves any long-valued preference.
     */
    public final P1.c_2 $key;
    public final long $value;

    public TimedLongWriter(long j, P1.c_2 preferenceKey, Q7.c_2 continuation) {
        super(2, continuation);
        this.$key = preferenceKey;
        this.$value = j;
    }

    @Override
    public final Object g(Object obj, Object continuation) {
        P1.a_2 mutablePreferences = (P1.a_2) obj;
        TimedLongWriter timedLongWriter = (TimedLongWriter) q((Q7.c_2) continuation, mutablePreferences);
        M7.A_2 unit = M7.A_2.a;
        timedLongWriter.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        P1.c_2 preferenceKey = this.$key;
        // The key and value are carried over to the new instance; the constructor takes the value
        // first, then the key.
        TimedLongWriter timedLongWriter = new TimedLongWriter(this.$value, preferenceKey, continuation);
        timedLongWriter.result = obj;
        return timedLongWriter;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 mutablePreferences = (P1.a_2) this.result;
        Object coroutine_suspended = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        Long l = new Long(this.$value);
        // Any long is written as given, including zero and negatives.
        mutablePreferences.e(this.$key, l);
        return M7.A_2.a;
    }
}
