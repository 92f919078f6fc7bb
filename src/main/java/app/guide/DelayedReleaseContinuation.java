/*
 * A coroutine block that requests focus on the given FocusRequester when count is positive,
 * without suspending. create copies count and the requester into a fresh instance for each run,
 * and invoke creates that instance and runs it with Unit.
 */
package app.guide;

public final class DelayedReleaseContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final androidx.compose.ui.focus.FocusRequester controller;

    /**
     * Only the sign matters: any value above zero triggers the focus request, and zero or less
     * does nothing.
     */
    public final int count;

    public DelayedReleaseContinuation(int i8, kotlin.coroutines.Continuation fVar, androidx.compose.ui.focus.FocusRequester n8) {
        super(2, fVar);
        this.count = i8;
        this.controller = n8;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DelayedReleaseContinuation) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation fVar) {
        return new DelayedReleaseContinuation(this.count, fVar, this.controller);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        if (this.count > 0) {
            this.controller.requestFocus();
        }
        return kotlin.Unit.INSTANCE;
    }
}
