/*
 * Four-argument suspend lambda that merges three incoming lists with three lists captured at
 * construction and returns them as a ListTriple. invoke builds a new instance from the captured
 * lists and repository, stores the three arguments in L$0 to L$2 and runs its body at once with
 * Unit; the fourth argument is the continuation. The body does not suspend.
 */
package app.brarevel.sync;

import app.brarevel.search.ListTriple;

import java.util.List;

public final class MergeSectionsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final List $listA;
    public final List $listB;
    public final List $listC;
    public List L$0;
    public List L$1;
    public List L$2;
    public final SearchRepository this$0;

    public MergeSectionsContinuation(SearchRepository searchRepository, List list, List list2, List list3, kotlin.coroutines.Continuation continuation) {
        super(4, continuation);
        this.this$0 = searchRepository;
        this.$listA = list;
        this.$listB = list2;
        this.$listC = list3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        List list2 = (List) obj2;
        List list3 = (List) obj3;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj4;
        MergeSectionsContinuation mergeSectionsContinuation = new MergeSectionsContinuation(this.this$0, this.$listA, this.$listB, this.$listC, continuation);
        mergeSectionsContinuation.L$0 = list;
        mergeSectionsContinuation.L$1 = list2;
        mergeSectionsContinuation.L$2 = list3;
        return mergeSectionsContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list = this.L$0;
        List list2 = this.L$1;
        List list3 = this.L$2;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SearchRepository searchRepository = this.this$0;
        // Sections pair by position: the first argument goes with $listA and BrowseStepFn(21), the
        // second with $listB and 22, and the third with $listC and 23. The triple keeps that
        // order.
        return new ListTriple(SearchRepository.mergeSection(searchRepository, list, this.$listA, new BrowseStepFn(21)), SearchRepository.mergeSection(searchRepository, list2, this.$listB, new BrowseStepFn(22)), SearchRepository.mergeSection(searchRepository, list3, this.$listC, new BrowseStepFn(23)));
    }
}
