/*
 * Defers a callback that takes an Integer; the constructor used fixes the mode. Passing (callback,
 * value) gives mode 0, which always forwards the value, null included. Passing (value, callback)
 * gives mode 1, which skips the call when the value is null.
 */
package app.brarevel.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullableValueCallback implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final Integer value;

    public NullableValueCallback(Function1 function1, Integer num) {
        this.mode = 0;
        this.callback = function1;
        this.value = num;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            // Any mode other than 0 takes this branch, and only the second constructor sets such a
            // mode.
            default:
                // Only forwards a present value.
                Integer num = this.value;
                if (num != null) {
                    this.callback.invoke(num);
                }
                return Unit.INSTANCE;
        }
    }

    public NullableValueCallback(Integer num, Function1 function1) {
        this.mode = 1;
        this.value = num;
        this.callback = function1;
    }
}
