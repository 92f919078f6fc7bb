/*
 * Updates a group of up to four Compose states in one action, with switching_field choosing
 * between starting a PIN entry flow and clearing the group.
 */
package app.brarevel.async;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {

    public final int switching_field;
    public final MutableState receiver;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;

    public StateResetAction(MutableState state, MutableState state2, MutableState state3, MutableState state4, int i) {
        this.switching_field = i;
        this.receiver = state;
        this.secondState = state2;
        this.thirdState = state3;
        this.fourthState = state4;
    }

    /**
     * Case 0 reads secondState as a ParentalControlGroupUiState, so that state must hold a
     * non-null value of this type. An existing PIN selects VERIFY_EXISTING, otherwise SET_NEW, and
     * the fourth state is set to true only after the mode is set.
     */
    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                this.receiver.setValue(null);
                this.thirdState.setValue(((ParentalControlGroupUiState) this.secondState.getValue()).getHasParentalPin() ? PinEntryMode.VERIFY_EXISTING : PinEntryMode.SET_NEW);
                this.fourthState.setValue(true);
                return Unit.INSTANCE;
            // Case 1 and any other index reset the states the same way: the first becomes false
            // and the other three become null.
            case 1:
                this.receiver.setValue(false);
                this.secondState.setValue(null);
                this.thirdState.setValue(null);
                this.fourthState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.receiver.setValue(false);
                this.secondState.setValue(null);
                this.thirdState.setValue(null);
                this.fourthState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
