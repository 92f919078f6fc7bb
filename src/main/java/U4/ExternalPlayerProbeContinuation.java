/*
 * Holds the suspended state of the Kotlin suspend function
 * ExternalPlayerProbeActivity.probeExternalPlayer so it can continue after waiting.
 */
package U4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.brarevel.iptv.diagnostics.ExternalPlayerProbeActivity;

public final class ExternalPlayerProbeContinuation extends ContinuationImpl {
    public long spilledLong;
    public final ExternalPlayerProbeActivity activity;
    public Object result;
    public int labelBits;

    public ExternalPlayerProbeContinuation(ExternalPlayerProbeActivity activity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells probeExternalPlayer that it was re-entered from this frame rather
        // than called fresh, so it resumes at its saved label.
        this.labelBits |= Integer.MIN_VALUE;
        return ExternalPlayerProbeActivity.probeExternalPlayer(this.activity, this);
    }
}
