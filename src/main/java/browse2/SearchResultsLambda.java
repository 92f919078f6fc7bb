/*
 * Supplies two composable bodies, selected by kind, that share one item list and one action
 * callback. Kind 0 sizes a lazy list inside BoxWithConstraints and fills it with a kind-0
 * DispatchLambda. That lambda is remembered in the composer until the items or onAction change.
 * Any other kind lays out a padded column holding a title, a summary of the items, and a row with
 * one action button that calls onAction.
 */
package browse2;

import C.p0_2;
import C.r0_2;
import C.v0_2;

import c1.P_2;

import common.StringResources;

import d0.e1_2;
import d0.m0_2;

import d4.e0_2;
import d4.f0_2;
import d4.g0_2;

import device.DeviceLayout;

import home.ActionButtons;

import java.util.List;

import theme.Palette;

public final class SearchResultsLambda implements b8.f_2 {
    public final int kind;
    public final List items;
    public final b8.a_2 onAction;

    public SearchResultsLambda(List list, b8.a_2 onAction, int kind) {
        this.kind = kind;
        items = list;
        this.onAction = onAction;
    }

    @Override
    public final Object e(Object receiver, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    C.v_2 scope = (C.v_2) receiver;
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changed = (Integer) changedArg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
                    // When the caller supplied no change bits for scope, they are derived from
                    // composer.f(scope) as 4 or 2.
                    if ((changed & 6) == 0) {
                        changed |= composer.f(scope) ? 4 : 2;
                    }
                    // The body runs only when composer.S allows it. Otherwise composer.V() skips
                    // this group and nothing is emitted.
                    if (composer.S(changed & 1, (changed & 0x13) != 18)) {
                        boolean wideLayout = DeviceLayout.prefersWideLayout(composer);
                        // List width grows with the available width.
                        float listWidth = o1.f_2.b(scope.b(), 700) < 0 ? 300 : !wideLayout && o1.f_2.b(scope.b(), 1280) < 0 ? 360 : 420;
                        r0.p_2 modifier = v0_2.g(r0.m_2.b, listWidth);
                        C.g_2 spacing = C.i.g(8);
                        List items = this.items;
                        boolean itemsChanged = composer.h(items);
                        b8.a_2 onAction = this.onAction;
                        boolean invalid = itemsChanged | composer.f(onAction);
                        Object content = composer.P();
                        // The lambda is rebuilt and stored with m0 only when the items or onAction
                        // changed or the slot still holds d0.l.a. Otherwise the cached lambda is
                        // reused.
                        if (invalid || content == d0.l.a) {
                            content = new DispatchLambda(0, items, onAction);
                            composer.m0(content);
                        }
                        C6.e_2.b(modifier, null, null, spacing, null, null, false, null, (b8.c_2) content, composer, 24576, 494);
                    } else {
                        composer.V();
                    }
                    return M7.A_2.a;
                }
            default:
                {
                    C.t_2 scope = (C.t_2) receiver;
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changed = (Integer) changedArg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$Surface");
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        r0.m_2 base = r0.m_2.b;
                        r0.p_2 padded = C.c_2.w(base, 22, 18);
                        float gap = 12;
                        C.y_2 columnPolicy = C.w_2.a(C.i.g(gap), r0.c_2.y, composer, 6);
                        int columnHash = Long.hashCode(composer.T);
                        m0_2 columnLocals = composer.l();
                        r0.p_2 columnModifier = r0.a_2.c(composer, padded);
                        R0.h_2.h.getClass();
                        R0.f_2 nodeFactory = R0.g_2.b;
                        composer.f0();
                        // composer.S chooses k(nodeFactory) for a new column node and p0()
                        // otherwise. The row below repeats the same choice with the same factory
                        // and setters.
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        R0.e_2 setMeasurePolicy = R0.g_2.f;
                        d0.r_2.H(setMeasurePolicy, composer, columnPolicy);
                        R0.e_2 setLocals = R0.g_2.e;
                        d0.r_2.H(setLocals, composer, columnLocals);
                        Integer hashKey = columnHash;
                        R0.e_2 setHash = R0.g_2.g;
                        d0.r_2.y(composer, hashKey, setHash);
                        R0.d_2 applyHash = R0.g_2.h;
                        d0.r_2.D(composer, applyHash);
                        R0.e_2 setModifier = R0.g_2.d;
                        d0.r_2.H(setModifier, composer, columnModifier);
                        String title = StringResources.getString(2131755256, composer);
                        e1_2 typography = g0_2.a;
                        P_2 titleStyle = ((f0_2) composer.j(typography)).h;
                        e0_2.b(title, null, Palette.primaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65530);
                        // The summary is built from the items, the count 3 and the " | "
                        // separator, and is drawn in the secondary colour below the
                        // primary-coloured title.
                        String summary = N7.o_2.Q0(N7.o_2.d1(this.items, 3), " | ", null, null, null, 62);
                        P_2 summaryStyle = ((f0_2) composer.j(typography)).k;
                        e0_2.b(summary, null, Palette.secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, summaryStyle, composer, 384, 0, 65530);
                        r0_2 rowPolicy = p0_2.a(C.i.g(gap), r0.c_2.v, composer, 6);
                        int rowHash = Long.hashCode(composer.T);
                        m0_2 rowLocals = composer.l();
                        r0.p_2 rowModifier = r0.a_2.c(composer, base);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        d0.r_2.H(setMeasurePolicy, composer, rowPolicy);
                        d0.r_2.H(setLocals, composer, rowLocals);
                        x.g_2.e(rowHash, composer, setHash, composer, applyHash);
                        d0.r_2.H(setModifier, composer, rowModifier);
                        // The button's label comes from a string resource, and the button fires
                        // the same onAction that kind 0 passes into its list rows.
                        ActionButtons.actionButton(StringResources.getString(2131755255, composer), this.onAction, composer, 0);
                        // The two p(true) calls pair with the two f0() calls, closing the row
                        // first and then the column. Their count must stay in step if nodes are
                        // added.
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return M7.A_2.a;
                }
        }
    }
}
