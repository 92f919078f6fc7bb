/*
 * Holds the resume state for a suspending call on the player view model and hands control back to
 * that call when resumed.
 */
package app.playback;

import continuations.ContinuationImpl;
import coroutines.Continuation;

/**
 * Continuation state for a suspending call on the player view model.
 */
public final class PlayerInitContinuation extends ContinuationImpl {
    public PlayerViewModel viewModel;
    public PlayerViewModel sessionModel;
    public String sessionId;
    public long startTime;
    public Object result;
    public int labelMask;

    public PlayerInitContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object tmpResult) {
        this.result = tmpResult;
        // Setting the sign bit of labelMask marks this object as a resumed continuation rather
        // than a fresh call.
        this.labelMask |= Integer.MIN_VALUE;
        PlayerViewModel dummyViewModel = null;
        return com.google.android.gms.internal.auth.e_2.C(dummyViewModel, this);
    }
}
