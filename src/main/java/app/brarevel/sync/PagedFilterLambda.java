package app.brarevel.sync;

import I4.BrowseContext;
import I4.BrowseMerger;
import app.brarevel.util2.AppUtils;
import java.util.List;

// Combine step: merges the emitted list with the browse context, then applies N7.o_2.d1 with $offset.
public final class PagedFilterLambda extends S7.i implements b8.f_2 {
    /**
     * Picks which combine lambda this instance stands for. All three branches currently run the
     * same code.
     */
    public final int caseIndex;
    /**
     * Passed unchanged as the second argument to N7.o_2.d1 after merging.
     */
    public final int $offset;
    /**
     * L$0 and L$1 are set on a fresh instance before u runs. Entering u with them unset passes
     * nulls to BrowseMerger.merge.
     */
    public List L$0;
    public BrowseContext L$1;

    public PagedFilterLambda(int i, int i2, Q7.c_2 continuation) {
        super(3, continuation);
        this.caseIndex = i2;
        this.$offset = i;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        int i = this.caseIndex;
        List list = (List) obj;
        BrowseContext browseContext = (BrowseContext) obj2;
        Q7.c_2 continuation = (Q7.c_2) obj3;
        switch (i) {
            case 0: {
                PagedFilterLambda lambda = new PagedFilterLambda(this.$offset, 0, continuation);
                lambda.L$0 = list;
                lambda.L$1 = browseContext;
                return lambda.u(M7.A_2.a);
            }
            case 1: {
                PagedFilterLambda lambda = new PagedFilterLambda(this.$offset, 1, continuation);
                lambda.L$0 = list;
                lambda.L$1 = browseContext;
                return lambda.u(M7.A_2.a);
            }
            default: {
                PagedFilterLambda lambda = new PagedFilterLambda(this.$offset, 2, continuation);
                lambda.L$0 = list;
                lambda.L$1 = browseContext;
                return lambda.u(M7.A_2.a);
            }
        }
    }

    @Override
    public final Object u(Object obj) {
        int i = this.caseIndex;
        int i2 = this.$offset;
        switch (i) {
            case 0: {
                List list = this.L$0;
                BrowseContext browseContext = this.L$1;
                R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value carries a failure, so a failed upstream never
                // reaches the merge.
                AppUtils.throwIfFailed(obj);
                return N7.o_2.d1(BrowseMerger.merge(list, browseContext), i2);
            }
            case 1: {
                List list = this.L$0;
                BrowseContext browseContext = this.L$1;
                R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailed(obj);
                return N7.o_2.d1(BrowseMerger.merge(list, browseContext), i2);
            }
            default: {
                List list = this.L$0;
                BrowseContext browseContext = this.L$1;
                R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailed(obj);
                return N7.o_2.d1(BrowseMerger.merge(list, browseContext), i2);
            }
        }
    }
}
