package app.brarevel.ui3;

import java.util.List;

import app.brarevel.playback.ErrorState;
import app.brarevel.playback2.ContentListLambda;
import app.brarevel.ui.theme.AppColorsKt;

/**
 * Variants 0 and 1 forward to the track selection dialog; variant 2 builds a dimmed full-screen
 * box with a titled list.
 */
public final class ProgramListContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Object afterFrameNanos;
    public final Object beforeFrameNanos;
    public final kotlin.jvm.functions.Function0 frameNanos;
    public final boolean getValue;
    public final boolean invoke;
    public final List onDispose;
    public final kotlin.jvm.functions.Function1 onFocusEvent;
    public final kotlin.jvm.functions.Function1 onFocusStateJob;
    public final kotlin.jvm.functions.Function1 onRestoreState;
    public final kotlin.jvm.functions.Function0 onSave;
    public final ErrorState state;

    /**
     * Used for variants 0 and 1: the two extra lists land in the Object-typed fields and are cast
     * back to List when rendering.
     */
    public ProgramListContent(ErrorState errorState, List list, List list2, List list3, boolean z, boolean z2, kotlin.jvm.functions.Function0 voidAction, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function0 voidAction2, int i, int i2) {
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
     * Used for variant 2: the Object fields instead hold the title string and a focus requester,
     * so casts in the render path depend on this constructor.
     */
    public ProgramListContent(kotlin.jvm.functions.Function0 voidAction, String str, ErrorState errorState, List list, boolean z, kotlin.jvm.functions.Function1 function1, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, boolean z2, kotlin.jvm.functions.Function0 voidAction2) {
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
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int K = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1572865);
                kotlin.jvm.functions.Function1 function1 = this.onRestoreState;
                kotlin.jvm.functions.Function0 voidAction = this.onSave;
                PlayerOverlays.showTrackSelectionDialog(this.state, this.onDispose, (List) this.afterFrameNanos, (List) this.beforeFrameNanos, this.getValue, this.invoke, this.frameNanos, this.onFocusEvent, this.onFocusStateJob, function1, voidAction, composer, K);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int K2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1572865);
                kotlin.jvm.functions.Function1 function12 = this.onRestoreState;
                kotlin.jvm.functions.Function0 voidAction2 = this.onSave;
                PlayerOverlays.showTrackSelectionDialog(this.state, this.onDispose, (List) this.afterFrameNanos, (List) this.beforeFrameNanos, this.getValue, this.invoke, this.frameNanos, this.onFocusEvent, this.onFocusStateJob, function12, voidAction2, composer2, K2);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Skips rendering when the composer reports that inputs are unchanged and the
                // bit-1 flag is clear; the else branch then only skips the group.
                if (((intValue & 3) != 2 || !composer3.getSkipping())) {
                    androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.Modifier background = w.v_2.g(C.v0_2.c, y0.q_2.b(0.8F, y0.q_2.b), y0.x_2.b);
                    kotlin.jvm.functions.Function0 voidAction3 = this.frameNanos;
                    // The whole dimmed backdrop is clickable and runs the first captured action,
                    // so tapping outside the panel triggers it.
                    androidx.compose.ui.Modifier clickable = w.v_2.m(15, voidAction3, null, background, false);
                    P0.Q_2 boxPolicy = C.q_2.d(r0.c_2.q, false);
                    int K3 = composer3.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap l = composer3.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier c = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer3, clickable);
                    R0.h_2.h.getClass();
                    R0.f_2 nodeFactory = R0.g_2.b;
                    // Node emission sequence: insert a new node on first composition, otherwise
                    // reuse the existing one, then apply measure policy, locals, hash key and
                    // modifier.
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(nodeFactory);
                    } else {
                        composer3.useNode();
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
                    // Panel fixed at 300 by 400 with rounded corners and padding 24, drawn above
                    // the backdrop.
                    androidx.compose.ui.Modifier v = C.c_2.v(w.v_2.g(C.v0_2.q(modifierCompanion, 300, 400), AppColorsKt.PANEL_BACKGROUND, J.f_2.a(12)), 24);
                    // The semantics lambda is stored once in the slot table so later
                    // recompositions reuse the same instance.
                    Object semantics = composer3.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (semantics == empty) {
                        semantics = SemanticsLambdas.trackListSemantics;
                        composer3.updateRememberedValue(semantics);
                    }
                    androidx.compose.ui.Modifier e2 = J0.c_2.e(v, (kotlin.jvm.functions.Function1) semantics);
                    C.y_2 a2 = C.w_2.a(C.i.c, r0.c_2.y, composer3, 0);
                    int K4 = composer3.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap l2 = composer3.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier c2 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer3, e2);
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(nodeFactory);
                    } else {
                        composer3.useNode();
                    }
                    d0.r_2.H(composeSetter, composer3, a2);
                    d0.r_2.H(composeSetter2, composer3, l2);
                    x.g_2.e(K4, composer3, composeSetter3, composer3, composeUpdater);
                    d0.r_2.H(composeSetter4, composer3, c2);
                    c1.P_2 titleStyle = ((d4.f0_2) composer3.consume(d4.g0_2.a)).g;
                    long titleColor = y0.q_2.c;
                    androidx.compose.ui.Modifier titlePadding = C.c_2.z(modifierCompanion, 0.0F, 0.0F, 0.0F, 16, 7);
                    d4.e0_2.b((String) this.afterFrameNanos, titlePadding, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer3, 432, 0, 65528);
                    C.g_2 g = C.i.g(8);
                    ErrorState errorState = this.state;
                    // A null error state is keyed as -1 so it differs from every ordinal.
                    boolean d = composer3.changed(errorState == null ? -1 : errorState.ordinal());
                    List list = this.onDispose;
                    boolean h = d | composer3.changed(list);
                    boolean z = this.getValue;
                    boolean g2 = h | composer3.changed(z);
                    kotlin.jvm.functions.Function1 function13 = this.onFocusEvent;
                    boolean f2 = g2 | composer3.changedInstance(function13) | composer3.changedInstance(voidAction3);
                    androidx.compose.ui.focus.FocusRequester focusRequester = (androidx.compose.ui.focus.FocusRequester) this.beforeFrameNanos;
                    boolean f3 = f2 | composer3.changedInstance(focusRequester);
                    kotlin.jvm.functions.Function1 function14 = this.onFocusStateJob;
                    boolean f4 = f3 | composer3.changedInstance(function14);
                    kotlin.jvm.functions.Function1 function15 = this.onRestoreState;
                    boolean f5 = f4 | composer3.changedInstance(function15);
                    boolean z2 = this.invoke;
                    boolean g3 = f5 | composer3.changed(z2);
                    kotlin.jvm.functions.Function0 voidAction4 = this.onSave;
                    boolean f6 = g3 | composer3.changedInstance(voidAction4);
                    Object listContent = composer3.rememberedValue();
                    // The list content lambda is rebuilt when any captured input changed or
                    // nothing is remembered yet; otherwise the cached instance is reused.
                    if (f6 || listContent == empty) {
                        ContentListLambda contentListLambda = new ContentListLambda(errorState, list, z2, z, function13, voidAction3, focusRequester, function14, function15, voidAction4);
                        composer3.updateRememberedValue(contentListLambda);
                        listContent = contentListLambda;
                    }
                    C6.e_2.b(null, null, null, g, null, null, false, null, (kotlin.jvm.functions.Function1) listContent, composer3, 24576, 495);
                    // Two closes match the two nested nodes opened above; removing one unbalances
                    // the composer groups.
                    composer3.endNode();
                    composer3.endNode();
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
