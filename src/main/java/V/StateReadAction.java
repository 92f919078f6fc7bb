/*
 * Reads the current value of one d1_2 state and returns it according to kind. Kind 0 returns a new
 * x0.b_2 built from the packed long, kinds 1 and 2 return a Boolean, and kind 3 or any other value
 * returns a float.
 */
package V;

import b8.Function0;

import d0.d1_2;

public final class StateReadAction implements Function0 {
    public final int kind;
    public final d1_2 state;

    public StateReadAction(d1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        d1_2 stateHolder = this.state;
        int mode = this.kind;
        if (mode == 0) {
            // Reading UnspecifiedOffset forces SelectionDefaults to initialize before the state is
            // read.
            u.o_2 unspecified = SelectionDefaults.UnspecifiedOffset;
            long selectRange = ((x0.b_2) stateHolder.getValue()).a;
            return new x0.b_2(selectRange);
        }
        else if (mode == 1) {
            Boolean value = (Boolean) stateHolder.getValue();
            return value;
        }
        else if (mode == 2) {
            Boolean value = (Boolean) stateHolder.getValue();
            return value;
        }
        else if (mode == 3) {
            // floatValue converts any Number, so an Integer or Double state also yields a float
            // here.
            float targetValue2 = ((Number) stateHolder.getValue()).floatValue();
            return targetValue2;
        }
        float targetValue = ((Number) stateHolder.getValue()).floatValue();
        return targetValue;
    }
}
