/*
 * Lets a suspended EpgRepositoryImpl.getProgramsForChannels call continue. invokeSuspend records
 * the value it was resumed with and re-enters that method with this object.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Continuation for getProgramsForChannels. The I$, J$ and L$ fields hold its locals,
 * including a live iterator, across suspensions.
 */
public final class ContinuationE0 extends ContinuationImpl {

    public int I$0;
    public int I$1;
    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public long J$4;
    public long J$5;
    public List L$0;
    public Collection L$1;
    public Iterator L$2;
    /**
     * Step to resume at; its sign bit is set on every resume.
     */
    public int label;
    public Object result;
    /**
     * Repository whose getProgramsForChannels is re-entered when this continuation resumes.
     */
    public final EpgRepositoryImpl owner;

    public ContinuationE0(EpgRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getProgramsForChannels(0L, null, 0L, 0L, this);
    }
}
