package app.brarevel.ui3;

import app.playback.PlayerSettingsState;
import app.brarevel.search.ActionSheetContent;
import app.brarevel.ui.theme.AppColorsKt;

/**
 * Variants 0 and 1 forward to the sync offset dialog; variant 2 renders an action sheet card.
 */
public final class GuideScreenContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final kotlin.jvm.functions.Function0 content;
    public final boolean currentToggles;
    public final kotlin.jvm.functions.Function0 isLoading;
    public final boolean item;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final Object onDispose;
    public final kotlin.jvm.functions.Function0 playerState;
    public final Object theme;
    public final Object toggles;

    /**
     * Variant 2 constructor: the Object fields hold a string, focus requester and mutable state,
     * cast back in the default branch.
     */
    public GuideScreenContent(String str, kotlin.jvm.functions.Function0 voidAction, boolean z, kotlin.jvm.functions.Function0 voidAction2, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.jvm.functions.Function0 voidAction3, kotlin.jvm.functions.Function0 voidAction4, boolean z2, androidx.compose.runtime.MutableState mutableState) {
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
     * The last argument selects the variant; the Object fields hold the settings state, a callback
     * and an action.
     */
    public GuideScreenContent(boolean z, PlayerSettingsState playerSettingsState, boolean z2, kotlin.jvm.functions.Function0 voidAction, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 voidAction2, kotlin.jvm.functions.Function0 voidAction3, kotlin.jvm.functions.Function0 voidAction4, kotlin.jvm.functions.Function0 voidAction5, int i, int i2) {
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
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj4 = this.toggles;
        Object obj3 = this.theme;
        Object obj5 = this.onDispose;
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int K = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                kotlin.jvm.functions.Function0 voidAction = this.playerState;
                kotlin.jvm.functions.Function0 voidAction2 = (kotlin.jvm.functions.Function0) obj4;
                PlayerOverlays.SyncOffsetDialog(this.currentToggles, (PlayerSettingsState) obj3, this.item, this.isLoading, (kotlin.jvm.functions.Function1) obj5, this.content, this.onDismiss, voidAction, voidAction2, composer, K);
                return unit;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int K2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                kotlin.jvm.functions.Function0 voidAction3 = this.playerState;
                kotlin.jvm.functions.Function0 voidAction4 = (kotlin.jvm.functions.Function0) obj4;
                PlayerOverlays.SyncOffsetDialog(this.currentToggles, (PlayerSettingsState) obj3, this.item, this.isLoading, (kotlin.jvm.functions.Function1) obj5, this.content, this.onDismiss, voidAction3, voidAction4, composer2, K2);
                return unit;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Rendering is skipped when inputs are unchanged and the bit-1 flag is clear.
                if (((intValue & 3) != 2 || !composer3.getSkipping())) {
                    J.e_2 shape = J.f_2.a(20);
                    d4.c_2 cardDefaults = d4.K_2.a;
                    d4.J_2 cardColors = d4.K_2.a(6, 2, AppColorsKt.CARD_BACKGROUND, composer3);
                    // Card is 360 wide with padding 16; its content is a remembered composable
                    // lambda keyed by a fixed group key.
                    androidx.compose.ui.Modifier v = C.c_2.v(C.v0_2.p(androidx.compose.ui.Modifier.Companion, 360), 16);
                    ActionSheetContent actionSheetContent = new ActionSheetContent((String) obj3, this.isLoading, this.currentToggles, this.content, (androidx.compose.ui.focus.FocusRequester) obj4, this.onDismiss, this.playerState, this.item, (androidx.compose.runtime.MutableState) obj5);
                    d4.M_2.f(v, shape, cardColors, null, l0.h_2.d(1199326547, actionSheetContent, composer3), composer3, 50);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
