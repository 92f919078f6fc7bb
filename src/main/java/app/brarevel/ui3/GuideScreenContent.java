/*
 * Three composable bodies, chosen by variant. Variants 0 and 1 pass the captured flags,
 * PlayerSettingsState and callbacks to PlayerOverlays.SyncOffsetDialog with identical arguments.
 * Variant 2, set by the nine-argument constructor, wraps an ActionSheetContent in a card drawn
 * through d4.M_2.f. The toggles, theme and onDispose fields are typed Object and hold different
 * values per constructor, so g casts them according to variant.
 */
package app.brarevel.ui3;

import app.playback.PlayerSettingsState;
import app.brarevel.search.ActionSheetContent;
import palette.ColorTokens;

public final class GuideScreenContent implements b8.e_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final b8.a_2 content;
    public final boolean currentToggles;
    public final b8.a_2 isLoading;
    public final boolean item;
    public final b8.a_2 onDismiss;
    public final Object onDispose;
    public final b8.a_2 playerState;
    public final Object theme;
    public final Object toggles;

    /**
     * Builds variant 2. theme holds the string, toggles the focus requester and onDispose the d0.X
     * state, and all of them are passed on to ActionSheetContent.
     */
    public GuideScreenContent(String str, b8.a_2 voidAction, boolean z, b8.a_2 voidAction2, w0.y_2 focusRequester, b8.a_2 voidAction3, b8.a_2 voidAction4, boolean z2, d0.X mutableState) {
        this.variant = 2;
        this.theme = str;
        this.isLoading = voidAction;
        this.currentToggles = z;
        this.content = voidAction2;
        this.toggles = focusRequester;
        this.onDismiss = voidAction3;
        this.playerState = voidAction4;
        this.item = z2;
        this.onDispose = mutableState;
    }

    /**
     * The last int becomes variant and must be 0 or 1. A value of 2 would send g to the card
     * branch, whose cast of theme to String would throw on the stored PlayerSettingsState.
     */
    public GuideScreenContent(boolean z, PlayerSettingsState playerSettingsState, boolean z2, b8.a_2 voidAction, b8.c_2 function1, b8.a_2 voidAction2, b8.a_2 voidAction3, b8.a_2 voidAction4, b8.a_2 voidAction5, int i, int i2) {
        this.variant = i2;
        this.currentToggles = z;
        this.theme = playerSettingsState;
        this.item = z2;
        this.isLoading = voidAction;
        this.onDispose = function1;
        this.content = voidAction2;
        this.onDismiss = voidAction3;
        this.playerState = voidAction4;
        this.toggles = voidAction5;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        M7.A_2 unit = M7.A_2.a;
        // The three Object fields are read once here so that every branch can cast the same locals
        // to the type its constructor stored.
        Object obj4 = this.toggles;
        Object obj3 = this.theme;
        Object obj5 = this.onDispose;
        switch (this.variant) {
            case 0:
                d0.q_2 composer = (d0.q_2) obj;
                ((Integer) obj2).getClass();
                int K = d0.r_2.K(1);
                b8.a_2 voidAction = this.playerState;
                b8.a_2 voidAction2 = (b8.a_2) obj4;
                // Argument order differs from field order: onDispose, cast to b8.c_2, goes in
                // fifth, and toggles, cast to b8.a_2, goes just before the composer.
                PlayerOverlays.SyncOffsetDialog(this.currentToggles, (PlayerSettingsState) obj3, this.item, this.isLoading, (b8.c_2) obj5, this.content, this.onDismiss, voidAction, voidAction2, composer, K);
                return unit;
            case 1:
                d0.q_2 composer2 = (d0.q_2) obj;
                ((Integer) obj2).getClass();
                int K2 = d0.r_2.K(1);
                b8.a_2 voidAction3 = this.playerState;
                b8.a_2 voidAction4 = (b8.a_2) obj4;
                PlayerOverlays.SyncOffsetDialog(this.currentToggles, (PlayerSettingsState) obj3, this.item, this.isLoading, (b8.c_2) obj5, this.content, this.onDismiss, voidAction3, voidAction4, composer2, K2);
                return unit;
            default:
                d0.q_2 composer3 = (d0.q_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The card is emitted only when the composer's S check on the flag bits passes;
                // otherwise V is called.
                if (composer3.S(1 & intValue, (intValue & 3) != 2)) {
                    J.e_2 shape = J.f_2.a(20);
                    d4.c_2 cardDefaults = d4.K_2.a;
                    d4.J_2 cardColors = d4.K_2.a(6, 2, ColorTokens.cardContainer, composer3);
                    r0.p_2 v = C.c_2.v(C.v0_2.p(r0.m_2.b, 360), 16);
                    // A new ActionSheetContent is created on each pass through this branch, with
                    // no composer caching. l0.h_2.d then wraps it together with a fixed int before
                    // the card receives it.
                    ActionSheetContent actionSheetContent = new ActionSheetContent((String) obj3, this.isLoading, this.currentToggles, this.content, (w0.y_2) obj4, this.onDismiss, this.playerState, this.item, (d0.X) obj5);
                    d4.M_2.f(v, shape, cardColors, null, l0.h_2.d(1199326547, actionSheetContent, composer3), composer3, 50);
                } else {
                    composer3.V();
                }
                return unit;
        }
    }
}
