/*
 * Keeps one suspended EpgRepositoryImpl.fetchProgramsForChannel call. Six long fields and two
 * String fields hold its values between suspensions, next to the step label and the resume value.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationG0 extends ContinuationImpl {

    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public long J$4;
    public long J$5;
    public String L$0;
    public String L$1;
    public int label;
    public Object result;
    public final EpgRepositoryImpl owner;

    public ContinuationG0(EpgRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering fetchProgramsForChannel with this object,
        // so the call resumes at its saved step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchProgramsForChannel(0L, 0L, null, 0L, 0L, 0L, this);
    }
}
