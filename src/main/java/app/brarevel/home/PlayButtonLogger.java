/*
 * Passes the stored FocusRequester to ControlsHelper.requestFocusSafely together with the labels
 * "MovieDetailScreen" and "Play button". It runs as a suspend lambda whose first argument is a
 * CoroutineScope.
 */
package app.brarevel.home;

import androidx.compose.ui.focus.FocusRequester;
import app.playback.ControlsHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayButtonLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared by every instance that create makes; it is the only state this class carries.
     */
    public final FocusRequester analytics;

    public PlayButtonLogger(FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.analytics = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope serves only as the argument to create, which discards it.
        CoroutineScope scope = (CoroutineScope) obj;
        PlayButtonLogger logger = (PlayButtonLogger) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PlayButtonLogger(this.analytics, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The body never suspends: the focus request runs and Unit is returned in the same call.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ControlsHelper.requestFocusSafely(this.analytics, "MovieDetailScreen", "Play button");
        return Unit.INSTANCE;
    }
}
