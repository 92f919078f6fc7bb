/*
 * Wraps one of twelve functions as a single object. The constructor stores a target value, an
 * enabled flag and a callback. The switch in g later casts them to the types that kind's function
 * expects and passes them on together with the composer. kind is fixed when the object is built,
 * so an instance always calls the same function: values 0 to 10 pick explicit cases and any other
 * value reaches RecordingRow. Because the fields are typed loosely, the caller must pair each kind
 * with arguments of the matching types, or the casts fail with ClassCastException when g runs.
 */
package app.chip;

import app.brarevel.domain.model.ActiveLiveSourceOption;
import app.brarevel.domain.model.ChannelLogoSourcePolicy;
import app.brarevel.domain.model.Episode;
import app.brarevel.domain.model.GuideSourcePolicy;
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode;
import app.brarevel.domain.model.RecordingItem;
import app.brarevel.domain.model.Season;
import app.brarevel.domain.model.StalkerAuthMode;

import app.download.PlayerUiUtils;

import app.brarevel.sync4.ProviderInputKinds;

import app.brarevel.ui4.RecordingScreenKt;

public final class ActionScreenLambda implements b8.e_2 {
    /**
     * Picks the switch branch in g. The five-argument constructor takes it from its last argument;
     * the four-argument constructor fixes it to 2.
     */
    public final int kind;
    /**
     * Held as Object and cast per case, for example to Episode for kind 4 or to String for kind
     * 10, so a mismatch only shows up when g runs.
     */
    public final Object target;
    public final boolean enabled;
    /**
     * Also cast per case: b8.a_2 for most kinds, r0.m_2 for kind 1, l0.g_2 for kind 2, r0.p_2 for
     * kinds 3 and 4, and b8.c_2 for kind 10.
     */
    public final Object callback;

    /**
     * inline$iv is accepted but not stored; only kind decides the branch.
     */
    public ActionScreenLambda(Object target, boolean enabled, Object callback, int inline$iv, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.callback = callback;
    }

    // kind selects which composable is rendered with the captured arguments
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        // Every branch shares this cast, so a composerArg of another type fails before any case
        // runs; changedArg is never read in this class.
        d0.q_2 composer = (d0.q_2) composerArg;
        switch (kind) {
            case 0:
                {
                    // Each branch passes the composer and a value from d0.r_2.K as its last two
                    // arguments. The argument to K is 1 in most cases and 385 for kinds 2 and 4.
                    int changedFlags = d0.r_2.K(1);
                    ContentSection.renderSource((ActiveLiveSourceOption) this.target, this.enabled, (b8.a_2) this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 1:
                {
                    int changedFlags = d0.r_2.K(1);
                    F5.NavEntryRows.NavEntryRow((browse2.NavEntry) this.target, this.enabled, (r0.m_2) this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 2:
                {
                    int changedFlags = d0.r_2.K(385);
                    // Unlike every other case, enabled goes first and target second here. For kind
                    // 2, target holds the b8.c_2 that the four-argument constructor stores from
                    // $content.
                    PlayerUiUtils.renderControls(this.enabled, (b8.c_2) this.target, (l0.g_2) this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 3:
                {
                    int changedFlags = d0.r_2.K(1);
                    app.brarevel.ui3.PlayerOverlays.ActionButtons((app.playback.NumericChannelInputState) this.target, this.enabled, (r0.p_2) this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 4:
                {
                    int changedFlags = d0.r_2.K(385);
                    app.brarevel.ui3.PlayerOverlays.EpisodeItem((Episode) this.target, this.enabled, (r0.p_2) this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 5:
                {
                    int changedFlags = d0.r_2.K(1);
                    ProviderInputKinds.renderLogo((ChannelLogoSourcePolicy) this.target, this.enabled, (b8.a_2) this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 6:
                {
                    int changedFlags = d0.r_2.K(1);
                    ProviderInputKinds.renderAuth((StalkerAuthMode) this.target, this.enabled, (b8.a_2) this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 7:
                {
                    int changedFlags = d0.r_2.K(1);
                    ProviderInputKinds.renderSyncMode((ProviderXtreamLiveSyncMode) this.target, this.enabled, (b8.a_2) this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 8:
                {
                    int changedFlags = d0.r_2.K(1);
                    ProviderInputKinds.renderGuide((GuideSourcePolicy) this.target, this.enabled, (b8.a_2) this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 9:
                {
                    int changedFlags = d0.r_2.K(1);
                    app.brarevel.series.SeriesScreensKt.SeasonItem((Season) this.target, this.enabled, (b8.a_2) this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 10:
                {
                    int changedFlags = d0.r_2.K(1);
                    app.brarevel.ui4.OptionRows.OptionRow((String) this.target, this.enabled, (b8.c_2) this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
            // Reached for kind 11 and for any kind outside 0 to 10. A target that is not a
            // RecordingItem fails the cast here.
            default:
                {
                    int changedFlags = d0.r_2.K(1);
                    RecordingScreenKt.RecordingRow((RecordingItem) this.target, this.enabled, (b8.a_2) this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
        }
    }

    /**
     * Always selects kind 2 and does not store $dirty. flag goes to enabled, $content to target
     * and last to callback, which is the order case 2 reads them.
     */
    public ActionScreenLambda(boolean flag, b8.c_2 $content, l0.g_2 last, int $dirty) {
        this.kind = 2;
        this.enabled = flag;
        this.target = $content;
        this.callback = last;
    }
}
