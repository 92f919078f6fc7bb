/*
 * Suspend callback that maps each PlaybackState for one inline preview request into uiState as a
 * busy flag and an error message. It writes only when HomeViewModel.isCurrentRequest accepts the
 * captured request id and channel id, so updates from superseded requests are dropped. invoke
 * builds a fresh instance holding the state and runs its body directly.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.Channel;
import app.brarevel.playback.PlaybackState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChannelStatusUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final HomeViewModel this$0;
    public final long $requestId;
    public final Channel $channel;

    public ChannelStatusUpdater(long j, Continuation continuation, Channel channel, HomeViewModel viewModel) {
        super(2, continuation);
        this.this$0 = viewModel;
        this.$requestId = j;
        this.$channel = channel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlaybackState loadResult = (PlaybackState) obj;
        // create copies the request id, channel and view model into a new instance and puts the
        // state in L$0, so every emitted value runs on its own instance.
        ChannelStatusUpdater updater = (ChannelStatusUpdater) create(loadResult, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChannelStatusUpdater updater = new ChannelStatusUpdater(this.$requestId, continuation, this.$channel, this.this$0);
        updater.L$0 = obj;
        return updater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PlaybackState loadResult = (PlaybackState) this.L$0;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        long id = this.$channel.getId();
        HomeViewModel viewModel = this.this$0;
        // If a newer click has changed the request, or the channel differs, nothing is written.
        boolean matches = HomeViewModel.isCurrentRequest(viewModel, this.$requestId, id);
        if (matches) {
            while (true) {
                MutableStateFlow<CategoryListState> mutableStateFlow = viewModel.uiState;
                CategoryListState value = mutableStateFlow.getValue();
                CategoryListState categoryListState = value;
                // IDLE or BUFFERING gives true; every other state gives false.
                boolean z = loadResult == PlaybackState.IDLE || loadResult == PlaybackState.BUFFERING;
                String string;
                // For ERROR with a null or blank existing message, a string resource from the view
                // model's context is used. For ERROR with a message already set, that message is
                // kept. Any other state writes null, which clears the message.
                if (loadResult == PlaybackState.ERROR && (categoryListState.errorMessage == null || StringsKt.isBlank(categoryListState.errorMessage))) {
                    string = viewModel.context.getString(2131755663);
                } else {
                    string = loadResult != PlaybackState.ERROR ? null : categoryListState.errorMessage;
                }
                // Retries the copy on the newest state if another writer changed uiState after
                // getValue.
                if (mutableStateFlow.compareAndSet(value, CategoryListState.copy$default(categoryListState, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, z, string, null, 0, 0, -1, 237567))) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
