package app.brarevel.sync;

import app.brarevel.data.local.entity.CategoryEntity;
import app.brarevel.search.ListTriple;
import app.brarevel.tasks.ContentIdMapper;
import saved.FavoriteKeySelector;
import tokens.EntityMappers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The modes 0 to 2 of the first commit's CategoryMergeCoroutine, an R8-merged four-argument coroutine body whose
 * other mode sorts dashboard entries; they run here unchanged: a provider's three lists of categories (live, movies,
 * series) as one list sorted by type and name (mode 0), a search's three sections each cut to 120 as its ListTriple
 * (mode 1), and the three lists of favourite groups as one list sorted by content type, position and name (mode 2).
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
        CategoryMergeCases categoryMergeCoroutine3 = new CategoryMergeCases(4, this.mode, continuation);
        categoryMergeCoroutine3.L$0 = list;
        categoryMergeCoroutine3.L$1 = list2;
        categoryMergeCoroutine3.L$2 = list3;
        return categoryMergeCoroutine3.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.mode == 1) {
                List list4 = this.L$0;
                List list5 = this.L$1;
                List list6 = this.L$2;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Each list is cut to at most 120 elements. A list shorter than that is kept
                // whole, so a list of 200 yields 120 and a list of 50 yields 50.
                return new ListTriple(kotlin.collections.CollectionsKt.take(list4, 120), kotlin.collections.CollectionsKt.take(list5, 120), kotlin.collections.CollectionsKt.take(list6, 120));
        }
        if (this.mode == 0) {
                List list = this.L$0;
                List list2 = this.L$1;
                List list3 = this.L$2;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // The lists are concatenated in argument order, so items from list come first
                // before sorting.
                ArrayList arrayListPlus = (ArrayList) kotlin.collections.CollectionsKt.plus((java.util.Collection) kotlin.collections.CollectionsKt.plus((java.util.Collection) list, (Iterable) list2), (Iterable) list3);
                // The capacity is the list's size when known, otherwise 10.
                ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayListPlus, 10));
                Iterator it = arrayListPlus.iterator();
                while (it.hasNext()) {
                    arrayList.add(EntityMappers.toCategory((CategoryEntity) it.next()));
                }
                // Sorts by the first ContentIdMapper key, with the second key breaking ties.
                return kotlin.collections.CollectionsKt.sortedWith(arrayList, kotlin.comparisons.ComparisonsKt.compareBy(new kotlin.jvm.functions.Function1[]{new ContentIdMapper(13), new ContentIdMapper(14)}));
        }
        List list7 = this.L$0;
        List list8 = this.L$1;
        List list9 = this.L$2;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons3 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Sort order is content type, then position, then name key.
        return kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(list7, list8), list9), kotlin.comparisons.ComparisonsKt.compareBy(new kotlin.jvm.functions.Function1[]{FavoriteKeySelector.groupContentType, FavoriteKeySelector.groupPosition, FavoriteKeySelector.groupNameKey}));
    }
}
