/*
 * Reacts to a playback state for one load request. When that request is still the view model's
 * current one and the state is ERROR, it puts a localized error message into uiState, unless a
 * message is already shown. The request and its token are captured at construction. Each invoke
 * creates a fresh instance through create, stores the emitted PlaybackState in scope, and runs the
 * body directly.
 */
package app.brarevel.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.live.translation.LivePreviewHandoffSession;
import app.brarevel.playback.PlaybackState;

// shows a playback error in the state when the current request failed to load
public final class LoadErrorSuspend extends SuspendLambda implements Function2<PlaybackState, Continuation<? super Unit>, Object> {
    public final HomeViewModel viewModel;
    /**
     * Sequence value captured for this request. It is checked against the view model together with
     * the request's channel id.
     */
    public final long token;
    public final LivePreviewHandoffSession request;
    /**
     * Holds the emitted PlaybackState between create and invokeSuspend.
     */
    public Object scope;

    public LoadErrorSuspend(HomeViewModel viewModel, long token, LivePreviewHandoffSession request, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.token = token;
        this.request = request;
    }

    @Override
    public final Object invoke(PlaybackState loadResult, Continuation<? super Unit> continuation) {
        LoadErrorSuspend loadErrorSuspend = (LoadErrorSuspend) create(loadResult, continuation);
        Unit unit = Unit.INSTANCE;
        // The body's result is dropped, so invoke always returns Unit.
        loadErrorSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadErrorSuspend loadErrorSuspend = new LoadErrorSuspend(this.viewModel, this.token, this.request, continuation);
        loadErrorSuspend.scope = obj;
        return loadErrorSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PlaybackState loadResult = (PlaybackState) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LivePreviewHandoffSession navRequest = this.request;
        long token = this.token;
        HomeViewModel viewModel = this.viewModel;
        // Results for a request that is no longer current, and any state other than ERROR, end
        // here with no change.
        boolean isCurrentRequest = HomeViewModel.isCurrentRequest(viewModel, token, navRequest.getChannelId());
        if (isCurrentRequest && loadResult == PlaybackState.ERROR) {
            MutableStateFlow mutableStateFlow = viewModel.uiState;
            // An existing error message is never overwritten, so the first error written stays
            // until something else clears it.
            if (((CategoryListState) mutableStateFlow.getValue()).errorMessage == null) {
                Object value;
                CategoryListState value3;
                do {
                    value = mutableStateFlow.getValue();
                    CategoryListState value2 = (CategoryListState) value;
                    // The message text is an Android string resource, resolved through the view
                    // model's context at the time of writing.
                    value3 = CategoryListState.copy(value2, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, viewModel.context.getString(2131755663), null, 0, 0, -1, 245759);
                } while (!mutableStateFlow.compareAndSet(value, value3));
            }
        }
        return Unit.INSTANCE;
    }
}
