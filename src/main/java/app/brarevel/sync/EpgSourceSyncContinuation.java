/*
 * Holds the resume state of a suspended EpgSyncWriter.syncEpgSources call. On resume it stores the
 * result, flags label and calls syncEpgSources again with itself.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.ProviderEpgSourceEntity;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpgSourceSyncContinuation extends ContinuationImpl {
    /**
     * The id, the source list, the iterator and the current source keep progress through the
     * sources across a suspension.
     */
    public long id;
    public List sources;
    public Iterator iterator;
    public ProviderEpgSourceEntity source;
    public Object result;
    public int label;
    public final EpgSyncWriter writer;

    public EpgSourceSyncContinuation(EpgSyncWriter writer, ContinuationImpl completion) {
        super(completion);
        this.writer = writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return writer.syncEpgSources(0L, this);
    }
}
