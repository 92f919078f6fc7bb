/*
 * Toggle node holding a b1.a_2 state; U0 writes that state, an autofill toggle from API 26, and a
 * kind-1 ToggleValueHandler, while the constructor forwards every argument to E_2.
 */
package ui.toggle;

import Z0.u_2;
import Z0.w_2;
import Z0.y_2;

import android.os.Build;
import android.view.autofill.AutofillValue;

import s0.l;

import w.E_2;
import w.l0_2;

public final class TriStateToggleNode extends E_2 {
    public b1.a_2 state;

    @Override
    public final void U0(y_2 receiver) {
        w_2.i(receiver, this.state);
        receiver.c(u_2.r, l.b);
        // Autofill reports true only for On, so Off and any other state both report false.
        boolean hasValue = this.state == b1.a_2.On;
        // Autofill toggle values are only available from API 26.
        s0.f_2 autofillValue = null;
        if (Build.VERSION.SDK_INT >= 26) {
            autofillValue = new s0.f_2(AutofillValue.forToggle(hasValue));
        }
        if (autofillValue != null) {
            receiver.c(u_2.s, autofillValue);
        }
        w_2.b(receiver, new ToggleValueHandler(receiver, 1));
    }

    public TriStateToggleNode(A.l source, l0_2 item, boolean flag, boolean enabled, String label, Z0.i interactionSource, b8.a_2 onClick) {
        super(source, item, flag, enabled, label, interactionSource, onClick);
    }
}
