/*
 * Resume frame for MathUtils.P. invokeSuspend stores the resumed value in inputValue, sets the
 * sign bit of labelBits, and calls P with four nulls and this object. The other fields, such as
 * items and index, are never assigned in this class.
 */
package U5;

import H4.MathUtils;

import Q7.Continuation;

import S7.ContinuationImpl;

import defaults.n_2;

import java.util.List;

public final class PlaylistSyncContinuation extends ContinuationImpl {
    public c6.g_2 flowState;
    public Object inputValue;
    public a_2 playlistSource;
    public O5.f_2 requestHandle;
    public n_2 cacheEntry;
    public int retryCount;
    public int labelBits;
    public List items;
    public int index;

    public PlaylistSyncContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.inputValue = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return MathUtils.P(null, null, null, null, this);
    }
}
