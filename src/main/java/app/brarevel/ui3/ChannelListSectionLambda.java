package app.brarevel.ui3;

import java.util.List;

import app.playback.StringResources;

/**
 * Renders the channel list panel as a dimmed full-screen scrim. Clicking the scrim invokes
 * onAction.
 */
public final class ChannelListSectionLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final List items;
    public final androidx.compose.ui.focus.FocusRequester state;
    public final float scale;

    public ChannelListSectionLambda(float scale, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onSelect, List items, androidx.compose.ui.focus.FocusRequester state) {
        this.onAction = onAction;
        this.items = items;
        this.scale = scale;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = (Integer) obj2;
        // When the call is skippable and nothing changed, the body is skipped and composer.skipToGroupEnd()
        // records that.
        if (((changed & 3) != 2 || !composer.getSkipping())) {
            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier background = w.v_2.g(C.v0_2.c, y0.q_2.b(0.8F, y0.q_2.b), y0.x_2.b);
            kotlin.jvm.functions.Function0 onAction = this.onAction;
            androidx.compose.ui.Modifier clickable = w.v_2.m(15, onAction, null, background, false);
            P0.Q_2 boxPolicy = C.q_2.d(r0.c_2.q, false);
            int hashCode = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, clickable);
            R0.f_2 constructor = R0.g_2.b;
            composer.startReusableNode();
            // In inserting mode a new layout node is created; otherwise the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            R0.e_2 setMeasurePolicy = R0.g_2.f;
            d0.r_2.H(setMeasurePolicy, composer, boxPolicy);
            R0.e_2 setLocalMap = R0.g_2.e;
            d0.r_2.H(setLocalMap, composer, localMap);
            Integer key = hashCode;
            R0.e_2 setCompositeKey = R0.g_2.g;
            d0.r_2.y(composer, key, setCompositeKey);
            R0.d_2 setKeyHash = R0.g_2.h;
            d0.r_2.D(composer, setKeyHash);
            R0.e_2 setModifier = R0.g_2.d;
            d0.r_2.H(setModifier, composer, materialized);
            androidx.compose.ui.Modifier panel = C.c_2.v(w.v_2.g(C.v0_2.q(modifier, 300, 400), D5.OverlayPalette.panelColor, J.f_2.a(12)), 24);
            Object callback = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The panel callback is stored in the slot table only once and reused on later
            // recompositions.
            if (callback == empty) {
                callback = OverlayCallbacks.channelListCallback;
                composer.updateRememberedValue(callback);
            }
            // The panel modifier attaches the callback to the panel, separately from the scrim's
            // click handler.
            androidx.compose.ui.Modifier panelModifier = J0.c_2.e(panel, (kotlin.jvm.functions.Function1) callback);
            C.y_2 columnPolicy = C.w_2.a(C.i.c, r0.c_2.y, composer, 0);
            int columnHashCode = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, panelModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            d0.r_2.H(setMeasurePolicy, composer, columnPolicy);
            d0.r_2.H(setLocalMap, composer, columnLocalMap);
            x.g_2.e(columnHashCode, composer, setCompositeKey, composer, setKeyHash);
            d0.r_2.H(setModifier, composer, columnModifier);
            String title = StringResources.string(2131756029, composer);
            c1.P_2 textStyle = ((d4.f0_2) composer.consume(d4.g0_2.a)).g;
            long textColor = y0.q_2.c;
            d4.e0_2.b(title, C.c_2.z(modifier, 0.0F, 0.0F, 0.0F, 16, 7), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer,
                    432, 0, 65528);
            C.g_2 spacing = C.i.g(8);
            List items = this.items;
            boolean itemsChanged = composer.changed(items);
            float scale = this.scale;
            boolean invalid = itemsChanged | composer.changed(scale);
            kotlin.jvm.functions.Function1 onSelect = this.onSelect;
            // The items lambda is rebuilt when items, scale, onSelect or onAction change.
            // Otherwise the cached instance keeps the list stable.
            boolean invalidAll = invalid | composer.changedInstance(onSelect) | composer.changedInstance(onAction);
            Object content = composer.rememberedValue();
            if (invalidAll || content == empty) {
                u.ChannelListItemsLambda itemsLambda = new u.ChannelListItemsLambda(scale, onAction, onSelect, items, state);
                composer.updateRememberedValue(itemsLambda);
                content = itemsLambda;
            }
            C6.e_2.b(null, null, null, spacing, null, null, false, null, (kotlin.jvm.functions.Function1) content, composer, 24576, 495);
            // Closes the two nodes opened above: first the column, then the box. Each p(true) must
            // pair with one earlier f0().
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
