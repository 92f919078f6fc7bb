/*
 * Keeps one suspended ChannelDetailRepository.loadPrograms call, holding only a resume value and a
 * step label.
 */
package app.brarevel.sync;

import S7.ContinuationImpl;

public final class ContinuationG3 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChannelDetailRepository owner;

    public ContinuationG3(ChannelDetailRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The continuation is passed as the third argument of loadPrograms, not the last one.
        return this.owner.loadPrograms(0L, 0L, this, null);
    }
}
