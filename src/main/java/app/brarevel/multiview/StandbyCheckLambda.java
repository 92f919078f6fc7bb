/*
 * Coroutine body that moves focus to the given slot unless the slot focused in the UI state is
 * already among the given items. Nothing happens when enabled is false. invoke copies the lambda
 * through create and runs it straight away with Unit.
 */
package app.brarevel.multiview;

import java.util.Iterator;
import java.util.List;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StandbyCheckLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final List items;
    public final HomeViewModel viewModel;
    public final int slot;
    public final State stateFlow;

    public StandbyCheckLambda(boolean z, List list, HomeViewModel homeViewModel, int i, State mutableState, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
        this.items = list;
        this.viewModel = homeViewModel;
        this.slot = i;
        this.stateFlow = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        StandbyCheckLambda standbyCheckLambda = (StandbyCheckLambda) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        standbyCheckLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StandbyCheckLambda(this.enabled, this.items, this.viewModel, this.slot, this.stateFlow, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.enabled) {
            List list = this.items;
            // An empty list skips the scan and always moves the focus.
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj2 = null;
                        break;
                    } else {
                        obj2 = it.next();
                        // Compares each MultiViewSlot index with the focused slot, rereading the
                        // state on every pass. For example, with item indices 0 and 2: a focus of
                        // 2 matches and nothing changes, while a focus of 1 finds no match and
                        // focus moves to slot.
                        if (((MultiViewSlot) obj2).getIndex() == ((MultiViewUiState) this.stateFlow.getValue()).getFocusedSlot()) {
                            break;
                        }
                    }
                }
                if (obj2 != null) {
                    return Unit.INSTANCE;
                }
            }
            // Reached when the list is empty or has no match.
            this.viewModel.setFocus(this.slot);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
