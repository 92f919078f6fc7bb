/*
 * Coroutine body that selects the first channel once a pending selection can be resolved. It does
 * nothing unless a selection is pending and the run is neither a first load, a refresh nor during
 * a sync. With a first channel it writes that channel's id, the source "CHANNEL", the CHANNEL kind
 * and an incremented counter into the screen's state holders. If the view model's state still
 * reports a pending selection, it then stores an updated copy of that state in a compare-and-set
 * loop.
 */
package app.brarevel.ui2;

import androidx.compose.runtime.MutableState;
import app.brarevel.domain.model.Channel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SelectChannelSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final HomeViewModel viewState;

    public final MutableState selectedChannelState;

    public final MutableState selectedChannelIdState;

    public final MutableState sourceState;

    public final MutableState selectionTypeState;

    public final MutableState countState;

    public final boolean isFirstLoad;

    public final boolean isRefresh;
    public SelectChannelSuspend(boolean isFirstLoad, boolean isRefresh, HomeViewModel viewState, MutableState selectedChannelState, MutableState selectedChannelIdState, MutableState sourceState, MutableState selectionTypeState, MutableState countState, Continuation $completion) {
        super(2, $completion);
        this.isFirstLoad = isFirstLoad;
        this.isRefresh = isRefresh;
        this.viewState = viewState;
        this.selectedChannelState = selectedChannelState;
        this.selectedChannelIdState = selectedChannelIdState;
        this.sourceState = sourceState;
        this.selectionTypeState = selectionTypeState;
        this.countState = countState;
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // invoke builds a fresh instance through create and runs it, so separate launches never
        // share resumption state.
        return ((SelectChannelSuspend) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new SelectChannelSuspend(isFirstLoad, isRefresh, this.viewState, this.selectedChannelState, this.selectedChannelIdState, this.sourceState, this.selectionTypeState, this.countState, $completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Long idValue;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // All four conditions must allow the run: a pending selection, not the first load, not a
        // refresh, and no sync running. Otherwise nothing is written.
        if (!((CategoryListState) this.selectedChannelState.getValue()).isSelectionPending || isFirstLoad || isRefresh || ((CategoryListState) this.selectedChannelState.getValue()).isSyncing) {
            return Unit.INSTANCE;
        }
        // firstOrNull yields null for an empty channel list. That skips the selection writes but
        // still lets the state update below run.
        Channel firstChannel = (Channel) CollectionsKt.firstOrNull(((CategoryListState) this.selectedChannelState.getValue()).channels);
        if (firstChannel != null) {
            long id = firstChannel.getId();
            idValue = new Long(id);
        } else {
            idValue = null;
        }
        Long id2 = idValue;
        if (id2 != null) {
            long channelId = id2.longValue();
            this.selectedChannelIdState.setValue(new Long(channelId));
            this.sourceState.setValue("CHANNEL");
            this.selectionTypeState.setValue(TargetKind.CHANNEL);
            // The counter goes up by one, e.g. from 3 to 4, so it changes on every selection, even
            // when the id is the same as before.
            this.countState.setValue(LiveTvScreens.intValueOf(this.countState) + 1);
        }
        // This check reads uiState rather than selectedChannelState, so it runs even when the
        // selection writes were skipped because the list was empty.
        if (((CategoryListState) this.viewState.uiState.getValue()).isSelectionPending) {
            MutableStateFlow<CategoryListState> stateValue$iv = this.viewState.uiState;
            // retry until the state update is applied without a concurrent change
            while (true) {
                CategoryListState prevValue = stateValue$iv.getValue();
                CategoryListState newValue = CategoryListState.copy$default((CategoryListState) prevValue, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -1, 262079);
                if (stateValue$iv.compareAndSet(prevValue, newValue)) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
