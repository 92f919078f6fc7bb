/*
 * Writes a rate, a duration, a title and an optional count to the STREAM_ keys as one group. The
 * rate, duration and title are each set to null when unusable, and only when all three remain are
 * they stored, with the count stored or removed and STREAM_FLAG set to false. Otherwise all five
 * keys are removed together, so a partial set is never left behind.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.text.StringsKt;

// Stores the stream info only when rate, duration and title are all usable; otherwise clears it
public final class OptionalFieldsWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * May be null; only a value above zero is stored.
     */
    public final Integer $count;
    /**
     * Unboxed without a null check, so it must not be null.
     */
    public final Long $durationMs;
    /**
     * Unboxed without a null check, so it must not be null.
     */
    public final Double $rate;
    /**
     * May be null; it is trimmed before use.
     */
    public final String $title;

    public OptionalFieldsWriter(Double d, Long l, String str, Integer num, Continuation continuation) {
        super(2, continuation);
        this.$rate = d;
        this.$durationMs = l;
        this.$title = str;
        this.$count = num;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        OptionalFieldsWriter optionalFieldsWriter = (OptionalFieldsWriter) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        optionalFieldsWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all four captured values and binds the copy to the preferences passed as obj.
        OptionalFieldsWriter optionalFieldsWriter = new OptionalFieldsWriter(this.$rate, this.$durationMs, this.$title, this.$count, continuation);
        optionalFieldsWriter.result = obj;
        return optionalFieldsWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.result;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; the Unit passed from invoke lets the body run.
        ResultKt.throwOnFailure(obj);
        Double d = this.$rate;
        double doubleValue = d.doubleValue();
        Integer num = null;
        // The negated test also rejects NaN, so NaN, 0.0 and negative rates all count as unusable.
        if (!(doubleValue > 0.0)) {
            d = null;
        }
        Number durationMs = this.$durationMs;
        // A zero or negative duration counts as missing, for example 0.
        if (durationMs.longValue() <= 0L) {
            durationMs = null;
        }
        String title = this.$title;
        String str;
        // Surrounding whitespace is trimmed, so "  News " is stored as "News"; null or all-blank
        // input such as "   " counts as missing.
        if (title == null || (str = StringsKt.trim((CharSequence) title).toString()) == null || StringsKt.isBlank(str)) {
            str = null;
        }
        Integer count = this.$count;
        // A count of 0 or less is dropped, so the count key is removed even when the rest is
        // written.
        if (count != null && count.intValue() > 0) {
            num = count;
        }
        if (d != null && durationMs != null && str != null) {
            // The rate is stored as text in Double.toString form, for example 2.5 becomes "2.5".
            mutablePreferences.set(PreferenceKeys.STREAM_RATE, d.toString());
            // durationMs was held as a Number so it could be nulled, and is cast back to Long to
            // match the key.
            mutablePreferences.set(PreferenceKeys.STREAM_DURATION_MS, (Long) durationMs);
            mutablePreferences.set(PreferenceKeys.STREAM_TITLE, str);
            if (num == null) {
                mutablePreferences.remove(PreferenceKeys.STREAM_COUNT);
            } else {
                mutablePreferences.set(PreferenceKeys.STREAM_COUNT, num);
            }
            // Each successful write resets the flag to false.
            mutablePreferences.set(PreferenceKeys.STREAM_FLAG, Boolean.FALSE);
        } else {
            mutablePreferences.remove(PreferenceKeys.STREAM_RATE);
            mutablePreferences.remove(PreferenceKeys.STREAM_DURATION_MS);
            mutablePreferences.remove(PreferenceKeys.STREAM_TITLE);
            mutablePreferences.remove(PreferenceKeys.STREAM_COUNT);
            mutablePreferences.remove(PreferenceKeys.STREAM_FLAG);
        }
        return Unit.INSTANCE;
    }
}
