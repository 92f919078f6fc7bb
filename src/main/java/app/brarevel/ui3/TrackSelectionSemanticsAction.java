package app.brarevel.ui3;

import app.playback.AnalyticsEvents;

/**
 * Coroutine body that sends one analytics click event for the first option of the track selection
 * dialog; it never suspends.
 */
public final class TrackSelectionSemanticsAction extends S7.i implements b8.e_2 {
    public final w0.y_2 $firstFocusRequester;

    public TrackSelectionSemanticsAction(w0.y_2 focusRequester, Q7.c_2 continuation) {
        super(2, continuation);
        this.$firstFocusRequester = focusRequester;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        m8.x_2 scope = (m8.x_2) obj;
        TrackSelectionSemanticsAction action = (TrackSelectionSemanticsAction) q((Q7.c_2) obj2, scope);
        M7.A_2 unit = M7.A_2.a;
        action.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        return new TrackSelectionSemanticsAction(this.$firstFocusRequester, continuation);
    }

    @Override
    public final Object u(Object $result) {
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        // The result is checked before tracking, so an exception carried in the result is raised
        // first.
        app.brarevel.util2.K_2.A($result);
        AnalyticsEvents.trackClick(this.$firstFocusRequester, "PlayerTrackSelectionDialog", "First track option");
        return M7.A_2.a;
    }
}
