/*
 * A coroutine block that requests focus on the given FocusRequester when shouldRelease is true and
 * otherwise does nothing; it never suspends. create copies the flag and the requester into a new
 * instance for each run, and invoke creates that instance and runs it with Unit.
 */
package app.guide;

public final class ReleaseIfNeededContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final androidx.compose.ui.focus.FocusRequester controller;

    public final boolean shouldRelease;

    public ReleaseIfNeededContinuation(boolean z8, androidx.compose.ui.focus.FocusRequester n8, kotlin.coroutines.Continuation fVar) {
        super(2, fVar);
        this.shouldRelease = z8;
        this.controller = n8;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReleaseIfNeededContinuation) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation fVar) {
        boolean z8 = this.shouldRelease;
        return new ReleaseIfNeededContinuation(z8, this.controller, fVar);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The flag is fixed at construction, so the block never sees a later change to the
        // caller's value.
        if (this.shouldRelease) {
            this.controller.requestFocus();
        }
        return kotlin.Unit.INSTANCE;
    }
}
