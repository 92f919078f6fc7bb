package app.brarevel.sync4;

import M7.Unit;
import androidx.lifecycle.V_2;
import b8.Function0;

/**
 * Click handler whose behaviour depends on mode: 0 closes via the state and starts a drive pull,
 * any other mode flips the flag read from a CatalogUiState.
 */
public final class FlagToggleAction implements Function0 {
    
    public final int mode;
    public final ProviderSetupViewModel viewModel;
    public final d0.MutableState state;
    
    public FlagToggleAction(ProviderSetupViewModel viewModel, d0.MutableState state, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.state = state;
    }
    
    @Override
    public final Object b() {
        if (this.mode == 0) {
            // In mode 0 the state holds a Boolean, while other modes expect a CatalogUiState in
            // the same field.
            this.state.setValue(false);
            // Start the pull in the view model's scope
            m8.z.y(V_2.h(this.viewModel), null, null, new DrivePullCoroutine(this.viewModel, null), 3);
            return Unit.a;
        } else {

            boolean update;
            // Modes 1 and above both invert the current flag.
            if (this.mode == 1) {
                update = !((CatalogUiState)this.state.getValue()).flagEnabled;
            } else {
                update = !((CatalogUiState)this.state.getValue()).flagEnabled;
            }

            viewModel.setFlag(update);
        }
        return Unit.a;
    }
}
