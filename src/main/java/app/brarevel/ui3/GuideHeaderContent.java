/*
 * Two composable bodies share this class, and the constructor used decides which one runs. The
 * eleven-argument constructor sets variant 0, which opens two nested layout nodes, writes a title
 * and a formatted line, and passes a list builder to C6.e_2.b; the builder is a
 * DetailLazyListContent cached in the composer. The twelve-argument constructor sets variant 1,
 * which forwards its strings, function values, content and currentToggles to
 * ProviderInputKinds.providerInputForm. Several fields have broad types such as Object and M7.e_2
 * because each constructor stores different kinds of value in them, and g casts them back
 * according to variant.
 */
package app.brarevel.ui3;

import app.playback.StringResources;
import app.playback.PlayerSettingsState;
import app.brarevel.sync4.ProviderInputKinds;
import theme.AppColorsKt;

public final class GuideHeaderContent implements b8.e_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final b8.a_2 content;
    public final boolean currentToggles;
    public final b8.c_2 item;
    public final String isLoading;
    public final String onCancel;
    public final Object onDispose;
    public final Object onDismiss;
    public final Object onRetry;
    public final M7.e_2 playerState;
    public final Object theme;
    public final M7.e_2 toggles;

    /**
     * Fixes variant 1. Strings and function values alternate, and they land in fields whose names
     * do not match their roles: str3 goes to onDismiss and function14 to theme. g reads them back
     * by position.
     */
    public GuideHeaderContent(String str, b8.c_2 function1, String str2, b8.c_2 function12, String str3, b8.c_2 function13, String str4, b8.c_2 function14, String str5, b8.a_2 voidAction, boolean z, int i) {
        this.variant = 1;
        this.isLoading = str;
        this.item = function1;
        this.onCancel = str2;
        this.playerState = function12;
        this.onDismiss = str3;
        this.toggles = function13;
        this.onRetry = str4;
        this.theme = function14;
        this.onDispose = str5;
        this.content = voidAction;
        this.currentToggles = z;
    }

    /**
     * Fixes variant 0. theme holds the PlayerSettingsState and onDispose holds the focus
     * requester, and g casts both back from Object.
     */
    public GuideHeaderContent(b8.a_2 voidAction, String str, String str2, b8.c_2 function1, PlayerSettingsState playerSettingsState, b8.a_2 voidAction2, boolean z, b8.a_2 voidAction3, b8.a_2 voidAction4, b8.a_2 voidAction5, w0.y_2 focusRequester) {
        this.variant = 0;
        this.content = voidAction;
        this.isLoading = str;
        this.onCancel = str2;
        this.item = function1;
        this.theme = playerSettingsState;
        this.playerState = voidAction2;
        this.currentToggles = z;
        this.onDismiss = voidAction3;
        this.toggles = voidAction4;
        this.onRetry = voidAction5;
        this.onDispose = focusRequester;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                d0.q_2 composer = (d0.q_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The UI is built only when the composer's S check passes; it is given the low
                // flag bit and whether the two low bits differ from 2. Otherwise the else branch
                // calls V instead.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    r0.m_2 modifierCompanion = r0.m_2.b;
                    r0.p_2 background = w.v_2.g(C.v0_2.c, y0.q_2.b(0.8F, y0.q_2.b), y0.x_2.b);
                    b8.a_2 voidAction = this.content;
                    r0.p_2 clickable = w.v_2.m(15, voidAction, null, background, false);
                    P0.Q_2 boxPolicy = C.q_2.d(r0.c_2.q, false);
                    int K = Long.hashCode(composer.T);
                    d0.m0_2 l = composer.l();
                    r0.p_2 c = r0.a_2.c(composer, clickable);
                    R0.h_2.h.getClass();
                    R0.f_2 nodeFactory = R0.g_2.b;
                    // This opening sequence (f0, then k with the node factory when the composer's
                    // S field is set or p0 otherwise, then the setter calls) is repeated for the
                    // inner node below. It is matched by the two p(true) calls after the list.
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    R0.e_2 composeSetter = R0.g_2.f;
                    d0.r_2.H(composeSetter, composer, boxPolicy);
                    R0.e_2 composeSetter2 = R0.g_2.e;
                    d0.r_2.H(composeSetter2, composer, l);
                    R0.e_2 composeSetter3 = R0.g_2.g;
                    d0.r_2.y(composer, K, composeSetter3);
                    R0.d_2 composeUpdater = R0.g_2.h;
                    d0.r_2.D(composer, composeUpdater);
                    R0.e_2 composeSetter4 = R0.g_2.d;
                    d0.r_2.H(composeSetter4, composer, c);
                    r0.p_2 v = C.c_2.v(w.v_2.g(C.v0_2.q(modifierCompanion, 340, 460), AppColorsKt.dialogBackground, J.f_2.a(12)), 24);
                    // P returns the empty marker only on first use. The semantics lambda is stored
                    // with m0 then and read back on later passes, so the same optionsListSemantics
                    // value is passed each time.
                    Object semantics = composer.P();
                    d0.e_2 empty = d0.l.a;
                    if (semantics == empty) {
                        semantics = SemanticsLambdas.optionsListSemantics;
                        composer.m0(semantics);
                    }
                    r0.p_2 e2 = J0.c_2.e(v, (b8.c_2) semantics);
                    C.y_2 a2 = C.w_2.a(C.i.c, r0.c_2.y, composer, 0);
                    int K2 = Long.hashCode(composer.T);
                    d0.m0_2 l2 = composer.l();
                    r0.p_2 c2 = r0.a_2.c(composer, e2);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    d0.r_2.H(composeSetter, composer, a2);
                    d0.r_2.H(composeSetter2, composer, l2);
                    x.g_2.e(K2, composer, composeSetter3, composer, composeUpdater);
                    d0.r_2.H(composeSetter4, composer, c2);
                    // The title comes from a string resource. The following line formats another
                    // resource with isLoading and onCancel as its two arguments.
                    String G = StringResources.getString(2131755914, composer);
                    d0.e1_2 typographyLocal = d4.g0_2.a;
                    c1.P_2 titleStyle = ((d4.f0_2) composer.j(typographyLocal)).g;
                    d4.e0_2.b(G, null, y0.q_2.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65530);
                    String H = StringResources.formatString(2131755916, new Object[]{this.isLoading, this.onCancel}, composer);
                    c1.P_2 bodyStyle = ((d4.f0_2) composer.j(typographyLocal)).l_2;
                    long j2 = AppColorsKt.secondaryText;
                    d4.e0_2.b(H, C.c_2.z(modifierCompanion, 0.0F, 6, 0.0F, 16, 5), j2, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 432, 0, 65528);
                    C.g_2 g = C.i.g(8);
                    b8.c_2 function1 = this.item;
                    // Each f or g result from the composer is ORed into one flag over the captured
                    // values the list builder uses. If any of them reports true, or nothing is
                    // cached yet, a new DetailLazyListContent is built and stored with m0.
                    // Otherwise the cached instance is reused.
                    boolean f = composer.f(function1);
                    PlayerSettingsState playerSettingsState = (PlayerSettingsState) this.theme;
                    boolean f2 = f | composer.f(playerSettingsState);
                    b8.a_2 voidAction2 = (b8.a_2) this.playerState;
                    boolean f3 = f2 | composer.f(voidAction2);
                    boolean z = this.currentToggles;
                    boolean g2 = f3 | composer.g(z);
                    b8.a_2 voidAction3 = (b8.a_2) this.onDismiss;
                    boolean f4 = g2 | composer.f(voidAction3) | composer.f(voidAction);
                    b8.a_2 voidAction4 = (b8.a_2) this.toggles;
                    boolean f5 = f4 | composer.f(voidAction4);
                    b8.a_2 voidAction5 = (b8.a_2) this.onRetry;
                    boolean f6 = f5 | composer.f(voidAction5);
                    Object listContent = composer.P();
                    if (f6 || listContent == empty) {
                        // The builder's constructor takes currentToggles and the
                        // PlayerSettingsState first and the focus requester from onDispose fourth,
                        // which is not the order of the checks above.
                        DetailLazyListContent detailLazyListContent = new DetailLazyListContent(z, playerSettingsState, function1, (w0.y_2) this.onDispose, voidAction2, voidAction3, voidAction, voidAction4, voidAction5);
                        composer.m0(detailLazyListContent);
                        listContent = detailLazyListContent;
                    }
                    // Only the spacing value, the cached builder and two fixed ints are supplied,
                    // and the remaining parameters are null or false.
                    C6.e_2.b(null, null, null, g, null, null, false, null, (b8.c_2) listContent, composer, 24576, 495);
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return M7.A_2.a;
            default:
                d0.q_2 composer2 = (d0.q_2) obj;
                ((Integer) obj2).getClass();
                // The flags come from d0.r_2.K(1), not from obj2, whose value is ignored after the
                // Integer cast.
                int K3 = d0.r_2.K(1);
                b8.a_2 voidAction6 = this.content;
                boolean z2 = this.currentToggles;
                // Arguments are read by position, alternating string and function, exactly as the
                // twelve-argument constructor stored them. Reordering either side would still
                // compile but would mismatch the form's inputs.
                ProviderInputKinds.providerInputForm(this.isLoading, this.item, this.onCancel, (b8.c_2) this.playerState, (String) this.onDismiss, (b8.c_2) this.toggles, (String) this.onRetry, (b8.c_2) this.theme, (String) this.onDispose, voidAction6, z2, composer2, K3);
                return M7.A_2.a;
        }
    }
}
