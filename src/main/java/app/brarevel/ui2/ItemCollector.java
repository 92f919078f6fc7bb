package app.brarevel.ui2;

import app.brarevel.settings.ProfileSettings;

/**
 * Stores each emitted ProfileSettings into uiState.
 */
public final class ItemCollector extends S7.i implements b8.e_2 {
    public Object item;
    public final HomeViewModel viewModel;

    public ItemCollector(HomeViewModel homeViewModel, Q7.c_2 continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object g(Object settings, Object continuation) {
        ProfileSettings profileSettings = (ProfileSettings) settings;
        // Each emission gets a fresh collector instance, so item is never shared between runs.
        ItemCollector itemCollector = (ItemCollector) q((Q7.c_2) continuation, profileSettings);
        M7.A_2 unit = M7.A_2.a;
        itemCollector.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        ItemCollector itemCollector = new ItemCollector(this.viewModel, continuation);
        itemCollector.item = obj;
        return itemCollector;
    }

    @Override
    public final Object u(Object obj) {
        final ProfileSettings settings = (ProfileSettings) this.item;
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        p8.i0_2 stateFlow = this.viewModel.uiState;
        Object value;
        do {
            // Retries until the swap succeeds. The mask -4194305 clears only bit 22, which marks
            // the settings argument to be replaced while the other fields are kept.
            value = stateFlow.getValue();
        } while (!stateFlow.h(value, CategoryListState.copy((CategoryListState) value, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, settings, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -4194305, 262143)));
        return M7.A_2.a;
    }
}
