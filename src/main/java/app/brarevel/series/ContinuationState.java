/*
 * Holds the resume state of a suspended HomeRepository.fetchPage call, and u re-enters fetchPage
 * with this object.
 */
package app.brarevel.series;

import home.HomeRepository;

public final class ContinuationState extends S7.c_2 {
    public Object result;
    public int label;
    public p8.i L$0;
    public int I$0;
    public int I$1;
    public int I$2;
    public final HomeRepository this$0;

    public ContinuationState(HomeRepository homeRepository, Q7.c_2 dVar) {
        super(dVar);
        this.this$0 = homeRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The top bit of label is set before fetchPage is re-entered with a null first argument
        // and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPage(null, this);
    }
}
