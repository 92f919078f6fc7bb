/*
 * Holds captured arguments for one of eight functions. When g is called, it casts the generic
 * fields back to that function's types and forwards them with the composer. Each typed constructor
 * fixes kind (0, 1, 3, 5, 6 or 7) and maps its parameters onto subject, payload, extra, scope and
 * flag in its own order, while the seven-argument constructor takes kind from the caller. The
 * cases in g read the fields in the matching order. Kind 1 differs from the rest: instead of a
 * single forwarding call, it builds a content lambda and takes one of two branches chosen by flag.
 */
package app.chip;

import C.v0_2;

import app.brarevel.domain.model.ActiveLiveSource;
import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.CombinedM3uProfile;
import app.brarevel.domain.model.Episode;
import app.brarevel.domain.model.Program;

import java.util.List;

public final class ContentScreenLambda implements b8.e_2 {
    public final int kind;
    /**
     * The type depends on kind: ActiveLiveSource for 0, String for 1, 2 and 5, H5.PlayerEvents for
     * 3, Channel for 4, Episode for 6, and CombinedM3uProfile for 7 and any other kind.
     */
    public final Object subject;
    public final boolean flag;
    public final Object payload;
    public final Object extra;
    public final Object scope;

    /**
     * Kind 3, and changed is not stored. Case 3 reads subject, flag, payload, extra and scope in
     * the same order they are assigned here.
     */
    public ContentScreenLambda(H5.PlayerEvents subject, boolean flag, Channel payload, Program extra, r0.p_2 scope, int changed) {
        this.kind = 3;
        this.subject = subject;
        this.flag = flag;
        this.payload = payload;
        this.extra = extra;
        this.scope = scope;
    }

