package app.brarevel.sync;

import saved.FavoriteKeySelector;

import java.util.List;

/**
 * The mode 2 of the first commit's CategoryMergeCoroutine, an R8-merged four-argument coroutine body whose other
 * modes map category entities, cap lists and sort dashboard entries for other screens; it runs here unchanged: the
 * three lists of favourite groups (live, movies, series) as one list sorted by content type, position and name.
 */
public final class CategoryMergeCases extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {

    public final int mode;

    public List L$0;

    public List L$1;

    public List L$2;

    public CategoryMergeCases(int i, int i10, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
        this.mode = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        List list2 = (List) obj2;
        List list3 = (List) obj3;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj4;
        CategoryMergeCases categoryMergeCoroutine3 = new CategoryMergeCases(4, 2, continuation);
        categoryMergeCoroutine3.L$0 = list;
        categoryMergeCoroutine3.L$1 = list2;
        categoryMergeCoroutine3.L$2 = list3;
        return categoryMergeCoroutine3.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list7 = this.L$0;
        List list8 = this.L$1;
        List list9 = this.L$2;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons3 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Sort order is content type, then position, then name key.
        return kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(list7, list8), list9), kotlin.comparisons.ComparisonsKt.compareBy(new kotlin.jvm.functions.Function1[]{FavoriteKeySelector.groupContentType, FavoriteKeySelector.groupPosition, FavoriteKeySelector.groupNameKey}));
    }
}
