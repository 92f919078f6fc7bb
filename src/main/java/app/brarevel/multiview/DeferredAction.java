/*
 * Zero-argument action whose behaviour is chosen by kind. Kind 0 runs one of two Function0 values
 * depending on flag. Kind 1 hides the software keyboard and may then run a callback. Kinds 2 to 4
 * pass a Channel, Movie or Series together with flag to a Function2. Any other kind adds a
 * Provider id to a Set held in a MutableState, or removes it. The casts in invoke require each
 * constructor to be given the types its kind expects.
 */
package app.brarevel.multiview;

import java.util.Set;

import androidx.compose.runtime.MutableState;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Movie;
import app.brarevel.domain.model.Provider;
import app.brarevel.domain.model.Series;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object callback;

    /**
     * obj goes into callback and obj2 into target. For kind 0, flag true therefore runs obj and
     * flag false runs obj2.
     */
    public DeferredAction(boolean z, Object obj, Object obj2, int i) {
        this.kind = i;
        this.flag = z;
        this.callback = obj;
        this.target = obj2;
    }

    public DeferredAction(Function2 function2, Object obj, boolean z, int i) {
        this.kind = i;
        this.flag = z;
        this.callback = function2;
        this.target = obj;
    }

    /**
     * Always kind 1. The controller may be null and the callback must be a Function0.
     */
    public DeferredAction(androidx.compose.ui.platform.SoftwareKeyboardController dismissHandle, boolean z, Function0 voidAction) {
        this.kind = 1;
        this.target = dismissHandle;
        this.flag = z;
        this.callback = voidAction;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                boolean z = this.flag;
                Object obj = this.target;
                Object obj2 = this.callback;
                ((Function0) (z ? obj2 : obj)).invoke();
                return Unit.INSTANCE;
            case 1:
                androidx.compose.ui.platform.SoftwareKeyboardController dismissHandle = (androidx.compose.ui.platform.SoftwareKeyboardController) this.target;
                // A null keyboard controller is skipped, and the callback step still runs.
                if (dismissHandle != null) {
                    dismissHandle.hide();
                }
                // The callback runs only when flag is false, after the keyboard has been hidden.
                if (!this.flag) {
                    ((Function0) this.callback).invoke();
                }
                return Unit.INSTANCE;
            case 2:
                ((Function2) this.callback).invoke((Channel) this.target, Boolean.valueOf(this.flag));
                return Unit.INSTANCE;
            case 3:
                ((Function2) this.callback).invoke((Movie) this.target, Boolean.valueOf(this.flag));
                return Unit.INSTANCE;
            case 4:
                ((Function2) this.callback).invoke((Series) this.target, Boolean.valueOf(this.flag));
                return Unit.INSTANCE;
            default:
                Provider provider = (Provider) this.callback;
                MutableState mutableState = (MutableState) this.target;
                // SetsKt.plus and minus return new sets, so the state receives a new value. For
                // example, ids {1, 2} with provider 3 and flag true become {1, 2, 3}; with
                // provider 2 and flag false they become {1}.
                mutableState.setValue(this.flag ? kotlin.collections.SetsKt.plus((Set) mutableState.getValue(), Long.valueOf(provider.getId())) : kotlin.collections.SetsKt.minus((Set) mutableState.getValue(), Long.valueOf(provider.getId())));
                return Unit.INSTANCE;
        }
    }
}
