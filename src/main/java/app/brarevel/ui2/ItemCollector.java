/*
 * Writes each ProfileSettings value it receives into the view model's uiState. invoke builds a
 * fresh instance through create, with the settings stored in item, and runs invokeSuspend right
 * away; that run never suspends and always yields Unit.
 */
package app.brarevel.ui2;

import app.brarevel.settings.ProfileSettings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ItemCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final HomeViewModel viewModel;

    public ItemCollector(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object settings, Object continuation) {
        ProfileSettings profileSettings = (ProfileSettings) settings;
        // A wrong argument type fails here with ClassCastException before the state is touched.
        ItemCollector itemCollector = (ItemCollector) create(profileSettings, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        itemCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ItemCollector itemCollector = new ItemCollector(this.viewModel, continuation);
        itemCollector.item = obj;
        return itemCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final ProfileSettings settings = (ProfileSettings) this.item;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableStateFlow stateFlow = this.viewModel.uiState;
        Object value;
        // Retries until compareAndSet wins: if another writer changes uiState between the read and
        // the set, the copy is rebuilt from the newer value, so that writer's change is kept.
        do {
            // The copy is made from the value read in this pass, with settings as the only
            // non-null object argument besides the state.
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, CategoryListState.copy((CategoryListState) value, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, settings, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -4194305, 262143)));
        return Unit.INSTANCE;
    }
}
