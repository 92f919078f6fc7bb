/*
 * Continuation for BrowseItemReplacer.replaceItemsInTransaction. When resumed, it records the
 * result, sets bit 31 of label and calls that method again with itself. Its position,
 * outerSchedule, schedules and label fields carry state between suspensions.
 */
package browse;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingContinuation extends ContinuationImpl {
    public long position;
    public BrowseItemReplacer outerSchedule;
    public List schedules;
    public int label;
    public final BrowseItemReplacer owner;
    public Object result;

    public RecordingContinuation(BrowseItemReplacer browseItemReplacer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = browseItemReplacer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BrowseItemReplacer.replaceItemsInTransaction(this.owner, 0L, null, this);
    }
}
