package app.brarevel.ui2;

/**
 * Copies each emitted Boolean into one field of uiState.
 */
public final class ToggleCollector extends S7.i implements b8.e_2 {
    public boolean enabled;
    public final HomeViewModel viewModel;

    public ToggleCollector(HomeViewModel homeViewModel, Q7.c_2 continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object g(Object param, Object continuation) {
        Boolean enabledValue = (Boolean) param;
        ToggleCollector collector = (ToggleCollector) q((Q7.c_2) continuation, enabledValue);
        M7.A_2 unit = M7.A_2.a;
        collector.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        ToggleCollector itemCollector = new ToggleCollector(this.viewModel, continuation);
        // The unboxing throws if a null Boolean is ever emitted.
        itemCollector.enabled = (Boolean) obj;
        return itemCollector;
    }

    @Override
    public final Object u(Object obj) {
        boolean emit = this.enabled;
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        p8.i0_2 stateFlow = this.viewModel.uiState;
        Object value;
        CategoryListState state;
        do {
            value = stateFlow.getValue();
            state = (CategoryListState) value;
        } while (!stateFlow.h(value, CategoryListState.copy(state, null, null, null, false, null, null, emit, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -129, 262143)));
        return M7.A_2.a;
    }
}
