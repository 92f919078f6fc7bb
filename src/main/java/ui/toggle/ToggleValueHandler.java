/*
 * Callback that takes an s0.f_2 wrapping an AutofillValue and, if that value holds a toggle,
 * writes On or Off into the stored receiver through w_2.i and returns true; otherwise it returns
 * false and leaves the receiver alone. Both branches run the same steps, so the value of kind does
 * not change the result.
 */
package ui.toggle;

import Z0.w_2;
import Z0.y_2;

public final class ToggleValueHandler implements b8.c_2 {
    public final int kind;
    public final y_2 $receiver;

    public ToggleValueHandler(y_2 receiver, int kind) {
        this.kind = kind;
        this.$receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                s0.f_2 autofillValue = (s0.f_2) obj;
                Boolean toggleValue;
                // Text, list or date autofill values are not toggles and lead to a false result.
                if (autofillValue.a.isToggle()) {
                    toggleValue = autofillValue.a.getToggleValue();
                } else {
                    toggleValue = null;
                }
                boolean handled = false;
                boolean applied;
                if (toggleValue != null) {
                    w_2.i(this.$receiver, toggleValue.booleanValue() ? b1.a_2.On : b1.a_2.Off);
                    applied = true;
                } else {
                    applied = false;
                }
                // handled always ends equal to applied.
                if (applied) {
                    handled = true;
                }
                return Boolean.valueOf(handled);
            }
            default: {
                // Same steps as kind 0.
                s0.f_2 autofillValue = (s0.f_2) obj;
                Boolean toggleValue;
                if (autofillValue.a.isToggle()) {
                    toggleValue = autofillValue.a.getToggleValue();
                } else {
                    toggleValue = null;
                }
                boolean handled = false;
                boolean applied;
                if (toggleValue != null) {
                    w_2.i(this.$receiver, toggleValue.booleanValue() ? b1.a_2.On : b1.a_2.Off);
                    applied = true;
                } else {
                    applied = false;
                }
                if (applied) {
                    handled = true;
                }
                return Boolean.valueOf(handled);
            }
        }
    }
}
