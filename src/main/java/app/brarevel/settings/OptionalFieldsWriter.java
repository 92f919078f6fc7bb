package app.brarevel.settings;

// Stores the stream info only when rate, duration and title are all usable; otherwise clears it
public final class OptionalFieldsWriter extends S7.i implements b8.e_2 {
    public Object result;
    public final Integer $count;
    public final Long $durationMs;
    public final Double $rate;
    public final String $title;

    public OptionalFieldsWriter(Double d, Long l, String str, Integer num, Q7.c_2 continuation) {
        super(2, continuation);
        this.$rate = d;
        this.$durationMs = l;
        this.$title = str;
        this.$count = num;
    }

    @Override
    public final Object g(Object obj, Object continuation) {
        P1.a_2 mutablePreferences = (P1.a_2) obj;
        OptionalFieldsWriter optionalFieldsWriter = (OptionalFieldsWriter) q((Q7.c_2) continuation, mutablePreferences);
        M7.A_2 unit = M7.A_2.a;
        optionalFieldsWriter.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        OptionalFieldsWriter optionalFieldsWriter = new OptionalFieldsWriter(this.$rate, this.$durationMs, this.$title, this.$count, continuation);
        optionalFieldsWriter.result = obj;
        return optionalFieldsWriter;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 mutablePreferences = (P1.a_2) this.result;
        Object coroutine_suspended = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        Double d = this.$rate;
        // The rate and the duration are unboxed without a null check, so both must be non-null
        // here.
        double doubleValue = d.doubleValue();
        Integer num = null;
        // The test is written as not above zero, so NaN is rejected too, as well as zero and
        // negatives.
        if (!(doubleValue > 0.0)) {
            d = null;
        }
        Number durationMs = this.$durationMs;
        if (durationMs.longValue() <= 0L) {
            durationMs = null;
        }
        String title = this.$title;
        String str;
        // The title is trimmed first; a null, empty or blank title counts as missing.
        if (title == null || (str = j8.k_2.t1(title).toString()) == null || j8.k_2.X0(str)) {
            str = null;
        }
        Integer count = this.$count;
        if (count != null && count.intValue() > 0) {
            num = count;
        }
        // All three of rate, duration and title must be usable. If any one is missing, every
        // stream key is removed, so no partial record is left behind.
        if (d != null && durationMs != null && str != null) {
            // The rate is stored as text by way of Double.toString, for example 1.5 is stored as
            // "1.5".
            mutablePreferences.e(PreferenceKeys.STREAM_RATE, d.toString());
            mutablePreferences.e(PreferenceKeys.STREAM_DURATION_MS, durationMs);
            mutablePreferences.e(PreferenceKeys.STREAM_TITLE, str);
            // The count is optional: when it is missing or not positive its key is removed and the
            // rest is still saved.
            if (num == null) {
                mutablePreferences.d(PreferenceKeys.STREAM_COUNT);
            } else {
                mutablePreferences.e(PreferenceKeys.STREAM_COUNT, num);
            }
            // Every complete write resets the flag to false.
            mutablePreferences.e(PreferenceKeys.STREAM_FLAG, Boolean.FALSE);
        } else {
            mutablePreferences.d(PreferenceKeys.STREAM_RATE);
            mutablePreferences.d(PreferenceKeys.STREAM_DURATION_MS);
            mutablePreferences.d(PreferenceKeys.STREAM_TITLE);
            mutablePreferences.d(PreferenceKeys.STREAM_COUNT);
            mutablePreferences.d(PreferenceKeys.STREAM_FLAG);
        }
        return M7.A_2.a;
    }
}
