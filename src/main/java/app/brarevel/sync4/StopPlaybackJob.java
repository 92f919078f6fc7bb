/*
 * Stops playback from this UI when three things hold: the job is active, the focus state is true
 * and the player state is true. It then moves focus to the captured requester, dismisses the
 * handle if one is present, launches StopPlaybackAction in the captured scope, and marks the
 * player state false. If any condition is false, the run changes nothing. invoke runs a fresh copy
 * from create without suspending.
 */
package app.brarevel.sync4;

import w0.FocusRequester;
import S0.DismissHandle;
import S0.DismissibleTarget;
import H.BringIntoViewRequester;
import d0.MutableState;
import m8.CoroutineScope;
import m8.CoroutineLauncher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import M7.Unit;
import app.brarevel.util2.AppUtils;

public final class StopPlaybackJob extends SuspendLambda implements Function2 {
    public final CoroutineScope $coroutineScope;
    public final MutableState<Boolean> $focusState;
    public final boolean $isActive;
    public final DismissHandle $prefs;
    public final FocusRequester $onFocus;
    public final BringIntoViewRequester $onStop;
    public final MutableState<Boolean> $playerState;

    /**
     * Parameter order differs from the field order; create passes the fields back in this same
     * order, so both must change together.
     */
    public StopPlaybackJob(BringIntoViewRequester onStop, Continuation completion, DismissHandle prefs, MutableState focusState, MutableState playerState, CoroutineScope coroutineScope, FocusRequester onFocus, boolean isActive) {
        super(2, completion);
        this.$isActive = isActive;
        this.$onFocus = onFocus;
        this.$prefs = prefs;
        this.$coroutineScope = coroutineScope;
        this.$focusState = focusState;
        this.$playerState = playerState;
        this.$onStop = onStop;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        StopPlaybackJob stopPlaybackJob = (StopPlaybackJob) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        stopPlaybackJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Reuses every captured reference, so all copies act on the same states, scope and
        // requesters.
        StopPlaybackJob stopPlaybackJob = new StopPlaybackJob(this.$onStop, completion, this.$prefs, this.$focusState, this.$playerState, this.$coroutineScope, this.$onFocus, this.$isActive);
        return stopPlaybackJob;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Checks the resume result before any state is read or changed.
        AppUtils.throwIfFailed(result);
        // isActive is tested first, and && stops at the first false, so the states are not read
        // when inactive. For example, with the focus state false, nothing below runs and the
        // player state stays true.
        if (this.$isActive && this.$focusState.getValue().booleanValue() && this.$playerState.getValue().booleanValue()) {
            FocusRequester.requestFocus(this.$onFocus);
            DismissHandle dismissHandle = this.$prefs;
            // A null handle is skipped. A non-null one is cast to DismissibleTarget, which throws
            // ClassCastException if the handle is some other type.
            if (dismissHandle != null) {
                ((DismissibleTarget) dismissHandle).dismiss();
            }
            // Starts the stop action in the captured scope and returns at once, without waiting
            // for it to run.
            CoroutineLauncher.launch(this.$coroutineScope, null, null, new StopPlaybackAction(this.$onStop, null), 3);
            // Set after the launch, so the player state is already false before StopPlaybackAction
            // has necessarily run, and a later run with the same states will not launch it again.
            this.$playerState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
