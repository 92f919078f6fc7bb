/*
 * A coroutine block that applies saved guide filters to the view model's state flows in a single
 * pass without suspending. A non-null channel id clears the pending channel id and selects that
 * category. A positive date moves the current time. The search visibility flag is always written.
 * Null inputs skip their step, so only the values that were given overwrite state.
 */
package app.guide;

public final class SaveFilterPrefsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Long channelId;

    public final Long selectedDate;

    public final boolean showSearch;

    public final LiveChannelsViewModel viewModel;

    public SaveFilterPrefsContinuation(LiveChannelsViewModel liveChannelsViewModel, Long l10, Long l11, boolean z8, kotlin.coroutines.Continuation fVar) {
        super(2, fVar);
        this.viewModel = liveChannelsViewModel;
        this.channelId = l10;
        this.selectedDate = l11;
        this.showSearch = z8;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveFilterPrefsContinuation) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation fVar) {
        return new SaveFilterPrefsContinuation(this.viewModel, this.channelId, this.selectedDate, this.showSearch, fVar);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z8 = this.showSearch;
        LiveChannelsViewModel liveChannelsViewModel = this.viewModel;
        Long l10 = this.channelId;
        if (l10 != null) {
            long jLongValue = l10.longValue();
            // The pending channel id is cleared only when a channel id was given; a null channel
            // id leaves both flows untouched.
            liveChannelsViewModel.getPendingChannelId().setValue(null);
            kotlinx.coroutines.flow.MutableStateFlow d10 = liveChannelsViewModel.getSelectedCategoryId();
            // getClass() throws NullPointerException if the flow reference is null, before
            // setValue is reached.
            d10.getClass();
            d10.setValue(Long.valueOf(jLongValue));
        }
        Long l11 = this.selectedDate;
        // Zero and negative dates count as unset: for example, 0 leaves the current time
        // unchanged, while 1 is written.
        if (l11 != null && l11.longValue() > 0) {
            kotlinx.coroutines.flow.MutableStateFlow d12 = liveChannelsViewModel.getCurrentTime();
            d12.getClass();
            d12.setValue(Long.valueOf(l11.longValue()));
        }
        // This is written unconditionally, so false hides search even when no other value was
        // given.
        kotlinx.coroutines.flow.MutableStateFlow d11 = liveChannelsViewModel.getShowSearch();
        d11.getClass();
        d11.setValue(Boolean.valueOf(z8));
        return kotlin.Unit.INSTANCE;
    }
}
