/*
 * Suspend lambda that moves focus to a requester the first time it runs with a non-empty category
 * list, using a shared Boolean state as the one-shot flag.
 */
package app.guide;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResultFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List categories;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    /**
     * MutableState holding a Boolean; true means focus has not been taken yet.
     */
    public final androidx.compose.runtime.MutableState repository;

    public ResultFlow(List list, androidx.compose.ui.focus.FocusRequester focusRequester, androidx.compose.runtime.MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.categories = list;
        this.focusRequester = focusRequester;
        this.repository = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultFlow) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies all three captured values, so each launch sees the same list and flag as
        // this instance.
        return new ResultFlow(this.categories, this.focusRequester, this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        androidx.compose.runtime.MutableState mutableState = this.repository;
        // focus is requested only once, after the categories have arrived
        if (((Boolean) mutableState.getValue()).booleanValue() && !this.categories.isEmpty()) {
            this.focusRequester.requestFocus();
            mutableState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
