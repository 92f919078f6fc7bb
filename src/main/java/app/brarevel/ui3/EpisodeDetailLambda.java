package app.brarevel.ui3;

import app.brarevel.domain.model.Episode;
import app.brarevel.domain.model.Season;

import java.util.List;

/**
 * Renders the episode detail panel over a 68% black scrim. Clicking the scrim invokes onAction.
 */
public final class EpisodeDetailLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0 onAction;
    public final String seasonTitle;
    public final List seasons;
    public final int episodeCount;
    public final Episode episode;
    public final Season season;
    public final androidx.compose.ui.focus.FocusRequester leftModifier;
    public final androidx.compose.ui.focus.FocusRequester rightModifier;
    public final androidx.compose.runtime.MutableState locals;
    public final long seasonId;
    public final kotlin.jvm.functions.Function1 onEpisodeClick;

    public EpisodeDetailLambda(kotlin.jvm.functions.Function0 onAction, String seasonTitle, List seasons, int i, Episode episode, Season season, androidx.compose.ui.focus.FocusRequester leftModifier, androidx.compose.ui.focus.FocusRequester rightModifier, androidx.compose.runtime.MutableState locals, long seasonId, kotlin.jvm.functions.Function1 onEpisodeClick) {
        this.onAction = onAction;
        this.seasonTitle = seasonTitle;
        this.seasons = seasons;
        this.episodeCount = i;
        this.episode = episode;
        this.season = season;
        this.leftModifier = leftModifier;
        this.rightModifier = rightModifier;
        this.locals = locals;
        this.seasonId = seasonId;
        this.onEpisodeClick = onEpisodeClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = (Integer) obj2;
        // The body is skipped when the call is skippable and its inputs are unchanged.
        if (((changed & 3) != 2 || !composer.getSkipping())) {
            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier background = w.v_2.g(C.v0_2.c, y0.q_2.b(0.68F, y0.q_2.b), y0.x_2.b);
            androidx.compose.ui.Modifier clickable = w.v_2.m(15, this.onAction, null, background, false);
            P0.Q_2 boxPolicy = C.q_2.d(r0.c_2.q, false);
            int hashCode = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, clickable);
            R0.f_2 constructor = R0.g_2.b;
            composer.startReusableNode();
            // A node is created only while inserting; otherwise the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            d0.r_2.H(R0.g_2.f, composer, boxPolicy);
            d0.r_2.H(R0.g_2.e, composer, localMap);
            d0.r_2.y(composer, hashCode, R0.g_2.g);
            d0.r_2.D(composer, R0.g_2.h);
            d0.r_2.H(R0.g_2.d, composer, materialized);
            // The panel is 680 to 940 wide, 88% of the available height, and at most 640 high.
            androidx.compose.ui.Modifier panel = C.v0_2.i(C.v0_2.e(C.v0_2.q(modifier, 680, 940), 0.88F), 0.0F, 640, 1);
            Object callback = composer.rememberedValue();
            // The callback is created once and then cached in the composition slot.
            if (callback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                callback = OverlayCallbacks.episodeDetailCallback;
                composer.updateRememberedValue(callback);
            }
            androidx.compose.ui.Modifier panelModifier = J0.c_2.e(panel, (kotlin.jvm.functions.Function1) callback);
            J.e_2 shape = J.f_2.a(20);
            d4.c_2 defaultBorder = d4.K_2.a;
            d4.J_2 colors = d4.K_2.a(6, 2, y0.q_2.b(0.98F, h5.AppColors.cardBackground), composer);
            d4.c_2 border = new d4.c_2(w.v_2.a(1, h5.AppColors.cardBorder), null, 6);
            // Card content is a composable lambda under a fixed key, so its identity stays stable
            // across recompositions.
            d4.M_2.f(panelModifier, shape, colors, border, l0.h_2.d(1837163621, new EpisodeDetailContentLambda(this.seasonTitle, this.seasons, this.episodeCount, this.episode, this.season, this.leftModifier, this.rightModifier, this.locals, this.seasonId, this.onEpisodeClick), composer), composer, 34);
            // Closes the box node opened with f0() above.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
