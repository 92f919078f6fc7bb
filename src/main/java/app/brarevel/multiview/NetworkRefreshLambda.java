/*
 * Coroutine body that calls HomeViewModel.refreshSlots when enabled is true and otherwise does
 * nothing. invoke makes a copy through create for the given continuation, then runs its body
 * straight away with Unit.
 */
package app.brarevel.multiview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NetworkRefreshLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final HomeViewModel viewModel;

    public NetworkRefreshLambda(boolean z, HomeViewModel homeViewModel, Continuation continuation) {
        // 2 is the arity: a CoroutineScope and a Continuation.
        super(2, continuation);
        this.enabled = z;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // create ignores the scope and copies only enabled and the view model, so each invocation
        // runs on a fresh instance.
        NetworkRefreshLambda networkRefreshLambda = (NetworkRefreshLambda) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        networkRefreshLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NetworkRefreshLambda(this.enabled, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is never returned, so the body finishes in one pass without
        // suspending.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.enabled) {
            this.viewModel.refreshSlots();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
