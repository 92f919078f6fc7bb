/*
 * Holds StreamSyncService.sync's state across suspensions: three long values, a stage number, a
 * ProgressTracker, a SyncPriority and a bucket field. invokeSuspend saves the resume value, marks
 * label's sign bit and calls sync again with zero, null and this object.
 */
package app.brarevel.sync2;

import app.streams.StreamSyncService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamSyncState extends ContinuationImpl {
    public long startedAt;
    public long deadline;
    public long remaining;

    public int stage;

    public v8.a_2 bucket;
    public ProgressTracker tracker;
    public SyncPriority priority;
    public Object result;
    public int label;
    public final StreamSyncService source;

    public StreamSyncState(StreamSyncService streamSyncService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.source = streamSyncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.sync(0L, null, this);
    }
}
