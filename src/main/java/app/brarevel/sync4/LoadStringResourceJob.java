/*
 * Writes the localized loading-providers message into a shared text state. The string is looked up
 * through the captured Context when the body runs, so the resource for the current configuration
 * is used. invoke runs a copy from create to completion in one step.
 */
package app.brarevel.sync4;

import android.content.Context;

import app.brarevel.R;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class LoadStringResourceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final MutableState<String> $messageState;

    /**
     * Arity 2 matches the coroutine scope and continuation that invoke receives.
     */
    public LoadStringResourceJob(Context context, MutableState messageState, Continuation completion) {
        super(2, completion);
        this.$context = context;
        this.$messageState = messageState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance per run, sharing the same Context and message state.
        LoadStringResourceJob loadStringResourceJob = (LoadStringResourceJob) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        loadStringResourceJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadStringResourceJob(this.$context, this.$messageState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before the message is written.
        ResultKt.throwOnFailure(result);
        // Replaces whatever text the state held, so the UI shows the loading message until
        // something else overwrites it.
        this.$messageState.setValue(this.$context.getString(R.string.loading_providers));
        return Unit.INSTANCE;
    }
}
