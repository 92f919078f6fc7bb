/*
 * A confirm callback whose meaning is chosen by mode. Modes 0 to 5 read four MutableState strings
 * at click time and send them, in field order, to a ProviderSetupViewModel: modes 0 and 3 go to
 * submitPin, 1 and 4 to submitMac, and 2 and 5 to submitUrl. Any other mode treats the fields as
 * Function1 callbacks and calls them instead. The constructor takes target first and mode last, so
 * what each Object field must hold depends entirely on mode.
 */
package app.brarevel.sync4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import app.brarevel.ui4.PinAction;

public final class DialogConfirmAction implements Function0 {

    public final int mode;

    /**
     * Holds a ProviderSetupViewModel in modes 0 to 5, and a Function1 that is given false in any
     * other mode; a value of the wrong type fails with ClassCastException.
     */
    public final Object target;

    public final Object first;

    /**
     * Holds a MutableState with a String in modes 0 to 5; otherwise holds a PinAction that is
     * compared against SetNewPin.
     */
    public final Object second;

    public final Object third;

    /**
     * Together with third, a Function1 that the default branch calls with null only when second is
     * SetNewPin.
     */
    public final Object fourth;

    public DialogConfirmAction(Object target, Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {

        String maybe;
        String param3, param2, param1_;

        switch (this.mode) {

            case 0: {
                // Values are read when the callback runs, not when it is built, so the latest text
                // is submitted. For mode 0 with fields holding a, b, c and d, the call is
                // submitPin(a, b, c, d).
                maybe = (String) ((MutableState) this.first).getValue();
                param1_ = (String) ((MutableState) this.second).getValue();
                param2 = (String) ((MutableState) this.third).getValue();
                param3 = (String) ((MutableState) this.fourth).getValue();
                ((ProviderSetupViewModel) this.target).submitPin(maybe, param1_, param2, param3);
                return Unit.INSTANCE;
                    
            }
            case 1: {
                maybe = (String) ((MutableState) this.first).getValue();
                param1_ = (String) ((MutableState) this.second).getValue();
                param2 = (String) ((MutableState) this.third).getValue();
                param3 = (String) ((MutableState) this.fourth).getValue();
                ((ProviderSetupViewModel) this.target).submitMac(maybe, param1_, param2, param3);
                return Unit.INSTANCE;
            }
            case 2: {
                maybe = (String) ((MutableState) this.first).getValue();
                param1_ = (String) ((MutableState) this.second).getValue();
                param2 = (String) ((MutableState) this.third).getValue();
                param3 = (String) ((MutableState) this.fourth).getValue();
                ((ProviderSetupViewModel) this.target).submitUrl(maybe, param1_, param2, param3);
                return Unit.INSTANCE;
            }
            case 3: {
                maybe = (String) ((MutableState) this.first).getValue();
                param1_ = (String) ((MutableState) this.second).getValue();
                param2 = (String) ((MutableState) this.third).getValue();
                param3 = (String) ((MutableState) this.fourth).getValue();
                ((ProviderSetupViewModel) this.target).submitPin(maybe, param1_, param2, param3);
                return Unit.INSTANCE;
            }
            case 4: {
                maybe = (String) ((MutableState) this.first).getValue();
                param1_ = (String) ((MutableState) this.second).getValue();
                param2 = (String) ((MutableState) this.third).getValue();
                param3 = (String) ((MutableState) this.fourth).getValue();
                ((ProviderSetupViewModel) this.target).submitMac(maybe, param1_, param2, param3);
                return Unit.INSTANCE;
            }
            case 5: {
                maybe = (String) ((MutableState) this.first).getValue();
                param1_ = (String) ((MutableState) this.second).getValue();
                param2 = (String) ((MutableState) this.third).getValue();
                param3 = (String) ((MutableState) this.fourth).getValue();
                ((ProviderSetupViewModel) this.target).submitUrl(maybe, param1_, param2, param3);
                return Unit.INSTANCE;
            }
            // Reached for mode 6 or any other value: false goes to target first, then null to
            // first, in that order.
            default:
                ((Function1) this.target).invoke(false);
                ((Function1) this.first).invoke(null);
                if ((PinAction)this.second == PinAction.SetNewPin) {
                    ((Function1) this.third).invoke(null);
                    ((Function1) this.fourth).invoke(null);
                }
                return Unit.INSTANCE;
        }
    }
}
