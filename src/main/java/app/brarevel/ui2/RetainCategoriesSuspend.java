/*
 * Prunes a map keyed by category id so that only entries whose key matches a category in the
 * current state's list remain. Each invoke builds a fresh instance through create and does the
 * whole pass at once.
 */
package app.brarevel.ui2;

import kotlin.ResultKt;
import app.brarevel.domain.model.Category;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

// drops cache entries whose category is no longer listed
public final class RetainCategoriesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Map cache;
    public final MutableState stateFlow;

    public RetainCategoriesSuspend(Map cache, MutableState stateFlow, Continuation completion) {
        super(2, completion);
        this.cache = cache;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((RetainCategoriesSuspend) create(coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RetainCategoriesSuspend(this.cache, this.stateFlow, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List<Category> categories = ((CategoryListState) this.stateFlow.getValue()).categories;
        // Ids are boxed as Long, so only Long keys can match. A set keeps the lookups made by
        // retainAll cheap.
        Collection<Long> ids = new LinkedHashSet<>();
        for (Category category : categories) {
            ids.add(Long.valueOf(category.getId()));
        }
        // Calling retainAll on keySet removes the entries from the map itself, so an empty
        // category list empties the map.
        this.cache.keySet().retainAll(ids);
        return Unit.INSTANCE;
    }
}
