/*
 * Turns the current AppSettings and a new List into an updated AppSettings by acting as a
 * three-argument suspend function. The variant picks which argument position of AppSettings.copy
 * receives the list. invoke builds a fresh instance tied to the caller's continuation, fills its
 * settings and items fields, and runs invokeSuspend straight away. invokeSuspend has no suspension
 * point, so the call returns the copied AppSettings directly. The instance the caller holds acts
 * only as a template, and its own settings and items fields are not read by invoke.
 */
package app.brarevel.ui4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ListSettingUpdate
        extends SuspendLambda
        implements Function3<AppSettings, List, Continuation<? super AppSettings>, Object> {

    /**
     * Chooses the copy position. 0 and 1 have their own branches, and any other number goes to the
     * default branch, which invoke rebuilds as variant 2.
     */
    public final int variant;

    /**
     * arity goes to SuspendLambda, and invoke passes 3 here to match settings, list and
     * continuation.
     */
    public ListSettingUpdate(int arity, int variant, Continuation completion) {
        super(arity, completion);
        this.variant = variant;
    }

    @Override
    @Nullable
    public final Object invoke(
            @NonNull AppSettings settings,
            @Nullable List value,
            @Nullable Continuation<? super AppSettings> completion) {

        // Each branch differs only in the variant it gives the new instance, so the new instance's
        // invokeSuspend takes the same branch as this one.
        switch (variant) {
            case 0: {
                // A new instance per call means two updates running at once each read their own
                // settings and items rather than overwriting shared fields.
                ListSettingUpdate update = new ListSettingUpdate(3, 0, completion);
                update.settings = settings;
                update.items = value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                ListSettingUpdate update = new ListSettingUpdate(3, 1, completion);
                update.settings = settings;
                update.items = value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ListSettingUpdate update = new ListSettingUpdate(3, 2, completion);
                update.settings = settings;
                update.items = value;
                return update.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    /**
     * Set by invoke on the new instance just before invokeSuspend reads them, and null until then.
     * items may be null, and it is passed to copy without a check.
     */
    public AppSettings settings;
    public List items;

    @Override
    @NonNull
    public final Object invokeSuspend(@NonNull Object result) {
        switch (variant) {
            case 0:
                // invoke passes Unit.INSTANCE, which is not a failed Result, so this does not
                // throw on that path.
                ResultKt.throwOnFailure(result);
                // The list goes third after settings and every other position gets a filler. The
                // three trailing ints change from branch to branch along with where the list sits,
                // so moving the list means checking them against AppSettings.copy too.
                return AppSettings.copy(settings, null, null, items, null, null, null, false, false, null, null, null, null, false, null,
                        null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null,
                        false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false,
                        false, false, false, null, null, null, false, null, null, null, null, null, false, null,
                        null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null,
                        -65, -1, 131071);

            case 1:
                ResultKt.throwOnFailure(result);
                // Same shape as case 0, but the list sits much later in the argument list and the
                // trailing ints differ.
                return AppSettings.copy(settings, null, null, null, null, null, null, false, false, null, null, null, null, false,
                        null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null,
                        null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false,
                        false, false, false, null, items, null, false, null, null, null, null, null, false, null, null,
                        0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -1,
                        -8388609, 131071);

            default:
                ResultKt.throwOnFailure(result);
                // The list goes one position later than in case 0, and the first trailing int
                // changes with it.
                return AppSettings.copy(settings, null, null, null, items, null, null, false, false, null, null, null, null, false, null,
                        null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null,
                        false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false,
                        false, false, false, null, null, null, false, null, null, null, null, null, false, null,
                        null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null,
                        -129, -1, 131071);
        }
    }
}
