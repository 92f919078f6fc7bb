/*
 * Suspension state for FeaturedItem.load, carrying the collector, current and next flow, pending
 * download holder, request and integer counters between steps; invokeSuspend saves the resumed
 * value, sets the sign bit of label and re-enters load with itself.
 */
package app.timeshift;

import app.coroutines.ContinuationImpl;
import app.preferences.PreferenceKeys;

import java.io.IOException;

public final class LoadContinuation extends ContinuationImpl {
    public Object collector;
    public PreferenceKeys flow;
    public PendingSegmentDownload holder;
    public final FeaturedItem owner;
    public Object result;
    public int source;
    public int label;
    public int count;
    public LoadRequest request;
    public PreferenceKeys nextFlow;

    public LoadContinuation(FeaturedItem owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
