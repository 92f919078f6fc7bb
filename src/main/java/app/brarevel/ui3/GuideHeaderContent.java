package app.brarevel.ui3;

import app.playback.StringResources;
import app.playback.PlayerSettingsState;
import app.brarevel.sync4.ProviderInputKinds;
import app.brarevel.ui.theme.AppColorsKt;

/**
 * Variant 0 draws an options dialog over a dimmed backdrop; variant 1 forwards to the provider
 * input form.
 */
public final class GuideHeaderContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final kotlin.jvm.functions.Function0 content;
    public final boolean currentToggles;
    public final kotlin.jvm.functions.Function1 item;
    public final String isLoading;
    public final String onCancel;
    public final Object onDispose;
    public final Object onDismiss;
    public final Object onRetry;
    public final M7.e_2 playerState;
    public final Object theme;
    public final M7.e_2 toggles;

    /**
     * Variant 1 constructor: string and callback pairs alternate in the Object and M7.e_2 fields;
     * the trailing int is not stored.
     */
    public GuideHeaderContent(String str, kotlin.jvm.functions.Function1 function1, String str2, kotlin.jvm.functions.Function1 function12, String str3, kotlin.jvm.functions.Function1 function13, String str4, kotlin.jvm.functions.Function1 function14, String str5, kotlin.jvm.functions.Function0 voidAction, boolean z, int i) {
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
     * Variant 0 constructor: the M7.e_2 fields hold actions, so the render path casts them back to
     * kotlin.jvm.functions.Function0.
     */
    public GuideHeaderContent(kotlin.jvm.functions.Function0 voidAction, String str, String str2, kotlin.jvm.functions.Function1 function1, PlayerSettingsState playerSettingsState, kotlin.jvm.functions.Function0 voidAction2, boolean z, kotlin.jvm.functions.Function0 voidAction3, kotlin.jvm.functions.Function0 voidAction4, kotlin.jvm.functions.Function0 voidAction5, androidx.compose.ui.focus.FocusRequester focusRequester) {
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
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.Modifier background = w.v_2.g(C.v0_2.c, y0.q_2.b(0.8F, y0.q_2.b), y0.x_2.b);
                    kotlin.jvm.functions.Function0 voidAction = this.content;
                    // Tapping the dimmed backdrop runs the content action.
                    androidx.compose.ui.Modifier clickable = w.v_2.m(15, voidAction, null, background, false);
                    P0.Q_2 boxPolicy = C.q_2.d(r0.c_2.q, false);
                    int K = composer.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap l = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier c = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, clickable);
                    R0.h_2.h.getClass();
                    R0.f_2 nodeFactory = R0.g_2.b;
                    // Insert a node on first composition, otherwise reuse it, then apply its
                    // setters in this order.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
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
                    // Panel fixed at 340 by 460 with rounded corners and padding 24.
                    androidx.compose.ui.Modifier v = C.c_2.v(w.v_2.g(C.v0_2.q(modifierCompanion, 340, 460), AppColorsKt.PANEL_BACKGROUND, J.f_2.a(12)), 24);
                    Object semantics = composer.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (semantics == empty) {
                        semantics = SemanticsLambdas.optionsListSemantics;
                        composer.updateRememberedValue(semantics);
                    }
                    androidx.compose.ui.Modifier e2 = J0.c_2.e(v, (kotlin.jvm.functions.Function1) semantics);
                    C.y_2 a2 = C.w_2.a(C.i.c, r0.c_2.y, composer, 0);
                    int K2 = composer.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap l2 = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier c2 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, e2);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    d0.r_2.H(composeSetter, composer, a2);
                    d0.r_2.H(composeSetter2, composer, l2);
                    x.g_2.e(K2, composer, composeSetter3, composer, composeUpdater);
                    d0.r_2.H(composeSetter4, composer, c2);
                    String G = StringResources.getString(2131755914, composer);
                    d0.e1_2 typographyLocal = d4.g0_2.a;
                    c1.P_2 titleStyle = ((d4.f0_2) composer.consume(typographyLocal)).g;
                    d4.e0_2.b(G, null, y0.q_2.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65530);
                    // The body text is formatted from two string arguments, inserted in this
                    // order.
                    String H = StringResources.formatString(2131755916, new Object[]{this.isLoading, this.onCancel}, composer);
                    c1.P_2 bodyStyle = ((d4.f0_2) composer.consume(typographyLocal)).l_2;
                    long j2 = AppColorsKt.TEXT_SECONDARY;
                    d4.e0_2.b(H, C.c_2.z(modifierCompanion, 0.0F, 6, 0.0F, 16, 5), j2, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 432, 0, 65528);
                    C.g_2 g = C.i.g(8);
                    kotlin.jvm.functions.Function1 function1 = this.item;
                    boolean f = composer.changedInstance(function1);
                    PlayerSettingsState playerSettingsState = (PlayerSettingsState) this.theme;
                    boolean f2 = f | composer.changedInstance(playerSettingsState);
                    kotlin.jvm.functions.Function0 voidAction2 = (kotlin.jvm.functions.Function0) this.playerState;
                    boolean f3 = f2 | composer.changedInstance(voidAction2);
                    boolean z = this.currentToggles;
                    boolean g2 = f3 | composer.changed(z);
                    kotlin.jvm.functions.Function0 voidAction3 = (kotlin.jvm.functions.Function0) this.onDismiss;
                    // The backdrop action is also a key because the list content captures it.
                    boolean f4 = g2 | composer.changedInstance(voidAction3) | composer.changedInstance(voidAction);
                    kotlin.jvm.functions.Function0 voidAction4 = (kotlin.jvm.functions.Function0) this.toggles;
                    boolean f5 = f4 | composer.changedInstance(voidAction4);
                    kotlin.jvm.functions.Function0 voidAction5 = (kotlin.jvm.functions.Function0) this.onRetry;
                    boolean f6 = f5 | composer.changedInstance(voidAction5);
                    Object listContent = composer.rememberedValue();
                    // The list lambda is recreated only when a key changed or nothing is
                    // remembered yet.
                    if (f6 || listContent == empty) {
                        DetailLazyListContent detailLazyListContent = new DetailLazyListContent(z, playerSettingsState, function1, (androidx.compose.ui.focus.FocusRequester) this.onDispose, voidAction2, voidAction3, voidAction, voidAction4, voidAction5);
                        composer.updateRememberedValue(detailLazyListContent);
                        listContent = detailLazyListContent;
                    }
                    C6.e_2.b(null, null, null, g, null, null, false, null, (kotlin.jvm.functions.Function1) listContent, composer, 24576, 495);
                    // Closes the panel column and the backdrop box, in that nesting order.
                    composer.endNode();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int K3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                kotlin.jvm.functions.Function0 voidAction6 = this.content;
                boolean z2 = this.currentToggles;
                // Object fields are cast back to the types stored by the variant 1 constructor; a
                // mismatch fails here at runtime.
                ProviderInputKinds.providerInputForm(this.isLoading, this.item, this.onCancel, (kotlin.jvm.functions.Function1) this.playerState, (String) this.onDismiss, (kotlin.jvm.functions.Function1) this.toggles, (String) this.onRetry, (kotlin.jvm.functions.Function1) this.theme, (String) this.onDispose, voidAction6, z2, composer2, K3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
