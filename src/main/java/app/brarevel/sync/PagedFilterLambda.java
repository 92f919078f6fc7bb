/*
 * invoke takes the emitted list, a BrowseContext and the continuation, copies them into a new
 * instance with the same $offset, and runs invokeSuspend on it. invokeSuspend merges the two
 * through BrowseMerger.merge and returns the first $offset results. All three caseIndex branches
 * run identical code, so the index only tells instances apart.
 */
package app.brarevel.sync;

import I4.BrowseContext;
import I4.BrowseMerger;
import java.util.List;

// Combine step: merges the emitted list with the browse context, then takes the first $offset items.
public final class PagedFilterLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Every value leads to the same merge-and-take; invoke turns any index above 1 into 2 on the
     * copy it makes.
     */
    public final int caseIndex;
    /**
     * How many of the merged items are kept.
     */
    public final int $offset;
    /**
     * L$0 and L$1 hold the list and BrowseContext given to invoke; they are set on the fresh copy,
     * not on the instance invoke runs on.
     */
    public List L$0;
    public BrowseContext L$1;

    /**
     * The first int is $offset and the second is caseIndex, the reverse of the order the fields
     * are declared in.
     */
    public PagedFilterLambda(int i, int i2, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.caseIndex = i2;
        this.$offset = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.caseIndex;
        List list = (List) obj;
        BrowseContext browseContext = (BrowseContext) obj2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        switch (i) {
            case 0: {
                PagedFilterLambda lambda = new PagedFilterLambda(this.$offset, 0, continuation);
                lambda.L$0 = list;
                lambda.L$1 = browseContext;
                return lambda.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 1: {
                PagedFilterLambda lambda = new PagedFilterLambda(this.$offset, 1, continuation);
                lambda.L$0 = list;
                lambda.L$1 = browseContext;
                return lambda.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                PagedFilterLambda lambda = new PagedFilterLambda(this.$offset, 2, continuation);
                lambda.L$0 = list;
                lambda.L$1 = browseContext;
                return lambda.invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.caseIndex;
        int i2 = this.$offset;
        switch (i) {
            case 0: {
                List list = this.L$0;
                BrowseContext browseContext = this.L$1;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows if the value passed in carries a failure; invoke passes
                // Unit, so on that path it returns normally.
                kotlin.ResultKt.throwOnFailure(obj);
                // take keeps at most i2 items: with $offset 3 and a merged list of five, the first
                // three are returned; a shorter list comes back whole, and a negative $offset
                // makes take throw IllegalArgumentException.
                return kotlin.collections.CollectionsKt.take(BrowseMerger.merge(list, browseContext), i2);
            }
            case 1: {
                List list = this.L$0;
                BrowseContext browseContext = this.L$1;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                return kotlin.collections.CollectionsKt.take(BrowseMerger.merge(list, browseContext), i2);
            }
            default: {
                List list = this.L$0;
                BrowseContext browseContext = this.L$1;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                return kotlin.collections.CollectionsKt.take(BrowseMerger.merge(list, browseContext), i2);
            }
        }
    }
}
