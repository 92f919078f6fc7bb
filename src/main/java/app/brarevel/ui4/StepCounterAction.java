/*
 * A no-argument action on an integer MutableState: classId 0 raises the value, and any other id
 * sets it to 0.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StepCounterAction implements Function0 {
    // 0: step up, otherwise reset.
    public final int classId;
    public final MutableState state;

    public StepCounterAction(MutableState state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Steps up by 50, capped at 2000.
                int intValue = ((Number) this.state.getValue()).intValue() + 50;
                if (intValue > 2000) {
                    intValue = 2000;
                }
                this.state.setValue(Integer.valueOf(intValue));
                return Unit.INSTANCE;
            default:
                Integer numValueOf = 0;
                this.state.setValue(numValueOf);
                return Unit.INSTANCE;
        }
    }
}
