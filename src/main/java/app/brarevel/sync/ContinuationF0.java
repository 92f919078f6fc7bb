/*
 * Keeps one suspended EpgRepositoryImpl.loadAndOffsetPrograms call. Four long values and a List
 * are held across the suspension, next to the step label and the resume value.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ContinuationF0 extends ContinuationImpl {

    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public List L$0;
    public int label;
    public Object result;
    public final EpgRepositoryImpl owner;

    public ContinuationF0(EpgRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumption with the sign bit while the low bits keep the step index, then
        // re-enters loadAndOffsetPrograms with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAndOffsetPrograms(0L, null, 0L, 0L, this);
    }
}
