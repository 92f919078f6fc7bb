/*
 * Suspend block that, when run, may clear a shared LiveMode held in a Compose MutableState,
 * depending on the current mode and the clearWhenHidden flag. It completes without suspending.
 */
package app.brarevel.ui3;


public final class LiveModeResetCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState state;
    public final boolean clearWhenHidden;

    public LiveModeResetCoroutine(kotlin.coroutines.Continuation continuation, androidx.compose.runtime.MutableState mutableState, boolean clearWhenHidden) {
        super(2, continuation);
        this.state = mutableState;
        this.clearWhenHidden = clearWhenHidden;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each run is handled by a new instance from create that carries the same state and flag.
        return ((LiveModeResetCoroutine)this.create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LiveModeResetCoroutine(continuation, this.state, this.clearWhenHidden);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        androidx.compose.runtime.MutableState mutableState = this.state;
        LiveMode liveMode = (LiveMode)mutableState.getValue();
        // Only one case writes null: the mode is LIVE_DVR and clearWhenHidden is false. In every
        // other case, including LIVE_DVR with the flag true or a null mode, the current value is
        // read again and written back.
        mutableState.setValue(liveMode == LiveMode.LIVE_DVR ? (
                this.clearWhenHidden ? (LiveMode)mutableState.getValue(): null) : (LiveMode)mutableState.getValue());
        return kotlin.Unit.INSTANCE;
    }
}
