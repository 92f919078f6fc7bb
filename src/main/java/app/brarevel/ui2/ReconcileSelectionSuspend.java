/*
 * Finishes a pending category selection held in selectedIdFlow. Once the state shows that category
 * selected and no longer pending, it may pick a channel through LiveTvScreens.selectChannel, and
 * it clears the pending id. If some other category is selected, or none, the pending id is cleared
 * without any other action. The selection, channel, filter and loading holders and visibleIds are
 * only passed through to selectChannel. Each invoke builds a fresh instance through create.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.Category;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Map;

// applies a pending category id once that category is selected and no longer pending
public final class ReconcileSelectionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState selectedIdFlow;
    public final MutableState stateFlow;
    public final CoroutineScope scope;
    public final MutableState selectionFlow;
    public final MutableState channelsFlow;
    public final MutableState filterFlow;
    public final MutableState loadingFlow;
    public final Map visibleIds;

    public ReconcileSelectionSuspend(MutableState selectedIdFlow, MutableState stateFlow, CoroutineScope scope, MutableState selectionFlow, MutableState channelsFlow, MutableState filterFlow, MutableState loadingFlow, Map visibleIds, Continuation completion) {
        super(2, completion);
        this.selectedIdFlow = selectedIdFlow;
        this.stateFlow = stateFlow;
        this.scope = scope;
        this.selectionFlow = selectionFlow;
        this.channelsFlow = channelsFlow;
        this.filterFlow = filterFlow;
        this.loadingFlow = loadingFlow;
        this.visibleIds = visibleIds;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((ReconcileSelectionSuspend) create(coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReconcileSelectionSuspend(this.selectedIdFlow, this.stateFlow, this.scope, this.selectionFlow, this.channelsFlow, this.filterFlow, this.loadingFlow, this.visibleIds, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Long pendingId = (Long) this.selectedIdFlow.getValue();
        // With no pending id there is nothing to do.
        if (pendingId != null) {
            long longValue = pendingId.longValue();
            Category selectedCategory = ((CategoryListState) this.stateFlow.getValue()).selectedCategory;
            // Example: pending 12 with 12 selected goes on. Pending 12 with 8 selected, or nothing
            // selected, takes the else branch and drops the pending id.
            if (selectedCategory != null && selectedCategory.getId() == longValue) {
                // While isSelectionPending is true, the pending id is kept and the method returns,
                // so a later run can finish the work.
                if (!((CategoryListState) this.stateFlow.getValue()).isSelectionPending) {
                    // An empty channel list skips selectChannel but still clears the pending id,
                    // so no channel is picked later for this category.
                    if (!((CategoryListState) this.stateFlow.getValue()).channels.isEmpty()) {
                        CoroutineScope coroutineScope = this.scope;
                        LiveTvScreens.selectChannel(coroutineScope, this.stateFlow, this.selectionFlow, this.channelsFlow, this.filterFlow, this.loadingFlow, this.visibleIds);
                    }
                    this.selectedIdFlow.setValue(null);
                    return Unit.INSTANCE;
                }
            } else {
                this.selectedIdFlow.setValue(null);
            }
        }
        return Unit.INSTANCE;
    }
}
