/*
 * Saves the state of ResumableSource.fetch across suspensions: the iteration position, the item
 * list, the maps being built, the timing and the counters. u records the resume value, sets the
 * sign bit of label while keeping its low bits, and enters fetch again with itself as the
 * continuation.
 */
package app.brarevel.sync;

import app.brarevel.data.remote.stalker.StalkerApi;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StalkerFetchContinuation extends S7.c_2 {

    public int label;

    public Object lastInput;

    public Object currentItem;

    public Map resultMap;

    public StalkerApi stalkerApi;

    public List items;

    public Iterator iterator;

    public LinkedHashMap channelMap;

    public long startTime;

    public LinkedHashMap pageMap;

    public int retryCount;

    public int total;

    public int pageIndex;

    public final ResumableSource source;

    public StalkerFetchContinuation(ResumableSource resumableSource, S7.c_2 continuation) {
        super(continuation);
        this.source = resumableSource;
    }

    @Override
    public final Object u(Object obj) {
        this.lastInput = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.fetch(0L, null, 0, this);
    }
}
