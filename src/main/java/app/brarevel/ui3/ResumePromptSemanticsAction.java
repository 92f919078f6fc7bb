package app.brarevel.ui3;

import app.playback.AnalyticsEvents;

/**
 * Coroutine body that sends one analytics click event for the resume prompt button; it completes
 * in a single step and never suspends.
 */
public final class ResumePromptSemanticsAction extends S7.i implements b8.e_2 {
    public final w0.y_2 $buttonFocusRequester;

    public ResumePromptSemanticsAction(w0.y_2 focusRequester, Q7.c_2 continuation) {
        super(2, continuation);
        this.$buttonFocusRequester = focusRequester;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        m8.x_2 scope = (m8.x_2) obj;
        // Builds a fresh instance bound to the given continuation and runs it at once with a Unit
        // result.
        ResumePromptSemanticsAction action = (ResumePromptSemanticsAction) q((Q7.c_2) obj2, scope);
        M7.A_2 unit = M7.A_2.a;
        action.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        return new ResumePromptSemanticsAction(this.$buttonFocusRequester, continuation);
    }

    @Override
    public final Object u(Object $result) {
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        // Checks the incoming result first, so a failed result surfaces before the event is sent.
        app.brarevel.util2.K_2.A($result);
        AnalyticsEvents.trackClick(this.$buttonFocusRequester, "PlayerResumePrompt", "Resume button");
        return M7.A_2.a;
    }
}
