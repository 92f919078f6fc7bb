/*
 * A six-argument suspend lambda with two behaviours, chosen by mode. invoke makes a fresh instance
 * of the same mode, bound to the sixth argument as its continuation, copies the other five
 * arguments into fields and runs invokeSuspend at once. Neither branch suspends. Mode 0 returns
 * the five values as an Object array, and every other mode packs them into a SearchFilterParams.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Provider;

import java.util.List;
import java.util.Set;

import app.brarevel.search.SearchFilterParams;
import app.brarevel.search.SearchHistoryRequest;

public final class ProviderSuspendFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {

    /**
     * A value of 0 selects the array branch; any other value takes the SearchFilterParams branch.
     */
    public final int mode;

    public Object input;

    public int count;

    /**
     * These fields change type with mode: payload holds a BrowseFilterState or a
     * SearchHistoryRequest, and name holds a Set or a String.
     */
    public Object payload;

    public Set ids;

    public Object name;

    public ProviderSuspendFunction(int i, kotlin.coroutines.Continuation continuation) {
        super(6, continuation);
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                // Any Number is accepted and truncated by intValue, so a Long 7 and a Double 7.9
                // both give 7.
                int intValue = ((Number) obj2).intValue();
                ProviderSuspendFunction filterFunction = new ProviderSuspendFunction(0, (kotlin.coroutines.Continuation) obj6);
                filterFunction.input = list;
                filterFunction.count = intValue;
                filterFunction.ids = (Set) obj3;
                filterFunction.payload = (BrowseFilterState) obj4;
                filterFunction.name = (Set) obj5;
                // Unit is passed as the result, so throwOnFailure in invokeSuspend finds no
                // failure on this path.
                return filterFunction.invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                Provider provider = (Provider) obj;
                String str = (String) obj2;
                SearchHistoryRequest request = (SearchHistoryRequest) obj3;
                int intValue2 = ((Number) obj4).intValue();
                ProviderSuspendFunction providerFunction = new ProviderSuspendFunction(1, (kotlin.coroutines.Continuation) obj6);
                providerFunction.input = provider;
                providerFunction.name = str;
                providerFunction.payload = request;
                providerFunction.count = intValue2;
                providerFunction.ids = (Set) obj5;
                return providerFunction.invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                List list = (List) this.input;
                int i = this.count;
                Set set = (Set) this.ids;
                BrowseFilterState ctx = (BrowseFilterState) this.payload;
                Set set2 = (Set) this.name;
                // The array order is the list, the count boxed as an Integer, the ids, the filter
                // state and then the second set.
                return new Object[]{list, new Integer(i), set, ctx, set2};
            default:
                Provider provider = (Provider) this.input;
                String str = (String) this.name;
                SearchHistoryRequest request = (SearchHistoryRequest) this.payload;
                int i2 = this.count;
                Set set3 = (Set) this.ids;
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // The argument order matches invoke's first five parameters: provider, string,
                // request, count and set.
                return new SearchFilterParams(provider, str, request, i2, set3);
        }
    }
}
