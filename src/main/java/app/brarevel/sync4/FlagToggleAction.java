package app.brarevel.sync4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler whose behaviour depends on mode: 0 closes via the state and starts a drive pull,
 * any other mode flips the flag read from the form's state (ProviderSetupFormState).
 */
public final class FlagToggleAction implements Function0 {
    
    public final int mode;
    public final ProviderSetupViewModel viewModel;
    public final androidx.compose.runtime.State state;
    
    public FlagToggleAction(ProviderSetupViewModel viewModel, androidx.compose.runtime.State state, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.state = state;
    }
    
    @Override
    public final Object invoke() {
        if (this.mode == 0) {
            // In mode 0 the state holds a Boolean, while other modes expect the form's state
            // (ProviderSetupFormState) in the same field.
            ((androidx.compose.runtime.MutableState) this.state).setValue(false);
            // Start the pull in the view model's scope
            this.viewModel.pullFromDrive();
            return Unit.INSTANCE;
        } else {

            boolean update;
            // Modes 1 and above both invert the current flag.
            if (this.mode == 1) {
                update = !((ProviderSetupFormState)this.state.getValue()).getFlagEnabled();
            } else {
                update = !((ProviderSetupFormState)this.state.getValue()).getFlagEnabled();
            }

            viewModel.setFlag(update);
        }
        return Unit.INSTANCE;
    }
}
