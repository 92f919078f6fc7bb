package app.brarevel.settings;

// Helper: write String value
public final class StringValueWriter extends S7.i implements b8.e_2 {
    public Object result;
    public final String $text;

    public StringValueWriter(String str, Q7.c_2 continuation) {
        super(2, continuation);
        this.$text = str;
    }

    @Override
    public final Object g(Object obj, Object continuation) {
        P1.a_2 mutablePreferences = (P1.a_2) obj;
        StringValueWriter stringValueWriter = (StringValueWriter) q((Q7.c_2) continuation, mutablePreferences);
        M7.A_2 unit = M7.A_2.a;
        stringValueWriter.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        StringValueWriter stringValueWriter = new StringValueWriter(this.$text, continuation);
        stringValueWriter.result = obj;
        return stringValueWriter;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 mutablePreferences = (P1.a_2) this.result;
        Object coroutine_suspended = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        P1.c_2 channelIdKey = PreferenceKeys.CHANNEL_ID;
        // The text is stored as given, with no trim or null handling.
        mutablePreferences.e(PreferenceKeys.STRING_VALUE, this.$text);
        return M7.A_2.a;
    }
}
