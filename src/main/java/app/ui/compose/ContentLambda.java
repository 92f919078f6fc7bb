/*
 * Captures up to four objects and an int, and on each call to g runs the body its kind picks. Kind
 * 0 forwards to invoke4 on a RestartableLambda, and kind 1 forwards to y0_2.a. Kind 2, set only by
 * the constructor taking a List, emits a clickable backdrop holding a panel with a title and an
 * EpisodeListContent list. Kinds 0 and 1 ignore g's second argument and derive their int from
 * number, while the kind 2 body reads its flags from that argument.
 */
package app.ui.compose;

import C.v0_2;
import C.w_2;

import M7.A_2;

import P0.Q_2;

import text.P_2;

import d0.m0_2;
import d0.q_2;
import d0.r_2;

import d4.e0_2;
import d4.f0_2;
import d4.g0_2;

import app.brarevel.ui3.EpisodeListContent;
import app.brarevel.ui3.KeyEventFilter;

import java.util.List;

import r0.p_2;

import theme.AppColorsKt;

import u.r0_2;
import u.u0_2;
import u.y0_2;

import w.v_2;

import w0.y_2;

import y0.x_2;

/** Shared two-argument lambda; {@link #kind} selects which body runs. */
public final class ContentLambda implements b8.e_2 {
    public final int kind;
    public final Object receiver;
    public final Object first;
    public final Object second;
    /**
     * For kind 2 this goes to EpisodeListContent and is compared through composer.d; for kinds 0
     * and 1 it seeds the int passed on.
     */
    public final int number;
    public final Object third;
    public final Object fourth;

    /**
     * Kind 2 has no case label in g and runs through the default branch.
     */
    public ContentLambda(b8.a_2 receiver, String first, List second, int number, b8.c_2 third, y_2 fourth) {
        kind = 2;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
        this.fourth = fourth;
    }

    public ContentLambda(RestartableLambda receiver, Object first, Object second, Object third, Object fourth, int number) {
        kind = 0;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.number = number;
    }

    public ContentLambda(u0_2 receiver, r0_2 third, Object first, Object second, u.y_2 fourth, int number) {
        kind = 1;
        this.receiver = receiver;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.number = number;
    }

