package app.brarevel.ui3;

import app.playback.ControlsHelper;

/**
 * Coroutine body that sends one analytics click event for the first option of the track selection
 * dialog; it never suspends.
 */
public final class TrackSelectionSemanticsAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester $firstFocusRequester;

    public TrackSelectionSemanticsAction(androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$firstFocusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        TrackSelectionSemanticsAction action = (TrackSelectionSemanticsAction) create(scope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new TrackSelectionSemanticsAction(this.$firstFocusRequester, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The result is checked before tracking, so an exception carried in the result is raised
        // first.
        kotlin.ResultKt.throwOnFailure($result);
        ControlsHelper.requestFocusSafely(this.$firstFocusRequester, "PlayerTrackSelectionDialog", "First track option");
        return kotlin.Unit.INSTANCE;
    }
}
