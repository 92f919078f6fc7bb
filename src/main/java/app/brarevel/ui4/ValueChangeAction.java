/*
 * Passes the current content of a MutableState to a callback, handled in the way chosen by the int
 * given at construction.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ValueChangeAction implements Function0 {
    public final int $stableProp;
    public final Function1 $value;
    public final MutableState $state;

    public ValueChangeAction(Function1 function1, MutableState mutableState, int i) {
        this.$stableProp = i;
        this.$value = function1;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Branches: 0 and 4 trim a String, 1 skips a null Long, 2 passes a String and then clears
        // the state, 3 passes an Int, and any other value passes a List; each cast throws
        // ClassCastException if the state holds a different type.
        switch (this.$stableProp) {
            case 0:
                {
                    // Example: "  news  " becomes "news" before the callback sees it.
                    String trimmed = StringsKt.trim((String) this.$state.getValue()).toString();
                    this.$value.invoke(trimmed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Long value = (Long) this.$state.getValue();
                    if (value != null) {
                        this.$value.invoke(value);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    MutableState mutableState = this.$state;
                    String value = (String) mutableState.getValue();
                    this.$value.invoke(value);
                    // The state is cleared only after the callback returns, so the callback
                    // receives the text, and a throw from the callback leaves the text in place.
                    mutableState.setValue("");
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Any Number is accepted and narrowed with intValue, so a stored 3.9 arrives
                    // as 3.
                    Integer number = ((Number) this.$state.getValue()).intValue();
                    this.$value.invoke(number);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    String trimmed = StringsKt.trim((String) this.$state.getValue()).toString();
                    this.$value.invoke(trimmed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    List value = (List) this.$state.getValue();
                    this.$value.invoke(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
