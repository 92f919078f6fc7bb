/*
 * Returns a copy of an AppSettings with one int field set to a new value, and val$settings picks
 * which of ten fields: 0 to 8 each select their own field, and any other number acts as 9. invoke
 * unboxes the value, places the settings and the int on a new instance carrying the same variant,
 * and calls invokeSuspend directly, which returns the copy without suspending. Each case calls
 * AppSettings.copy$default with value in its own argument slot and three masks, where a cleared
 * bit means take that argument and a set bit means keep the field from settings.
 */
package app.brarevel.ui4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Copies the settings with a single int field replaced; the variant picks the field via the copy bitmasks.
public final class IntSettingUpdate extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Settings to copy; invokeSuspend relies on invoke having filled this and I$0 first.
     */
    public AppSettings L$0;
    /**
     * Replacement value, narrowed with intValue from any Number, so a Long of 30 arrives as 30.
     */
    public int I$0;
    /**
     * Variant number fixed at construction; it selects both the instance invoke creates and the
     * field invokeSuspend replaces.
     */
    public final int val$settings;

    public IntSettingUpdate(int arity, int settings, Continuation $completion) {
        super(arity, $completion);
        this.val$settings = settings;
    }

    @Override
    public final Object invoke(Object settings, Object value, Object continuation) {
      int variant = this.val$settings;
      AppSettings current = (AppSettings) settings;
      // A null value throws NullPointerException here, before any new instance exists.
      int intValue = ((Number) value).intValue();
      Continuation completion = (Continuation) continuation;
      // Cases 0 to 8 pass the variant through unchanged, so each new instance lands on the
      // matching case in invokeSuspend.
      switch(variant) {
         case 0: {
            IntSettingUpdate update = new IntSettingUpdate(3, 0, completion);
            update.L$0 = current;
            update.I$0 = intValue;
            return update.invokeSuspend(Unit.INSTANCE);
         }
         case 1: {
            IntSettingUpdate update = new IntSettingUpdate(3, 1, completion);
            update.L$0 = current;
            update.I$0 = intValue;
            return update.invokeSuspend(Unit.INSTANCE);
         }
         case 2: {
            IntSettingUpdate update = new IntSettingUpdate(3, 2, completion);
            update.L$0 = current;
            update.I$0 = intValue;
            return update.invokeSuspend(Unit.INSTANCE);
         }
         case 3: {
            IntSettingUpdate update = new IntSettingUpdate(3, 3, completion);
            update.L$0 = current;
            update.I$0 = intValue;
            return update.invokeSuspend(Unit.INSTANCE);
         }
         case 4: {
            IntSettingUpdate update = new IntSettingUpdate(3, 4, completion);
            update.L$0 = current;
            update.I$0 = intValue;
            return update.invokeSuspend(Unit.INSTANCE);
         }
         case 5: {
            IntSettingUpdate update = new IntSettingUpdate(3, 5, completion);
            update.L$0 = current;
            update.I$0 = intValue;
            return update.invokeSuspend(Unit.INSTANCE);
         }
         case 6: {
            IntSettingUpdate update = new IntSettingUpdate(3, 6, completion);
            update.L$0 = current;
            update.I$0 = intValue;
            return update.invokeSuspend(Unit.INSTANCE);
         }
         case 7: {
            IntSettingUpdate update = new IntSettingUpdate(3, 7, completion);
            update.L$0 = current;
            update.I$0 = intValue;
            return update.invokeSuspend(Unit.INSTANCE);
         }
         case 8: {
            IntSettingUpdate update = new IntSettingUpdate(3, 8, completion);
            update.L$0 = current;
            update.I$0 = intValue;
            return update.invokeSuspend(Unit.INSTANCE);
         }
         // Any variant outside 0 to 8, such as -1 or 12, is turned into 9, so the new instance
         // always hits the last copy case.
         default: {
            IntSettingUpdate update = new IntSettingUpdate(3, 9, completion);
            update.L$0 = current;
            update.I$0 = intValue;
            return update.invokeSuspend(Unit.INSTANCE);
         }
      }
   }

    @Override
    public final Object invokeSuspend(Object $result) {
        int variant = this.val$settings;
        AppSettings settings = this.L$0;
        switch (variant) {
            case 0: {
                int value = this.I$0;
                Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                // invoke always passes Unit.INSTANCE, so this check never throws on that path and
                // each case goes on to the copy.
                kotlin.ResultKt.throwOnFailure($result);
                // -4194305 is ~(1 << 22), since 2^22 = 4194304, so only bit 22 is cleared and
                // value lands in that one field. The second mask -1 and the third mask 131071,
                // which is the low 17 bits set, keep every remaining field.
                return AppSettings.copy$default(settings, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, value, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -4194305, -1, 131071);
            }
            case 1: {
                int value = this.I$0;
                Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // -33554433 is ~(1 << 25), since 2^25 = 33554432, so only the field at bit 25
                // takes value.
                return AppSettings.copy$default(settings, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, value, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -33554433, -1, 131071);
            }
            case 2: {
                int value = this.I$0;
                Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // -67108865 is ~(1 << 26), since 2^26 = 67108864, clearing only bit 26.
                return AppSettings.copy$default(settings, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, value, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -67108865, -1, 131071);
            }
            case 3: {
                int value = this.I$0;
                Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // -134217729 is ~(1 << 27), since 2^27 = 134217728, clearing only bit 27.
                return AppSettings.copy$default(settings, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, value, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -134217729, -1, 131071);
            }
            case 4: {
                int value = this.I$0;
                Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // -268435457 is ~(1 << 28), since 2^28 = 268435456, clearing only bit 28.
                return AppSettings.copy$default(settings, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, value, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -268435457, -1, 131071);
            }
            case 5: {
                int value = this.I$0;
                Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // -1073741825 is ~(1 << 30), since 2^30 = 1073741824, clearing only bit 30.
                return AppSettings.copy$default(settings, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, value, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1073741825, -1, 131071);
            }
            case 6: {
                int value = this.I$0;
                Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // Integer.MAX_VALUE is ~(1 << 31): only the sign bit is clear, so the highest
                // field covered by the first mask takes value.
                return AppSettings.copy$default(settings, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, value, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, Integer.MAX_VALUE, -1, 131071);
            }
            case 7: {
                int value = this.I$0;
                Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // Here the first mask is -1, which keeps all of its 32 fields. The second mask -33
                // is ~(1 << 5), which clears bit 5 of the next group, field 37 when counted across
                // both masks.
                return AppSettings.copy$default(settings, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, value, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -33, 131071);
            }
            case 8: {
                int value = this.I$0;
                Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // -129 is ~(1 << 7) in the second mask, so field 39 across both masks takes value.
                return AppSettings.copy$default(settings, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, value, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -129, 131071);
            }
            default: {
                int value = this.I$0;
                Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // -257 is ~(1 << 8) in the second mask, so field 40 across both masks takes value;
                // this case also serves every variant above 8.
                return AppSettings.copy$default(settings, null, null, null, null, null, null, false, false, null, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, value, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1, -257, 131071);
            }
        }
    }
}
