package app.guide;

/**
 * Applies saved filter choices to the view model; null or missing values leave the current
 * selection as is.
 */
public final class SaveFilterPrefsContinuation extends S7.i implements b8.e_2 {

    public final Long channelId;

    public final Long selectedDate;

    public final boolean showSearch;

    public final LiveChannelsViewModel viewModel;

    public SaveFilterPrefsContinuation(LiveChannelsViewModel liveChannelsViewModel, Long l10, Long l11, boolean z8, Q7.c_2 fVar) {
        super(2, fVar);
        this.viewModel = liveChannelsViewModel;
        this.channelId = l10;
        this.selectedDate = l11;
        this.showSearch = z8;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((SaveFilterPrefsContinuation) q((Q7.c_2) obj2, (m8.x_2) obj)).u(M7.A_2.a);
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 fVar, Object obj) {
        return new SaveFilterPrefsContinuation(this.viewModel, this.channelId, this.selectedDate, this.showSearch, fVar);
    }

    @Override
    public final Object u(Object obj) {
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        boolean z8 = this.showSearch;
        LiveChannelsViewModel liveChannelsViewModel = this.viewModel;
        Long l10 = this.channelId;
        if (l10 != null) {
            long jLongValue = l10.longValue();
            // Pending channel is cleared before the category is set, so both never point at
            // different targets.
            liveChannelsViewModel.pendingChannelId.i(null);
            p8.i0_2 d10 = liveChannelsViewModel.selectedCategoryId;
            d10.getClass();
            d10.j(null, Long.valueOf(jLongValue));
        }
        Long l11 = this.selectedDate;
        // A date of zero or less counts as unset and is skipped.
        if (l11 != null && l11.longValue() > 0) {
            p8.i0_2 d12 = liveChannelsViewModel.selectedDate;
            d12.getClass();
            d12.j(null, Long.valueOf(l11.longValue()));
        }
        // Search visibility is always written, even when the other values are absent.
        p8.i0_2 d11 = liveChannelsViewModel.showSearch;
        d11.getClass();
        d11.j(null, Boolean.valueOf(z8));
        return M7.A_2.a;
    }
}
