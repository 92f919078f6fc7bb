/*
 * Turns the current AppSettings and a nullable Long into an updated AppSettings, acting as a
 * three-argument suspend function. The variant picks which argument position of AppSettings.copy
 * gets the value. invoke makes a new instance bound to the given continuation, stores settings and
 * value on it, and calls invokeSuspend at once. The result comes back directly because nothing
 * suspends. Variants 0 and 2 hand the Long over boxed, while variant 1 feeds a primitive long
 * position.
 */
package app.brarevel.ui4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class LongSettingUpdate
        extends SuspendLambda
        implements Function3<AppSettings, Long, Continuation<? super AppSettings>, Object> {

    /**
     * 0 and 1 have their own branches, and every other number falls to the default branch and is
     * rebuilt as 2.
     */
    public final int variant;

    /**
     * invoke always passes arity 3, one each for settings, value and continuation.
     */
    public LongSettingUpdate(int arity, int variant, Continuation completion) {
        super(arity, completion);
        this.variant = variant;
    }

    @Override
    @Nullable
    public final Object invoke(
            @NonNull AppSettings settings,
            @Nullable Long value,
            @Nullable Continuation<? super AppSettings> completion) {

        switch (variant) {
            case 0: {
                // A fresh instance per call keeps the settings and value of separate updates
                // apart.
                LongSettingUpdate update = new LongSettingUpdate(3, 0, completion);
                update.settings = settings;
                update.value = value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                LongSettingUpdate update = new LongSettingUpdate(3, 1, completion);
                update.settings = settings;
                update.value = value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                LongSettingUpdate update = new LongSettingUpdate(3, 2, completion);
                update.settings = settings;
                update.value = value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    public AppSettings settings;
    /**
     * Nullable; only variant 1 replaces null, and the other two pass it to copy as is.
     */
    public Long value;

    @Override
    @NonNull
    public final Object invokeSuspend(@NonNull Object result) {
        switch (variant) {
            case 0:
                // Nothing can fail here because invoke passes Unit.INSTANCE as the result.
                ResultKt.throwOnFailure(result);
                // value is passed boxed, so a null reaches AppSettings.copy unchanged. Its
                // position is paired with this branch's own trailing ints.
                return AppSettings.copy(settings, null, null, null, null, null, null, false, false, null, null, null, null, false,
                        null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null,
                        null, false, 0, null, 0, 0, null, value, null, null, false, false, false, false, null, false,
                        false, false, false, null, null, null, false, null, null, null, null, null, false, null,
                        null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null,
                        -1, -1025, 131071);

            // This position takes a primitive long. Without the null check, unboxing a null value
            // would throw NullPointerException. For example, null gives -999L and 42L stays 42L.
            case 1:
                ResultKt.throwOnFailure(result);
                // A missing value is stored as -999
                return AppSettings.copy(settings, null, null, null, null, null, null, false, false, null, null, null, null, false,
                        null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null,
                        null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false,
                        false, false, false, null, null, null, false, null, null, null, null, null, false, null,
                        null, value != null ? value : -999L, false, false, false, false, false, null, null,
                        null, null, null, null, null, null, -1, -1, 131067);

            // Any variant other than 0 or 1 lands here.
            default:
                ResultKt.throwOnFailure(result);
                // Like case 0, value goes in boxed, but at a later position and with different
                // trailing ints, so nulls pass through.
                return AppSettings.copy(settings, null, null, null, null, null, null, false, false, null, null, null, null, false,
                        null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null,
                        null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false,
                        false, false, false, null, null, null, false, null, null, null, null, null, false, null,
                        null, 0L, false, false, false, false, false, value, null, null, null, null, null, null, null,
                        -1, -1, 130559);
        }
    }
}
