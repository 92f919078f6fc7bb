/*
 * Suspend block that tells a callback whether a shared MutableState currently holds a LiveMode. It
 * reads the state once when run and completes without suspending.
 */
package app.brarevel.ui3;


public final class NotifyHasValueCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 callback;
    public final androidx.compose.runtime.MutableState state;

    public NotifyHasValueCoroutine(kotlin.jvm.functions.Function1 callback, androidx.compose.runtime.MutableState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NotifyHasValueCoroutine)this.create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NotifyHasValueCoroutine(this.callback, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The value is cast to LiveMode before the null test, so the state must hold a LiveMode or
        // null. Null gives false, and any mode, LIVE_DVR included, gives true.
        boolean hasValue = null != (LiveMode)this.state.getValue();
        // The flag is boxed as Boolean because the callback is an untyped Function1.
        this.callback.invoke(Boolean.valueOf(hasValue));
        return kotlin.Unit.INSTANCE;
    }
}
