/*
 * Coroutine body that puts focus on the resume button once started. invoke makes a fresh instance
 * through create, bound to the given continuation, and runs invokeSuspend on it directly. That
 * body calls ControlsHelper.requestFocusSafely with $buttonFocusRequester and two label strings
 * naming the prompt and the button.
 */
package app.brarevel.ui3;

import app.playback.ControlsHelper;

public final class ResumePromptSemanticsAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester $buttonFocusRequester;

    public ResumePromptSemanticsAction(androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$buttonFocusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        // The scope argument is only cast; create keeps the focus requester and the continuation,
        // not the scope.
        ResumePromptSemanticsAction action = (ResumePromptSemanticsAction) create(scope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResumePromptSemanticsAction(this.$buttonFocusRequester, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed $result is rethrown before focus is requested; the body has no suspension
        // point, so it returns Unit at once.
        kotlin.ResultKt.throwOnFailure($result);
        ControlsHelper.requestFocusSafely(this.$buttonFocusRequester, "PlayerResumePrompt", "Resume button");
        return kotlin.Unit.INSTANCE;
    }
}
