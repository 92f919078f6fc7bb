/*
 * Holds eleven actions, a focus requester, a layout spec and an enabled flag, all fixed at
 * construction. When invoked with a composer and a flags value, it renders the player screen by
 * passing every stored value unchanged to NavRouting.renderPlayerScreen. No field changes after
 * construction, so each call renders from the same captured values.
 */
package app.guide;

import core.Unit;
import focus.FocusRequester;
import functions.Function2;
import functions.VoidAction;
import layout.LayoutSpec;
import runtime.Composer;
import runtime.ComposerKt;

/**
 * Follows the two-argument function shape used for composable content: the composer comes first
 * and an Integer flags value second.
 */
public final class ChannelPlayerScreen implements Function2 {
    /**
     * The eleven actions are passed positionally, so their order here must match the parameter
     * order of renderPlayerScreen.
     */
    public final VoidAction firstAction;
    public final VoidAction secondAction;
    public final VoidAction thirdAction;
    public final VoidAction fourthAction;
    public final VoidAction fifthAction;
    public final VoidAction sixthAction;
    public final VoidAction seventhAction;
    public final VoidAction eighthAction;
    public final VoidAction ninthAction;
    public final VoidAction tenthAction;
    public final VoidAction eleventhAction;
    public final FocusRequester focusRequester;
    public final LayoutSpec layoutSpec;
    public final boolean enabled;

    public ChannelPlayerScreen(VoidAction firstAction, VoidAction secondAction, VoidAction thirdAction, VoidAction fourthAction,
            VoidAction fifthAction, VoidAction sixthAction, VoidAction seventhAction, VoidAction eighthAction,
            VoidAction ninthAction, VoidAction tenthAction, VoidAction eleventhAction, FocusRequester focusRequester,
            LayoutSpec layoutSpec, boolean enabled, int changed) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.ninthAction = ninthAction;
        this.tenthAction = tenthAction;
        this.eleventhAction = eleventhAction;
        this.focusRequester = focusRequester;
        this.layoutSpec = layoutSpec;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // The first argument must be a Composer; any other type throws ClassCastException.
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).getClass();
        // The change mask sent downstream comes from ComposerKt.changedFlags(1), not from the
        // incoming flags, so the callee gets the same mask on every call.
        int changedFlags = ComposerKt.changedFlags(1);
        LayoutSpec layoutSpec = this.layoutSpec;
        boolean enabled = this.enabled;
        NavRouting.renderPlayerScreen(firstAction, secondAction, thirdAction, fourthAction, fifthAction, sixthAction, seventhAction,
                eighthAction, ninthAction, tenthAction, eleventhAction, focusRequester, layoutSpec, enabled, composer, changedFlags);
        // Returns Unit because the call is made only for its rendering side effect.
        return Unit.INSTANCE;
    }
}