    // kind selects which composable is rendered with the captured arguments
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    d0.q_2 composer = (d0.q_2) composerArg;
                    // The value passed to d0.r_2.K differs between cases: 3073 for kinds 0 and 5,
                    // 24577 for kind 3, and 1 for the others.
                    int changedFlags = d0.r_2.K(3073);
                    ContentSection.renderChannels((ActiveLiveSource) this.subject, (List) this.payload, (b8.c_2) this.extra, this.flag, (r0.p_2) this.scope, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 1:
                {
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changedValue = (Integer) changedArg;
                    // Only this case reads changedArg, as an Integer whose two low bits go to
                    // composer.S. When S returns false, composer.V is called and nothing is built.
                    if (composer.S(changedValue & 1, (changedValue & 3) != 2)) {
                        // Kind 1 keeps the first action in payload and the second in extra, as the
                        // five-argument constructor sets them. Both go to LabeledContentLambda
                        // together with text, state and the constant 1.
                        b8.a_2 secondAction = (b8.a_2) this.extra;
                        d0.X state = (d0.X) this.scope;
                        String text = (String) this.subject;
                        b8.a_2 firstAction = (b8.a_2) this.payload;
                        l0.g_2 content = l0.h_2.d(1609729642, new app.channel.ui.LabeledContentLambda(text, firstAction, secondAction, state, 1), composer);
                        r0.m_2 modifier = r0.m_2.b;
                        // When flag is true, v0_2.e is applied to the modifier with 0.38F and
                        // content is called directly. When it is false, 1.0F is used and content
                        // is wrapped in ContentWrapperLambda inside C.c_2.a. Each branch sits
                        // between composer.b0 with its own constant and composer.p(false).
                        if (this.flag) {
                            composer.b0(-2099303785);
                            content.e(v0_2.e(modifier, 0.38F), composer, 54);
                            composer.p(false);
                        } else {
                            composer.b0(-2099218504);
                            C.c_2.a(v0_2.e(modifier, 1.0F), r0.c_2.q, l0.h_2.d(-821168222, new app.channel.ui.ContentWrapperLambda(content, 2), composer), composer, 3126, 4);
                            composer.p(false);
                        }
                    } else {
                        composer.V();
                    }
                    return M7.A_2.a;
                }
            case 2:
                {
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changedFlags = d0.r_2.K(1);
                    browse2.NavComponents.NavItem((String) this.subject, (E0.f_2) this.payload, this.flag, (b8.a_2) this.extra, (r0.p_2) this.scope, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 3:
                {
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changedFlags = d0.r_2.K(24577);
                    app.guide.GuideComponents.ChannelPreview((H5.PlayerEvents) this.subject, this.flag, (Channel) this.payload, (Program) this.extra, (r0.p_2) this.scope, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 4:
                {
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changedFlags = d0.r_2.K(1);
                    app.brarevel.ui2.LiveTvScreens.ChannelPreview((Channel) this.subject, (H5.PlayerEvents) this.payload, this.flag, (String) this.extra, (r0.p_2) this.scope, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 5:
                {
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changedFlags = d0.r_2.K(3073);
                    // For kind 5 the b8.c_2 sits in extra, and the two actions sit in payload and
                    // then scope, matching the order the kind-5 constructor stores them.
                    app.plugin.viewmodel.PluginScreens.PluginItem((String) this.subject, this.flag, (b8.c_2) this.extra, (b8.a_2) this.payload, (b8.a_2) this.scope, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 6:
                {
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changedFlags = d0.r_2.K(1);
                    app.brarevel.series.SeriesScreensKt.EpisodeRow((Episode) this.subject, (String) this.payload, (b8.a_2) this.extra, (b8.a_2) this.scope, this.flag, composer, changedFlags);
                    return M7.A_2.a;
                }
            // Covers kind 7 and any kind outside 0 to 6 from the seven-argument constructor. Here
            // flag is the third argument, and scope, holding a b8.a_2, comes before extra.
            default:
                {
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changedFlags = d0.r_2.K(1);
                    app.brarevel.ui4.SettingsSections.CombinedProfileItem((CombinedM3uProfile) this.subject, (List) this.payload, this.flag, (b8.a_2) this.scope, (b8.c_2) this.extra, composer, changedFlags);
                    return M7.A_2.a;
                }
        }
    }

    /**
     * Kind 0, and $dirty is not stored. Case 0 passes payload, then extra, then flag, matching
     * these assignments.
     */
    public ContentScreenLambda(ActiveLiveSource activeSource, List channels, b8.c_2 onSelectChannel, boolean isPhone, r0.p_2 modifier, int $dirty) {
        this.kind = 0;
        this.subject = activeSource;
        this.payload = channels;
        this.extra = onSelectChannel;
        this.flag = isPhone;
        this.scope = modifier;
    }

    public ContentScreenLambda(CombinedM3uProfile subject, List payload, boolean flag, b8.a_2 scope, b8.c_2 extra, int changed) {
        this.kind = 7;
        this.subject = subject;
        this.payload = payload;
        this.flag = flag;
        this.scope = scope;
        this.extra = extra;
    }

    public ContentScreenLambda(Episode subject, String payload, b8.a_2 extra, b8.a_2 scope, boolean flag, int changed) {
        this.kind = 6;
        this.subject = subject;
        this.payload = payload;
        this.extra = extra;
        this.scope = scope;
        this.flag = flag;
    }

    /**
     * The only constructor here that reaches kinds 2 and 4; i is ignored. The caller must supply
     * subject, payload and extra of the types that kind's case casts to.
     */
    public ContentScreenLambda(Object subject, Object payload, boolean flag, Object extra, r0.p_2 scope, int i, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.payload = payload;
        this.flag = flag;
        this.extra = extra;
        this.scope = scope;
    }

    public ContentScreenLambda(String subject, boolean flag, b8.c_2 extra, b8.a_2 payload, b8.a_2 scope, int changed) {
        this.kind = 5;
        this.subject = subject;
        this.flag = flag;
        this.extra = extra;
        this.payload = payload;
        this.scope = scope;
    }

    /**
     * Kind 1 is the only kind that keeps a d0.X in scope, and this constructor has no changed
     * parameter. Case 1 passes scope to LabeledContentLambda as its state.
     */
    public ContentScreenLambda(boolean flag, String subject, b8.a_2 payload, b8.a_2 extra, d0.X scope) {
        this.kind = 1;
        this.flag = flag;
        this.subject = subject;
        this.payload = payload;
        this.extra = extra;
        this.scope = scope;
    }
}
