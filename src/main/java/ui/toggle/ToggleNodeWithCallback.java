/*
 * Toggle node whose click handler is a kind-0 ToggleClickHandler and whose U0 writes On or Off
 * from checked, an autofill toggle value from API 26, and a kind-0 ToggleValueHandler. Since
 * checked is mutable, each U0 call reflects its current value.
 */
package ui.toggle;

import A.l;

import app.core2.DeferredFactory;

import Z0.u_2;
import Z0.w_2;
import Z0.y_2;

import android.os.Build;
import android.view.autofill.AutofillValue;

import w.E_2;

public final class ToggleNodeWithCallback extends E_2 {
    public boolean checked;
    public b8.c_2 onCheckedChange;
    public final DeferredFactory semanticsDelegate;

    public ToggleNodeWithCallback(boolean z, l source, boolean enabled, Z0.i interactionSource, b8.c_2 onCheckedChange) {
        // The handler captures z at construction, so a click passes !z even if checked changes
        // later.
        super(source, null, false, enabled, null, interactionSource, new ToggleClickHandler(onCheckedChange, z, 0));
        this.checked = z;
        this.onCheckedChange = onCheckedChange;
        this.semanticsDelegate = new DeferredFactory(9, this);
    }

    @Override
    public final void U0(y_2 receiver) {
        w_2.i(receiver, this.checked ? b1.a_2.On : b1.a_2.Off);
        receiver.c(u_2.r, s0.l.b);
        // Autofill toggle values are only available from API 26.
        s0.f_2 autofillValue = null;
        if (Build.VERSION.SDK_INT >= 26) {
            autofillValue = new s0.f_2(AutofillValue.forToggle(this.checked));
        }
        if (autofillValue != null) {
            receiver.c(u_2.s, autofillValue);
        }
        w_2.b(receiver, new ToggleValueHandler(receiver, 0));
    }
}
