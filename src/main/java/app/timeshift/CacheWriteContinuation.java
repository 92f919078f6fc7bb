/*
 * Suspension state for ProviderType3.writeCache, holding the cached entry and flow; on resume it
 * records the value, sets the sign bit of label and calls writeCache again with null as its first
 * argument and itself.
 */
package app.timeshift;

import app.coroutines.ContinuationImpl;
import app.preferences.PreferenceKeys;

import java.io.IOException;

public final class CacheWriteContinuation extends ContinuationImpl {
    public CachedFile entry;
    public final ProviderType3 owner;
    public Object result;
    public PreferenceKeys flow;
    public int label;

    public CacheWriteContinuation(ProviderType3 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.writeCache(null, this);
    }
}
