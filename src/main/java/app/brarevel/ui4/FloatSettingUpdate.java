/*
 * Produces a copy of an AppSettings with one float field replaced, and label picks which one: 0
 * picks one slot and any other value picks a second. invoke casts its arguments, puts the settings
 * and the float on a new instance of the same variant, and runs invokeSuspend at once, which
 * returns the copy without suspending. The copy goes through AppSettings.copy$default, where a set
 * mask bit keeps the field from settings and a cleared bit takes the passed argument.
 */
package app.brarevel.ui4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Copies the settings with a single float field replaced; the variant picks the field via the copy bitmask.
public final class FloatSettingUpdate extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Settings to copy, filled by invoke before invokeSuspend reads it.
     */
    public AppSettings L$0;
    /**
     * Replacement value, filled by invoke alongside L$0.
     */
    public float D$0;
    /**
     * Fixed at construction; it decides which instance invoke creates and which field
     * invokeSuspend replaces.
     */
    public final int label;

    public FloatSettingUpdate(int arity, int label, Continuation $completion) {
        super(arity, $completion);
        this.label = label;
    }

    @Override
    public final Object invoke(Object settings, Object value, Object continuation) {
        int label = this.label;
        AppSettings current = (AppSettings) settings;
        // Any Number is narrowed with floatValue, so an Integer 2 becomes 2.0f; a null value
        // throws NullPointerException.
        float floatValue = ((Number) value).floatValue();
        Continuation completion = (Continuation) continuation;
        switch (label) {
            case 0:
                {
                    FloatSettingUpdate settings2 = new FloatSettingUpdate(3, 0, completion);
                    settings2.L$0 = current;
                    settings2.D$0 = floatValue;
                    return settings2.invokeSuspend(Unit.INSTANCE);
                }
            // Every label other than 0 builds a variant-1 instance, so label 7 behaves exactly
            // like label 1.
            default:
                {
                    FloatSettingUpdate settings2 = new FloatSettingUpdate(3, 1, completion);
                    settings2.L$0 = current;
                    settings2.D$0 = floatValue;
                    return settings2.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        int label = this.label;
        AppSettings settings = this.L$0;
        switch (label) {
            case 0:
                {
                    float value = this.D$0;
                    Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // invoke passes Unit.INSTANCE, so this only throws if $result ever wraps a
                    // failure.
                    kotlin.ResultKt.throwOnFailure($result);
                    // -524289 is ~(1 << 19), since 2^19 = 524288, so only bit 19 is cleared and
                    // only the slot carrying value is taken. The other placeholder arguments are
                    // ignored because their bits are set, and the masks -1 and 131071 keep every
                    // later field.
                    return AppSettings.copy$default(settings, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, value, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -524289, -1, 131071);
                }
            default:
                {
                    float value = this.D$0;
                    Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure($result);
                    // -536870913 is ~(1 << 29), since 2^29 = 536870912, so here the slot at bit 29
                    // receives value, and the 0.0f in the first float slot is ignored because its
                    // bit stays set.
                    return AppSettings.copy$default(settings, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, value, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -536870913, -1, 131071);
                }
        }
    }
}
