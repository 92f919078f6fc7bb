/*
 * Holds the resume state of the static EpgSyncWriter.syncEpgCollection call for one writer. On
 * resume it stores the result, flags label and calls the method again with itself.
 */
package app.brarevel.sync;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionSyncContinuation extends ContinuationImpl {
    /**
     * This field and the collection, iterator and counters below keep values across a suspension
     * so they are available again on resume.
     */
    public long id;
    public Collection items;
    public Iterator iterator;
    public int index;
    public int count;
    public int total;
    public Object result;
    public int label;
    public final EpgSyncWriter writer;

    public CollectionSyncContinuation(EpgSyncWriter writer, ContinuationImpl continuation) {
        super(continuation);
        this.writer = writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return EpgSyncWriter.syncEpgCollection(writer, 0L, this);
    }
}
