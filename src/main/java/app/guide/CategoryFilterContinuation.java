/*
 * Two suspend lambdas share this class, picked by $id$classId, and each is a five-argument combine
 * step taking two lists, a set, a sort mode and the continuation. invoke builds a fresh instance
 * of the same kind, stores the four values in L$0 to L$3 and runs invokeSuspend at once, which
 * never suspends. Kind 0 wraps the values in a JoinedCategoryData with the flag set to true. Any
 * other kind drops the sentinel category from the first list, sorts the rest using the set and the
 * mode, and builds the category list together with the second list.
 */
package app.guide;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.CategorySortMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CategoryFilterContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {

    /**
     * Selects the behaviour: 0 joins the inputs and any other value filters and sorts. It is
     * passed on to each new instance, so invokeSuspend takes the same branch that invoke chose.
     */
    public final int $id$classId;

    /**
     * L$0 to L$3 hold one call's arguments in argument order; invoke sets them before
     * invokeSuspend reads them.
     */
    public List L$0;

    public List L$1;

    public Set L$2;

    public CategorySortMode L$3;

    public CategoryFilterContinuation(int i8, int i9, kotlin.coroutines.Continuation fVar) {
        // The first super argument is the lambda arity, which invoke passes as 5.
        super(i8, fVar);
        this.$id$classId = i9;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        int i8 = this.$id$classId;
        List list = (List) obj;
        List list2 = (List) obj2;
        Set set = (Set) obj3;
        CategorySortMode categorySortMode = (CategorySortMode) obj4;
        kotlin.coroutines.Continuation fVar = (kotlin.coroutines.Continuation) obj5;
        switch (i8) {
            case 0:
                // Each call gets its own instance, so the values stored for one call are never
                // overwritten by the next call.
                CategoryFilterContinuation categoryFilterContinuation = new CategoryFilterContinuation(5, 0, fVar);
                categoryFilterContinuation.L$0 = list;
                categoryFilterContinuation.L$1 = list2;
                categoryFilterContinuation.L$2 = set;
                categoryFilterContinuation.L$3 = categorySortMode;
                return categoryFilterContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                CategoryFilterContinuation categoryFilterContinuation2 = new CategoryFilterContinuation(5, 1, fVar);
                categoryFilterContinuation2.L$0 = list;
                categoryFilterContinuation2.L$1 = list2;
                categoryFilterContinuation2.L$2 = set;
                categoryFilterContinuation2.L$3 = categorySortMode;
                return categoryFilterContinuation2.invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$id$classId) {
            case 0:
                List list = this.L$0;
                List iterable = this.L$1;
                Set set = this.L$2;
                CategorySortMode categorySortMode = this.L$3;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // This would rethrow a failed result, but invoke always passes Unit, so here it
                // does nothing.
                kotlin.ResultKt.throwOnFailure(obj);
                return new JoinedCategoryData(list, iterable, set, categorySortMode, true);
            default:
                Iterable iterable2 = this.L$0;
                List list2 = this.L$1;
                Set set2 = this.L$2;
                CategorySortMode categorySortMode2 = this.L$3;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Filtering keeps the original order; for example, ids [5, -1000000, 7] leave [5,
                // 7] for sorting.
                ArrayList collectionD = new ArrayList();
                // Leave out the category carrying the sentinel id -1000000
                for (Object obj2 : iterable2) {
                    if (((Category) obj2).getId() != -1000000L) {
                        collectionD.add(obj2);
                    }
                }
                // Sorting works on the filtered copy, so the first input list itself is not
                // reordered.
                return app.brarevel.ui4.CategoryListFactory.INSTANCE.buildCategoryList(CategorySortingKt.sortCategories(collectionD, set2, categorySortMode2), list2);
        }
    }
}
