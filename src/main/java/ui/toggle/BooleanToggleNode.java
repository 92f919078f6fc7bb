/*
 * Extends E_2 with a mutable checked flag; U0 hands the receiver and that flag to w_2.f, and the
 * constructor forwards every argument unchanged to E_2.
 */
package ui.toggle;

import A.l;

import Z0.w_2;
import Z0.y_2;

import w.E_2;
import w.l0_2;

public final class BooleanToggleNode extends E_2 {
    public boolean checked;

    @Override
    public final void U0(y_2 receiver) {
        w_2.f(receiver, this.checked);
    }

    public BooleanToggleNode(l source, l0_2 item, boolean flag, boolean enabled, String label, Z0.i interactionSource, b8.a_2 onClick) {
        super(source, item, flag, enabled, label, interactionSource, onClick);
    }
}
