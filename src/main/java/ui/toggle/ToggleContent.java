/*
 * Modifier body used by ToggleFactory when onClick is neither null nor an l0_2. On each call it
 * obtains an A.l, creating one only when composer.P() returns l.a and storing it with composer.m0,
 * then chains h0_2.a on onClick with a ToggleNode that gets that same A.l.
 */
package ui.toggle;

import d0.l;
import d0.q_2;

import r0.m_2;
import r0.p_2;

import w.f0_2;
import w.h0_2;

public final class ToggleContent implements b8.f_2 {
    public final boolean $checked;
    public final boolean $enabled;
    public final Z0.i $interactionSource;
    public final b8.a_2 $onCheckedChange;
    public final f0_2 $onClick;

    public ToggleContent(Z0.i interactionSource, b8.a_2 onCheckedChange, f0_2 onClick, boolean checked, boolean enabled) {
        this.$onClick = onClick;
        this.$checked = checked;
        this.$enabled = enabled;
        this.$interactionSource = interactionSource;
        this.$onCheckedChange = onCheckedChange;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        p_2 receiver = (p_2) obj;
        q_2 composer = (q_2) obj2;
        ((Number) obj3).intValue();
        // The b0 call here is paired with p(false) just before the return.
        composer.b0(-1525724089);
        Object remembered = composer.P();
        if (remembered == l.a) {
            remembered = new A.l();
            composer.m0(remembered);
        }
        A.l source = (A.l) remembered;
        p_2 result = h0_2.a(m_2.b, source, this.$onClick).d(new ToggleNode(this.$checked, source, null, this.$enabled, this.$interactionSource, this.$onCheckedChange));
        composer.p(false);
        return result;
    }
}
