/*
 * Turns an AppSettings value and a Boolean into an updated AppSettings, for one boolean setting
 * chosen by the instance's label. A caller goes through Function3.invoke with the settings, the
 * flag and a continuation. invoke reads only its own label, builds a fresh instance with that
 * label, stores the two arguments in its state and enabled fields, and runs invokeSuspend at once
 * with Unit. invokeSuspend picks a branch by label, checks the incoming result and calls
 * AppSettings.copyWithDefaults, putting enabled in one argument slot and clearing one bit in the
 * three trailing int masks. No branch suspends, so the result of copyWithDefaults is returned
 * directly to the caller of invoke.
 */
package app.brarevel.ui4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

// Each variant returns a copy of the settings with one boolean flag replaced by the given value.
public final class ConfigUpdateLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Selects which flag this lambda updates.
    public final int label;
    /**
     * Settings to copy from. invoke writes this on the fresh instance just before invokeSuspend
     * runs. An instance built only through the constructor keeps null here, and that null is
     * passed straight into copyWithDefaults.
     */
    public AppSettings state;
    /**
     * Value written into the chosen argument slot of the copy. It stays false until invoke sets
     * it, so an instance that skips invoke writes false.
     */
    public boolean enabled;

    /**
     * arity goes straight to SuspendLambda, and invoke always passes 3, matching the three
     * Function3 parameters. completion is the continuation the caller gave to invoke. label is
     * fixed for the life of the instance and chooses the copy branch.
     */
    public ConfigUpdateLambda(int arity, int label, Continuation completion) {
        // The superclass call has to come first in Java, so label is assigned after it. state and
        // enabled are left for invoke to fill.
        super(arity, completion);
        this.label = label;
    }

    /**
     * Runs one step and returns the updated settings without suspending. Every branch first copies
     * both fields into locals, so they must be set before this runs. throwOnFailure rethrows the
     * exception held in result when result is a failed Kotlin Result, and returns normally for the
     * Unit that invoke passes.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Labels 0 to 15 and the default build the copy inline. Labels 16 to 21 call the copyFlag
        // helpers, which repeat the same steps with another slot and mask. Any label not listed,
        // whether negative, 22 as invoke creates, or larger, takes the default branch.
        switch (this.label) {
            // Shape shared by every branch. enabled goes at index 12 of the arguments after state,
            // counting from zero, and every other slot gets a null, false or zero filler. The
            // first mask, -65537, is -1 minus 2^16, so only bit 16 is clear. The second stays -1
            // and the third is 131071, which is 2^17 - 1. Across the cases below, the enabled slot
            // and the single cleared bit move together, so adding a case means choosing both.
            case 0: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Runs after the fields are read but before the copy, so a failed result throws
                // here and no settings object is built.
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, enabled, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -65537, -1, 131071);
            }
            // Index 17 carries enabled. The first mask, -2097153, is -1 minus 2^21, so bit 21 is
            // the only clear bit.
            case 1: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, enabled, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -2097153, -1, 131071);
            }
            // Index 19 carries enabled. -8388609 is -1 minus 2^23, so bit 23 is clear.
            case 2: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, enabled, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -8388609, -1, 131071);
            }
            // Index 20 carries enabled. -16777217 is -1 minus 2^24, so bit 24 is clear.
            case 3: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, enabled, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -16777217, -1, 131071);
            }
            // From here on, the cleared bit is in the second mask and the first goes back to -1.
            // Index 28 carries enabled, and -2 leaves only bit 0 clear.
            case 4: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, enabled, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -2, 131071);
            }
            // Index 32 carries enabled. -17 is -1 minus 2^4, so bit 4 of the second mask is clear.
            case 5: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, enabled, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -17, 131071);
            }
            // Index 41 carries enabled. -8193 is -1 minus 2^13, so bit 13 is clear.
            case 6: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, enabled, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -8193, 131071);
            }
            // Index 42 carries enabled. -16385 is -1 minus 2^14, so bit 14 is clear.
            case 7: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, enabled, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -16385, 131071);
            }
            // Index 43 carries enabled. -32769 is -1 minus 2^15, so bit 15 is clear.
            case 8: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, enabled, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -32769, 131071);
            }
            // Index 44 carries enabled. -65537 clears bit 16, the same number case 0 uses, but
            // here it sits in the second mask.
            case 9: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, enabled, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -65537, 131071);
            }
            // Index 46 carries enabled. -262145 is -1 minus 2^18, so bit 18 is clear.
            case 10: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, enabled, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -262145, 131071);
            }
            // Index 47 carries enabled. -524289 is -1 minus 2^19, so bit 19 is clear.
            case 11: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, enabled, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -524289, 131071);
            }
            // Index 48 carries enabled. -1048577 is -1 minus 2^20, so bit 20 is clear.
            case 12: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, enabled, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -1048577, 131071);
            }
            // Index 49 carries enabled. -2097153 clears bit 21, the same number case 1 uses, but
            // here in the second mask.
            case 13: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, enabled, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -2097153, 131071);
            }
            // Index 53 carries enabled. -33554433 is -1 minus 2^25, so bit 25 is clear.
            case 14: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, enabled, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -33554433, 131071);
            }
            // Index 59 carries enabled. Integer.MAX_VALUE has every bit set except bit 31, the
            // sign bit, so it is the single-clear-bit value for the top position.
            case 15: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, enabled, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, Integer.MAX_VALUE, 131071);
            }
            // Each helper takes the same result argument and reads the same state and enabled
            // fields, so its output depends only on this instance, as in the inline branches.
            case 16:
                return copyFlagOne(result);
            case 17:
                return copyFlagTwo(result);
            case 18:
                return copyFlagThree(result);
            case 19:
                return copyFlagFour(result);
            case 20:
                return copyFlagFive(result);
            case 21:
                return copyFlagSix(result);
            // Reached by label 22, which invoke's default branch creates, and by any label the
            // switch does not list. Index 7 carries enabled, and -2049 is -1 minus 2^11, so bit 11
            // of the first mask is clear. Example: invoke on an instance labelled 40 builds a new
            // instance labelled 22, which lands here.
            default: {
                AppSettings state = this.state;
                boolean enabled = this.enabled;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, enabled, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -2049, -1, 131071);
            }
        }
    }

    /**
     * Used for label 16. The first two masks stay -1 and the third loses one bit: 131055 is 131071
     * minus 16, so bit 4 is clear. enabled sits at index 63, right after the 0L filler.
     */
    private final Object copyFlagOne(Object result) {
        AppSettings state = this.state;
        boolean enabled = this.enabled;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, enabled, false, false, false, false, null, null, null, null, null, null, null, null, -1, -1, 131055);
    }

    /**
     * Used for label 17. enabled moves to index 64, and 131039 is 131071 minus 32, so bit 5 of the
     * third mask is clear.
     */
    private final Object copyFlagTwo(Object result) {
        AppSettings state = this.state;
        boolean enabled = this.enabled;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, enabled, false, false, false, null, null, null, null, null, null, null, null, -1, -1, 131039);
    }

    /**
     * Used for label 18. enabled is at index 65, and 131007 is 131071 minus 64, so bit 6 is clear.
     */
    private final Object copyFlagThree(Object result) {
        AppSettings state = this.state;
        boolean enabled = this.enabled;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, enabled, false, false, null, null, null, null, null, null, null, null, -1, -1, 131007);
    }

    /**
     * Used for label 19. enabled is at index 66, and 130943 is 131071 minus 128, so bit 7 is
     * clear.
     */
    private final Object copyFlagFour(Object result) {
        AppSettings state = this.state;
        boolean enabled = this.enabled;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, enabled, false, null, null, null, null, null, null, null, null, -1, -1, 130943);
    }

    /**
     * Used for label 20. enabled is at index 67, the last boolean before the trailing nulls, and
     * 130815 is 131071 minus 256, so bit 8 is clear.
     */
    private final Object copyFlagFive(Object result) {
        AppSettings state = this.state;
        boolean enabled = this.enabled;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, enabled, null, null, null, null, null, null, null, null, -1, -1, 130815);
    }

    /**
     * Used for label 21. The change is back in the first mask. enabled is at index 6, one slot
     * before the default branch's index 7, and -1025 clears bit 10, one below the default branch's
     * bit 11.
     */
    private final Object copyFlagSix(Object result) {
        AppSettings state = this.state;
        boolean enabled = this.enabled;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return AppSettings.copyWithDefaults(state, null, null, null, null, null, null, enabled, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1025, -1, 131071);
    }

    /**
     * Entry point for callers that use the Function3 interface. The receiving instance is only a
     * template: its own state and enabled are neither read nor changed. Each call gets a new
     * instance, so repeated or overlapping calls never share fields. The return value is whatever
     * invokeSuspend returns, which is the copied settings.
     */
    @Override
    public final Object invoke(Object settings, Object flag, Object continuation) {
        // A null settings argument passes this cast and reaches copyWithDefaults as null. Any
        // other object that is not an AppSettings throws ClassCastException here.
        AppSettings state = (AppSettings) settings;
        // The cast unboxes, so a null flag throws NullPointerException and a non-Boolean throws
        // ClassCastException, both before any instance is built.
        boolean enabled = (Boolean) flag;
        // The continuation goes only to the new instance's constructor; this method does nothing
        // else with it.
        Continuation completion = (Continuation) continuation;
        // Each listed case passes its own case value as the new label, so label n here gives label
        // n on the copy, and the copy's branch in invokeSuspend matches.
        switch (this.label) {
            case 0: {
                // Arity 3 matches the three parameters of this method.
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 0, completion);
                // Both fields must be set before invokeSuspend, which reads them at the start of
                // every branch. Calling it first would copy from null and write false.
                lambda.state = state;
                lambda.enabled = enabled;
                // Unit stands for a successful earlier result, so throwOnFailure inside
                // invokeSuspend returns without throwing.
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 1, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 2, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 3, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 4, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 5, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 6: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 6, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 7: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 7, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 8: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 8, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 9: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 9, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 10: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 10, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 11: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 11, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 12: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 12, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 13: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 13, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 14: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 14, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 15: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 15, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            // Labels 16 to 21 are built the same way here. Only invokeSuspend sends them to
            // separate helper methods.
            case 16: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 16, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 17: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 17, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 18: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 18, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 19: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 19, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 20: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 20, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 21: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 21, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            // Labels below 0 or above 21 become 22 rather than keeping their value. The new
            // instance therefore always takes invokeSuspend's default branch, so every unknown
            // label updates the same slot.
            default: {
                ConfigUpdateLambda lambda = new ConfigUpdateLambda(3, 22, completion);
                lambda.state = state;
                lambda.enabled = enabled;
                // Same steps as the numbered cases. Only the label given to the new instance
                // differs.
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }
}
