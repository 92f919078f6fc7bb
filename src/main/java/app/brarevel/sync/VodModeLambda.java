/*
 * A suspend lambda that bundles four inputs into one object: a duplicate handling mode, a variant
 * preference mode and two maps. Variant 0 builds a BrowseContext, and every other variant builds a
 * VodDuplicateSettings from the same four values in the same order. invoke makes a fresh instance
 * per call, fills in its fields and runs invokeSuspend directly. The body makes no suspending
 * calls, so the built object is returned at once.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.VodDuplicateHandlingMode;
import app.brarevel.domain.model.VodVariantPreferenceMode;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

import I4.VodDuplicateSettings;
import I4.BrowseContext;

public final class VodModeLambda extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * These four fields are set by invoke on the fresh instance before invokeSuspend reads them;
     * on the instance the lambda was created as they remain null.
     */
    public VodDuplicateHandlingMode duplicateMode;
    public VodVariantPreferenceMode preferenceMode;
    public Map groups;
    public Map overrides;
    /**
     * Fixed per instance and passed on to each fresh instance, so one lambda always produces the
     * same output type.
     */
    public final int variant;

    /**
     * The arity comes from the caller; invoke always passes 5, which counts the four inputs plus
     * the continuation.
     */
    public VodModeLambda(int arity, int variant, Continuation continuation) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object modeArg, Object preferenceArg, Object groupsArg, Object overridesArg, Object continuationArg) {
        int variant = this.variant;
        VodDuplicateHandlingMode vodDuplicateHandlingMode = (VodDuplicateHandlingMode) modeArg;
        VodVariantPreferenceMode vodVariantPreferenceMode = (VodVariantPreferenceMode) preferenceArg;
        Map groups = (Map) groupsArg;
        Map overrides = (Map) overridesArg;
        // All five casts run before the switch, so an argument of the wrong type throws
        // ClassCastException whatever the variant.
        Continuation continuation = (Continuation) continuationArg;
        switch (variant) {
            case 0:
                {
                    VodModeLambda lambda = new VodModeLambda(5, 0, continuation);
                    lambda.duplicateMode = vodDuplicateHandlingMode;
                    lambda.preferenceMode = vodVariantPreferenceMode;
                    lambda.groups = groups;
                    lambda.overrides = overrides;
                    // Unit is given as the starting result, which throwOnFailure lets through.
                    return lambda.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    VodModeLambda lambda = new VodModeLambda(5, 1, continuation);
                    lambda.duplicateMode = vodDuplicateHandlingMode;
                    lambda.preferenceMode = vodVariantPreferenceMode;
                    lambda.groups = groups;
                    lambda.overrides = overrides;
                    return lambda.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (variant) {
            case 0:
                {
                    VodDuplicateHandlingMode duplicateMode = this.duplicateMode;
                    VodVariantPreferenceMode preferenceMode = this.preferenceMode;
                    Map groups = this.groups;
                    Map overrides = this.overrides;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows when resumed with a failure value.
                    kotlin.ResultKt.throwOnFailure(result);
                    // Arguments keep their input order: the duplicate mode, then the preference
                    // mode, the groups map and the overrides map.
                    return new BrowseContext(duplicateMode, preferenceMode, groups, overrides);
                }
            default:
                {
                    VodDuplicateHandlingMode duplicateMode = this.duplicateMode;
                    VodVariantPreferenceMode preferenceMode = this.preferenceMode;
                    Map groups = this.groups;
                    Map overrides = this.overrides;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(result);
                    // Same inputs and order as variant 0, but the result is a
                    // VodDuplicateSettings.
                    return new VodDuplicateSettings(duplicateMode, preferenceMode, groups, overrides);
                }
        }
    }
}
