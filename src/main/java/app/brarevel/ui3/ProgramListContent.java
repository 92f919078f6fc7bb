/*
 * Three composable bodies, chosen by variant. Variants 0 and 1 come from the thirteen-argument
 * constructor and pass an ErrorState, three lists, two flags and several callbacks to
 * PlayerOverlays.showTrackSelectionDialog. Variant 2 comes from the eleven-argument constructor.
 * It opens two nested layout nodes, writes the string held in afterFrameNanos as a title, and
 * hands C6.e_2.b a ContentListLambda that is cached in the composer and rebuilt only when a
 * tracked input changes. afterFrameNanos and beforeFrameNanos hold lists in the first form, and a
 * string and a focus requester in the second.
 */
package app.brarevel.ui3;

import java.util.List;

import app.brarevel.playback.ErrorState;
import app.brarevel.playback2.ContentListLambda;
import theme.AppColorsKt;

public final class ProgramListContent implements b8.e_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Object afterFrameNanos;
    public final Object beforeFrameNanos;
    public final b8.a_2 frameNanos;
    public final boolean getValue;
    public final boolean invoke;
    public final List onDispose;
    public final b8.c_2 onFocusEvent;
    public final b8.c_2 onFocusStateJob;
    public final b8.c_2 onRestoreState;
    public final b8.a_2 onSave;
    public final ErrorState state;

    /**
     * i2 becomes variant and must be 0 or 1. Variant 2 casts afterFrameNanos to String and
     * beforeFrameNanos to a focus requester, which would fail on the lists stored here.
     */
    public ProgramListContent(ErrorState errorState, List list, List list2, List list3, boolean z, boolean z2, b8.a_2 voidAction, b8.c_2 function1, b8.c_2 function12, b8.c_2 function13, b8.a_2 voidAction2, int i, int i2) {
        this.variant = i2;
        this.state = errorState;
        this.onDispose = list;
        this.afterFrameNanos = list2;
        this.beforeFrameNanos = list3;
        this.getValue = z;
        this.invoke = z2;
        this.frameNanos = voidAction;
        this.onFocusEvent = function1;
        this.onFocusStateJob = function12;
        this.onRestoreState = function13;
        this.onSave = voidAction2;
    }

    /**
     * Fixes variant 2. afterFrameNanos holds the title string and beforeFrameNanos the focus
     * requester, and the list in onDispose feeds the item builder.
     */
    public ProgramListContent(b8.a_2 voidAction, String str, ErrorState errorState, List list, boolean z, b8.c_2 function1, w0.y_2 focusRequester, b8.c_2 function12, b8.c_2 function13, boolean z2, b8.a_2 voidAction2) {
        this.variant = 2;
        this.frameNanos = voidAction;
        this.afterFrameNanos = str;
        this.state = errorState;
        this.onDispose = list;
        this.getValue = z;
        this.onFocusEvent = function1;
        this.beforeFrameNanos = focusRequester;
        this.onFocusStateJob = function12;
        this.onRestoreState = function13;
        this.invoke = z2;
        this.onSave = voidAction2;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                d0.q_2 composer = (d0.q_2) obj;
                ((Integer) obj2).getClass();
                // The flags come from d0.r_2.K(1572865). The Integer argument is only
                // type-checked.
                int K = d0.r_2.K(1572865);
                b8.c_2 function1 = this.onRestoreState;
                b8.a_2 voidAction = this.onSave;
                PlayerOverlays.showTrackSelectionDialog(this.state, this.onDispose, (List) this.afterFrameNanos, (List) this.beforeFrameNanos, this.getValue, this.invoke, this.frameNanos, this.onFocusEvent, this.onFocusStateJob, function1, voidAction, composer, K);
                return M7.A_2.a;
            case 1:
                d0.q_2 composer2 = (d0.q_2) obj;
                ((Integer) obj2).getClass();
                int K2 = d0.r_2.K(1572865);
                b8.c_2 function12 = this.onRestoreState;
                b8.a_2 voidAction2 = this.onSave;
                PlayerOverlays.showTrackSelectionDialog(this.state, this.onDispose, (List) this.afterFrameNanos, (List) this.beforeFrameNanos, this.getValue, this.invoke, this.frameNanos, this.onFocusEvent, this.onFocusStateJob, function12, voidAction2, composer2, K2);
                return M7.A_2.a;
            default:
                d0.q_2 composer3 = (d0.q_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // Nothing below runs unless the composer's S check on the low flag bits passes;
                // otherwise V is called.
                if (composer3.S(intValue & 1, (intValue & 3) != 2)) {
                    r0.m_2 modifierCompanion = r0.m_2.b;
                    r0.p_2 background = w.v_2.g(C.v0_2.c, y0.q_2.b(0.8F, y0.q_2.b), y0.x_2.b);
                    b8.a_2 voidAction3 = this.frameNanos;
                    r0.p_2 clickable = w.v_2.m(15, voidAction3, null, background, false);
                    P0.Q_2 boxPolicy = C.q_2.d(r0.c_2.q, false);
                    int K3 = Long.hashCode(composer3.T);
                    d0.m0_2 l = composer3.l();
                    r0.p_2 c = r0.a_2.c(composer3, clickable);
                    R0.h_2.h.getClass();
                    R0.f_2 nodeFactory = R0.g_2.b;
                    composer3.f0();
                    if (composer3.S) {
                        composer3.k(nodeFactory);
                    } else {
                        composer3.p0();
                    }
                    R0.e_2 composeSetter = R0.g_2.f;
                    d0.r_2.H(composeSetter, composer3, boxPolicy);
                    R0.e_2 composeSetter2 = R0.g_2.e;
                    d0.r_2.H(composeSetter2, composer3, l);
                    R0.e_2 composeSetter3 = R0.g_2.g;
                    d0.r_2.y(composer3, K3, composeSetter3);
                    R0.d_2 composeUpdater = R0.g_2.h;
                    d0.r_2.D(composer3, composeUpdater);
                    R0.e_2 composeSetter4 = R0.g_2.d;
                    d0.r_2.H(composeSetter4, composer3, c);
                    // The inner node's modifier chain takes the values 300 and 400, the
                    // dialogBackground colour, the shape from J.f_2.a(12) and a final 24.
                    // GuideHeaderContent builds the same chain with 340 and 460.
                    r0.p_2 v = C.c_2.v(w.v_2.g(C.v0_2.q(modifierCompanion, 300, 400), AppColorsKt.dialogBackground, J.f_2.a(12)), 24);
                    // The trackListSemantics value is stored on first use, when P returns the
                    // empty marker, and read back on later passes.
                    Object semantics = composer3.P();
                    d0.e_2 empty = d0.l.a;
                    if (semantics == empty) {
                        semantics = SemanticsLambdas.trackListSemantics;
                        composer3.m0(semantics);
                    }
                    r0.p_2 e2 = J0.c_2.e(v, (b8.c_2) semantics);
                    C.y_2 a2 = C.w_2.a(C.i.c, r0.c_2.y, composer3, 0);
                    int K4 = Long.hashCode(composer3.T);
                    d0.m0_2 l2 = composer3.l();
                    r0.p_2 c2 = r0.a_2.c(composer3, e2);
                    composer3.f0();
                    if (composer3.S) {
                        composer3.k(nodeFactory);
                    } else {
                        composer3.p0();
                    }
                    d0.r_2.H(composeSetter, composer3, a2);
                    d0.r_2.H(composeSetter2, composer3, l2);
                    x.g_2.e(K4, composer3, composeSetter3, composer3, composeUpdater);
                    d0.r_2.H(composeSetter4, composer3, c2);
                    c1.P_2 titleStyle = ((d4.f0_2) composer3.j(d4.g0_2.a)).g;
                    long titleColor = y0.q_2.c;
                    r0.p_2 titlePadding = C.c_2.z(modifierCompanion, 0.0F, 0.0F, 0.0F, 16, 7);
                    d4.e0_2.b((String) this.afterFrameNanos, titlePadding, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer3, 432, 0, 65528);
                    C.g_2 g = C.i.g(8);
                    ErrorState errorState = this.state;
                    // The ErrorState is compared by ordinal, with null mapped to -1, so ordinal is
                    // never called on null. A null state gives d(-1), and a constant with ordinal
                    // 2 gives d(2).
                    boolean d = composer3.d(errorState == null ? -1 : errorState.ordinal());
                    List list = this.onDispose;
                    // h tracks the list, g the two booleans, and f the callbacks and the focus
                    // requester. Their results are ORed, so one changed input is enough to force a
                    // rebuild.
                    boolean h = d | composer3.h(list);
                    boolean z = this.getValue;
                    boolean g2 = h | composer3.g(z);
                    b8.c_2 function13 = this.onFocusEvent;
                    boolean f2 = g2 | composer3.f(function13) | composer3.f(voidAction3);
                    w0.y_2 focusRequester = (w0.y_2) this.beforeFrameNanos;
                    boolean f3 = f2 | composer3.f(focusRequester);
                    b8.c_2 function14 = this.onFocusStateJob;
                    boolean f4 = f3 | composer3.f(function14);
                    b8.c_2 function15 = this.onRestoreState;
                    boolean f5 = f4 | composer3.f(function15);
                    boolean z2 = this.invoke;
                    boolean g3 = f5 | composer3.g(z2);
                    b8.a_2 voidAction4 = this.onSave;
                    boolean f6 = g3 | composer3.f(voidAction4);
                    Object listContent = composer3.P();
                    // The builder is rebuilt when a tracked input changed or nothing is cached
                    // yet. Its constructor takes invoke (z2) before getValue (z), which is the
                    // reverse of the field order.
                    if (f6 || listContent == empty) {
                        ContentListLambda contentListLambda = new ContentListLambda(errorState, list, z2, z, function13, voidAction3, focusRequester, function14, function15, voidAction4);
                        composer3.m0(contentListLambda);
                        listContent = contentListLambda;
                    }
                    C6.e_2.b(null, null, null, g, null, null, false, null, (b8.c_2) listContent, composer3, 24576, 495);
                    // There are two p(true) calls, as many as the f0 node sequences above. Keep
                    // them equal if a node is added or removed.
                    composer3.p(true);
                    composer3.p(true);
                } else {
                    composer3.V();
                }
                return M7.A_2.a;
        }
    }
}
