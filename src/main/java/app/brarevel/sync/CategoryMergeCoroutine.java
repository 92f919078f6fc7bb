package app.brarevel.sync;

import app.brarevel.data.local.entity.CategoryEntity;
import app.brarevel.tasks.ContentIdMapper;
import app.brarevel.dashboard.DashboardKeySelector;
import tokens.EntityMappers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Four-argument coroutine body that combines three lists. The mode selects how the combination is
 * done (0, the categories, 1, the search's sections capped, and 2, the favourite groups, are CategoryMergeCases):
 * any other value sorts dashboard entries.
 */
public final class CategoryMergeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {

    public final int mode;

    public List L$0;

    public List L$1;

    public List L$2;

    public CategoryMergeCoroutine(int i, int i10, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
        this.mode = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.mode;
        List list = (List) obj;
        List list2 = (List) obj2;
        List list3 = (List) obj3;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj4;
        // Each case copies its own mode into a fresh instance, so the L$ slots of one call never
        // leak into another.
        switch (i) {
            // case 0: moved to CategoryMergeCases
            // case 1: moved to CategoryMergeCases
            // case 2: moved to CategoryMergeCases
            default:
                CategoryMergeCoroutine categoryMergeCoroutine4 = new CategoryMergeCoroutine(4, 3, continuation);
                categoryMergeCoroutine4.L$0 = list;
                categoryMergeCoroutine4.L$1 = list2;
                categoryMergeCoroutine4.L$2 = list3;
                return categoryMergeCoroutine4.invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            // case 0: moved to CategoryMergeCases
            // case 1: moved to CategoryMergeCases
            // case 2: moved to CategoryMergeCases
            default:
                List list10 = this.L$0;
                List list11 = this.L$1;
                List list12 = this.L$2;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons4 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Sorts by three DashboardKeySelector keys, applied in order 20, 21, 22.
                return kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(list10, list11), list12), kotlin.comparisons.ComparisonsKt.compareBy(new DashboardKeySelector(20), new DashboardKeySelector(21), new DashboardKeySelector(22)));
        }
    }
}
