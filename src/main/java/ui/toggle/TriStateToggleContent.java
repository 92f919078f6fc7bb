/*
 * Tri-state version of ToggleContent, used when onStateChange is neither null nor an l0_2. It
 * obtains an A.l, creating one only when composer.P() returns l.a and storing it with composer.m0,
 * then chains h0_2.a on onStateChange with a TriStateToggleItem given that A.l, the state and
 * onClick.
 */
package ui.toggle;

import d0.l;
import d0.q_2;

import r0.m_2;
import r0.p_2;

import w.f0_2;
import w.h0_2;

public final class TriStateToggleContent implements b8.f_2 {
    public final boolean $enabled;
    public final Z0.i $interactionSource;
    public final b8.a_2 $onClick;
    public final f0_2 $onStateChange;
    public final b1.a_2 $state;

    public TriStateToggleContent(Z0.i interactionSource, b1.a_2 state, b8.a_2 onClick, f0_2 onStateChange, boolean enabled) {
        this.$onStateChange = onStateChange;
        this.$state = state;
        this.$enabled = enabled;
        this.$interactionSource = interactionSource;
        this.$onClick = onClick;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        p_2 receiver = (p_2) obj;
        q_2 composer = (q_2) obj2;
        ((Number) obj3).intValue();
        // Paired with p(false) just before the return.
        composer.b0(-1525724089);
        Object remembered = composer.P();
        if (remembered == l.a) {
            remembered = new A.l();
            composer.m0(remembered);
        }
        A.l source = (A.l) remembered;
        p_2 result = h0_2.a(m_2.b, source, this.$onStateChange).d(new TriStateToggleItem(this.$state, source, null, this.$enabled, this.$interactionSource, this.$onClick));
        composer.p(false);
        return result;
    }
}
