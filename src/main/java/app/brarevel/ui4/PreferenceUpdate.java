/*
 * Replaces one preference on an AppSettings, where the variant, 0 to 7, decides which preference
 * type the incoming value is cast to and where it lands in the AppSettings.copy call. It acts as a
 * three-argument suspend function. invoke checks the value by casting it to the variant's type,
 * builds a new instance bound to the caller's continuation, stores settings and value on it, and
 * runs invokeSuspend immediately. invokeSuspend casts the stored value again and returns the
 * copied settings without suspending. invoke and invokeSuspend must agree case by case on the type
 * for each variant, or the second cast fails.
 */
package app.brarevel.ui4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.brarevel.domain.model.AppTimeFormat;
import app.brarevel.domain.model.ChannelNumberingMode;
import app.brarevel.domain.model.GroupedChannelLabelMode;
import app.brarevel.domain.model.LiveChannelGroupingMode;
import app.brarevel.domain.model.LiveVariantPreferenceMode;
import app.brarevel.domain.model.RemoteShortcutPreferences;
import app.brarevel.domain.model.VodDuplicateHandlingMode;
import app.brarevel.domain.model.VodVariantPreferenceMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class PreferenceUpdate
        extends SuspendLambda
        implements Function3<AppSettings, Object, Continuation<? super AppSettings>, Object> {

    /**
     * 0 through 6 each have a branch, and any other number falls into the default branch, which
     * rebuilds it as 7 for AppTimeFormat.
     */
    public final int variant;

    /**
     * invoke passes arity 3, matching settings, value and continuation.
     */
    public PreferenceUpdate(int arity, int variant, Continuation completion) {
        super(arity, completion);
        this.variant = variant;
    }

    /**
     * Takes value as Object so one class can serve eight preference types. A value of the wrong
     * type makes the cast below throw ClassCastException before any copy is made, while null
     * passes every cast.
     */
    @Override
    @Nullable
    public final Object invoke(
            @NonNull AppSettings settings,
            @Nullable Object value,
            @Nullable Continuation<? super AppSettings> completion
    ) {
        // The variant passed to the new instance is the same number as the case, so invokeSuspend
        // on that instance takes the matching branch.
        switch (variant) {
            case 0: {
                PreferenceUpdate update = new PreferenceUpdate(3, 0, completion);
                update.settings = settings;
                // The cast checks the type early, but the field is Object, so invokeSuspend has to
                // cast again.
                update.value = (RemoteShortcutPreferences) value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                PreferenceUpdate update = new PreferenceUpdate(3, 1, completion);
                update.settings = settings;
                // Same pattern as case 0; only the cast type changes, here to
                // ChannelNumberingMode.
                update.value = (ChannelNumberingMode) value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                PreferenceUpdate update = new PreferenceUpdate(3, 2, completion);
                update.settings = settings;
                update.value = (LiveChannelGroupingMode) value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                PreferenceUpdate update = new PreferenceUpdate(3, 3, completion);
                update.settings = settings;
                update.value = (GroupedChannelLabelMode) value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                PreferenceUpdate update = new PreferenceUpdate(3, 4, completion);
                update.settings = settings;
                update.value = (LiveVariantPreferenceMode) value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                PreferenceUpdate update = new PreferenceUpdate(3, 5, completion);
                update.settings = settings;
                update.value = (VodDuplicateHandlingMode) value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
            case 6: {
                PreferenceUpdate update = new PreferenceUpdate(3, 6, completion);
                update.settings = settings;
                update.value = (VodVariantPreferenceMode) value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
            // Any variant above 6 or below 0 ends up here and is handled as AppTimeFormat.
            default: {
                PreferenceUpdate update = new PreferenceUpdate(3, 7, completion);
                update.settings = settings;
                // A value that is not an AppTimeFormat throws here, for example a
                // ChannelNumberingMode sent to variant 9.
                update.value = (AppTimeFormat) value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    /**
     * Written by invoke on the fresh instance right before invokeSuspend runs, so the template
     * instance leaves it null.
     */
    public AppSettings settings;
    /**
     * Declared as Object and holding whichever preference type the variant expects; each
     * invokeSuspend branch casts it back.
     */
    public Object value;

    @Override
    @NonNull
    public final Object invokeSuspend(@NonNull Object result) {
        // Each branch differs from the others in where the cast value sits among the copy
        // arguments and in the three trailing ints.
        switch (variant) {
            case 0:
                // The only result invoke supplies is Unit.INSTANCE, so this check passes on that
                // path.
                ResultKt.throwOnFailure(result);
                // The RemoteShortcutPreferences value sits among the boolean fillers in the middle
                // of the list, and only the second trailing int differs from the default.
                return AppSettings.copy(
                        settings, null, null, null, null, null, null, false, false, null,
                        null, null, null, false, null, null, 0.0f, null, false, 0,
                        false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null,
                        null, false, 0, null, 0, 0, null, null, null, null, false, false,
                        false, false, null, false, false, false, false, (RemoteShortcutPreferences) value, null,
                        null, false, null, null, null, null, null, false, null,
                        null, 0L, false, false, false, false, false, null, null,
                        null, null, null, null, null, null,
                        -1, -4194305, 131071
                );

            case 1:
                ResultKt.throwOnFailure(result);
                // ChannelNumberingMode goes a few places after case 0's position, and the second
                // trailing int changes with it.
                return AppSettings.copy(
                        settings, null, null, null, null, null, null, false, false, null,
                        null, null, null, false, null, null, 0.0f, null, false, 0,
                        false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null,
                        null, false, 0, null, 0, 0, null, null, null, null, false, false,
                        false, false, null, false, false, false, false, null, null,
                        null, false, (ChannelNumberingMode) value, null, null, null, null, false, null,
                        null, 0L, false, false, false, false, false, null, null,
                        null, null, null, null, null, null,
                        -1, -67108865, 131071
                );

            case 2:
                ResultKt.throwOnFailure(result);
                // LiveChannelGroupingMode takes the position right after case 1's, again with its
                // own second trailing int.
                return AppSettings.copy(
                        settings, null, null, null, null, null, null, false, false, null,
                        null, null, null, false, null, null, 0.0f, null, false, 0,
                        false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null,
                        null, false, 0, null, 0, 0, null, null, null, null, false, false,
                        false, false, null, false, false, false, false, null, null,
                        null, false, null, (LiveChannelGroupingMode) value, null, null, null, false, null,
                        null, 0L, false, false, false, false, false, null, null,
                        null, null, null, null, null, null,
                        -1, -134217729, 131071
                );

            case 3:
                ResultKt.throwOnFailure(result);
                // GroupedChannelLabelMode follows one place after case 2's position.
                return AppSettings.copy(
                        settings, null, null, null, null, null, null, false, false, null,
                        null, null, null, false, null, null, 0.0f, null, false, 0,
                        false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null,
                        null, false, 0, null, 0, 0, null, null, null, null, false, false,
                        false, false, null, false, false, false, false, null, null,
                        null, false, null, null, (GroupedChannelLabelMode) value, null, null, false, null,
                        null, 0L, false, false, false, false, false, null, null,
                        null, null, null, null, null, null,
                        -1, -268435457, 131071
                );

            case 4:
                ResultKt.throwOnFailure(result);
                // LiveVariantPreferenceMode sits one place after case 3's position.
                return AppSettings.copy(
                        settings, null, null, null, null, null, null, false, false, null,
                        null, null, null, false, null, null, 0.0f, null, false, 0,
                        false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null,
                        null, false, 0, null, 0, 0, null, null, null, null, false, false,
                        false, false, null, false, false, false, false, null, null,
                        null, false, null, null, null, (LiveVariantPreferenceMode) value, null, false, null,
                        null, 0L, false, false, false, false, false, null, null,
                        null, null, null, null, null, null,
                        -1, -536870913, 131071
                );

            case 5:
                ResultKt.throwOnFailure(result);
                // Here the second trailing int matches the default and the third changes instead,
                // as the value sits past the positions cases 0 to 4 use.
                return AppSettings.copy(
                        settings, null, null, null, null, null, null, false, false, null,
                        null, null, null, false, null, null, 0.0f, null, false, 0,
                        false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null,
                        null, false, 0, null, 0, 0, null, null, null, null, false, false,
                        false, false, null, false, false, false, false, null, null,
                        null, false, null, null, null, null, null, false, (VodDuplicateHandlingMode) value,
                        null, 0L, false, false, false, false, false, null, null,
                        null, null, null, null, null, null,
                        -1, -1, 131070
                );

            case 6:
                ResultKt.throwOnFailure(result);
                // VodVariantPreferenceMode is placed just before the long filler, with the third
                // trailing int changed.
                return AppSettings.copy(
                        settings, null, null, null, null, null, null, false, false, null,
                        null, null, null, false, null, null, 0.0f, null, false, 0,
                        false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null,
                        null, false, 0, null, 0, 0, null, null, null, null, false, false,
                        false, false, null, false, false, false, false, null, null,
                        null, false, null, null, null, null, null, false, null,
                        (VodVariantPreferenceMode) value, 0L, false, false, false, false, false, null, null,
                        null, null, null, null, null, null,
                        -1, -1, 131069
                );

            default:
                ResultKt.throwOnFailure(result);
                // AppTimeFormat goes early in the list, fifth after settings, and only the second
                // trailing int differs from the default.
                return AppSettings.copy(
                        settings, null, null, null, null, (AppTimeFormat) value, null, false, false, null,
                        null, null, null, false, null, null, 0.0f, null, false, 0,
                        false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null,
                        null, false, 0, null, 0, 0, null, null, null, null, false, false,
                        false, false, null, false, false, false, false, null, null,
                        null, false, null, null, null, null, null, false, null,
                        null, 0L, false, false, false, false, false, null, null,
                        null, null, null, null, null, null,
                        -1, -257, 131071
                );
        }
    }
}
