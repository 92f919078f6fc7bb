/*
 * Carries the saved locals and the step number of a suspended SyncRepository.fetchProviders call.
 * u records the value it resumes with and re-enters fetchProviders, passing itself as the last
 * argument.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.Provider;

import java.util.Iterator;
import java.util.List;

public final class FetchProvidersContinuation extends S7.c_2 {
    public long J$0;

    public Provider L$0;

    public String L$1;

    public List L$2;

    public List L$3;

    public Iterator L$4;

    public SyncTarget L$5;

    public String L$6;

    public int I$0;

    public Object result;

    public int label;

    public final SyncRepository syncRepository;

    public FetchProvidersContinuation(SyncRepository syncRepository, S7.c_2 completion) {
        super(completion);
        this.syncRepository = syncRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.label |= 0x80000000;
        return this.syncRepository.fetchProviders(0L, null, this);
    }
}
