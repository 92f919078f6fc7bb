/*
 * Suspension state for FeaturedItem.cacheFile: its fields carry the files, flow, timestamp and
 * counters across suspensions, and invokeSuspend stores the resumed value, sets the sign bit of
 * label, then re-enters cacheFile with this same object.
 */
package app.timeshift;

import app.coroutines.ContinuationImpl;
import app.preferences.PreferenceKeys;

import java.io.File;

public final class CacheContinuation extends ContinuationImpl {
    public File file;
    public PreferenceKeys flow;
    public final FeaturedItem owner;
    public Object result;
    public Object state;
    public File tempFile;
    public long timestamp;
    public int label;
    public int index;

    public CacheContinuation(FeaturedItem owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.cacheFile(this);
    }
}