    @Override
    public final Object g(Object rawComposer, Object rawChanged) {
        switch (kind) {
            case 0:
                {
                    q_2 composer = (q_2) rawComposer;
                    ((Integer) rawChanged).intValue();
                    // The int passed on is r_2.K of number with bit 0 then set; rawChanged is only
                    // unboxed.
                    int changed = r_2.K(this.number) | 1;
                    ((RestartableLambda) receiver).invoke4(first, this.second, this.third, fourth, composer, changed);
                    return A_2.a;
                }
            case 1:
                {
                    q_2 composer = (q_2) rawComposer;
                    ((Integer) rawChanged).intValue();
                    // Bit 0 is set on number before r_2.K here, the reverse order of kind 0.
                    int changed = r_2.K(this.number | 1);
                    y0_2.a((u0_2) receiver, (r0_2) this.third, first, this.second, (u.y_2) fourth, composer, changed);
                    return A_2.a;
                }
            default:
                {
                    q_2 composer = (q_2) rawComposer;
                    int changed = (Integer) rawChanged;
                    // Bits 0 and 1 of the incoming int go to composer.S; when it returns false
                    // nothing is built and composer.V() runs instead.
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        r0.m_2 modifier = r0.m_2.b;
                        p_2 backdrop = v_2.g(v0_2.c, y0.q_2.b(0.8F, y0.q_2.b), x_2.b);
                        // The receiver goes into v_2.m with the backdrop, and the result becomes
                        // the outer box's modifier through r0.a_2.c.
                        p_2 clickableBackdrop = v_2.m(15, (b8.a_2) receiver, null, backdrop, false);
                        Q_2 boxPolicy = C.q_2.d(r0.c_2.q, false);
                        // The hash of composer.T and the locals from composer.l() are read here
                        // and written into the box by the setters below.
                        int boxKeyHash = Long.hashCode(composer.T);
                        m0_2 boxLocals = composer.l();
                        p_2 boxModifier = r0.a_2.c(composer, clickableBackdrop);
                        R0.h_2.h.getClass();
                        R0.f_2 nodeFactory = R0.g_2.b;
                        // composer.S picks the branch: when it is set, k gets the node factory,
                        // otherwise p0 runs; both paths then apply the policy, locals, hash,
                        // updater and modifier setters in this order.
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        R0.e_2 policySetter = R0.g_2.f;
                        r_2.H(policySetter, composer, boxPolicy);
                        R0.e_2 localsSetter = R0.g_2.e;
                        r_2.H(localsSetter, composer, boxLocals);
                        Integer boxKey = boxKeyHash;
                        R0.e_2 hashSetter = R0.g_2.g;
                        r_2.y(composer, boxKey, hashSetter);
                        R0.d_2 nodeUpdater = R0.g_2.h;
                        r_2.D(composer, nodeUpdater);
                        R0.e_2 modifierSetter = R0.g_2.d;
                        r_2.H(modifierSetter, composer, boxModifier);
                        p_2 panel = C.c_2.v(v_2.g(v0_2.q(modifier, 300, 420), AppColorsKt.PANEL_BACKGROUND, J.f_2.a(12)), 24);
                        // When the slot read by P() still holds the d0.l.a sentinel, KEY_HANDLER
                        // is stored with m0; otherwise whatever P() returned is used as is.
                        Object keyHandler = composer.P();
                        d0.e_2 empty = d0.l.a;
                        if (keyHandler == empty) {
                            keyHandler = KeyEventFilter.KEY_HANDLER;
                            composer.m0(keyHandler);
                        }
                        p_2 panelWithKeys = J0.c_2.e(panel, (b8.c_2) keyHandler);
                        // The column repeats the box's node sequence, with x.g_2.e taking the
                        // place of the hash setter and updater calls.
                        C.y_2 columnPolicy = w_2.a(C.i.c, r0.c_2.y, composer, 0);
                        int columnKeyHash = Long.hashCode(composer.T);
                        m0_2 columnLocals = composer.l();
                        p_2 columnModifier = r0.a_2.c(composer, panelWithKeys);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        r_2.H(policySetter, composer, columnPolicy);
                        r_2.H(localsSetter, composer, columnLocals);
                        x.g_2.e(columnKeyHash, composer, hashSetter, composer, nodeUpdater);
                        r_2.H(modifierSetter, composer, columnModifier);
                        // The title text is first; its style is field g of the f0_2 object that
                        // composer.j returns for g0_2.a.
                        P_2 titleStyle = ((f0_2) composer.j(g0_2.a)).g;
                        long titleColor = y0.q_2.c;
                        p_2 titleModifier = C.c_2.z(modifier, 0.0F, 0.0F, 0.0F, 16, 7);
                        e0_2.b((String) first, titleModifier, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 432, 0, 65528);
                        C.g_2 spacing = C.i.g(8);
                        List items = (List) this.second;
                        // Each of composer.h, composer.d and composer.f is called for its input
                        // without short-circuiting, since | rather than || joins them.
                        boolean itemsChanged = composer.h(items);
                        int selected = this.number;
                        boolean inputsChanged = itemsChanged | composer.d(selected);
                        b8.c_2 onSelect = (b8.c_2) this.third;
                        boolean anyChanged = inputsChanged | composer.f(onSelect);
                        Object listContent = composer.P();
                        // Rebuild the list content only when one of its inputs changed.
                        if (anyChanged || listContent == empty) {
                            listContent = new EpisodeListContent(items, selected, onSelect, (y_2) fourth);
                            composer.m0(listContent);
                        }
                        C6.e_2.b(null, null, null, spacing, null, null, false, null, (b8.c_2) listContent, composer, 24576, 495);
                        // Two p(true) calls, matching the two f0 calls made for the box and the
                        // column.
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return A_2.a;
                }
        }
    }
}
