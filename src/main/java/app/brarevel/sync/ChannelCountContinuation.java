/*
 * Continuation for EpgRepositoryImpl.getTimeShiftMillis. Each resume records the delivered value
 * and label here, then calls getTimeShiftMillis again with 0L and this object, so the call picks
 * up from the saved label.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelCountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EpgRepositoryImpl owner;

    public ChannelCountContinuation(EpgRepositoryImpl epgRepositoryImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = epgRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.getTimeShiftMillis(0L, this);
    }
}
