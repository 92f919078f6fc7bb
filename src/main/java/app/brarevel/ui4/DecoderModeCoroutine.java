/*
 * Turns a settings object and a decoder mode into a new settings object that carries the mode in
 * one of two slots, chosen by index. invoke is the entry point: it builds a fresh instance with
 * the same index, stores its arguments in the fields and calls invokeSuspend at once.
 * invokeSuspend never suspends, so the copied settings come back as the result of invoke.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.DecoderMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class DecoderModeCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Fixed per instance and handed on to every instance that invoke creates; 0 and any other
     * value select the two branches of invokeSuspend.
     */
    public final int index;
    /**
     * Set by invoke on the new instance just before invokeSuspend reads it; both fields stay null
     * on the instance that invoke itself is called on.
     */
    public DecoderMode decoderMode;
    public AppSettings settings;

    public DecoderModeCoroutine(int arity, int index, Continuation continuation) {
        super(arity, continuation);
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object settings, Object decoder, Object obj) {
        int index = this.index;
        AppSettings appSettings = (AppSettings) settings;
        DecoderMode mode = (DecoderMode) decoder;
        Continuation continuation = (Continuation) obj;
        // The branches differ only in the index given to the new instance, so the caller's index
        // carries through. Each call gets its own instance, so one call's settings and mode cannot
        // overwrite another's.
        switch (index) {
            case 0:
                {
                    DecoderModeCoroutine coroutine = new DecoderModeCoroutine(3, 0, continuation);
                    coroutine.settings = appSettings;
                    coroutine.decoderMode = mode;
                    return coroutine.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    DecoderModeCoroutine coroutine = new DecoderModeCoroutine(3, 1, continuation);
                    coroutine.settings = appSettings;
                    coroutine.decoderMode = mode;
                    return coroutine.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        AppSettings defaultSettings;
        int index = this.index;
        AppSettings appSettings = this.settings;
        // index 0 writes the mode into the first decoder setting, any other index into the second
        switch (index) {
            case 0:
                DecoderMode decoderMode = this.decoderMode;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the incoming result is a failure; invoke always passes Unit, so this
                // check passes.
                ResultKt.throwOnFailure($result);
                // Every argument but the mode is a placeholder value. The trailing int arguments
                // differ from the default branch in step with the slot that carries the mode, so
                // the mode's position and those values must be changed together.
                defaultSettings = AppSettings.copy(appSettings, null, null, null, null, null, null, false, false, decoderMode, null, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -4097, -1, 131071);
                break;
            default:
                DecoderMode decoderMode2 = this.decoderMode;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                defaultSettings = AppSettings.copy(appSettings, null, null, null, null, null, null, false, false, null, decoderMode2, null, null, false, null, null, 0.0f, null, false, 0, false, false, 0, 0, 0, 0, 0.0f, 0, 0, false, null, null, null, false, 0, null, 0, 0, null, null, null, null, false, false, false, false, null, false, false, false, false, null, null, null, false, null, null, null, null, null, false, null, null, 0L, false, false, false, false, false, null, null, null, null, null, null, null, null, -8193, -1, 131071);
                break;
        }
        return defaultSettings;
    }
}
