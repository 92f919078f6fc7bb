/*
 * Runs as a coroutine body that selects a category by id. It searches the view model's current
 * categories for that id and calls selectCategory only when the match is not already the selected
 * category. When no category has the id, the id is stored in vm.selectedIdFlow instead. A null id
 * does nothing.
 */
package app.brarevel.ui2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import app.brarevel.domain.model.Category;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SelectCategoryById extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel vm;
    public final Long categoryId;

    public SelectCategoryById(HomeViewModel vm, Long categoryId, Continuation continuation) {
        super(2, continuation);
        this.vm = vm;
        this.categoryId = categoryId;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SelectCategoryById next = (SelectCategoryById) this.create(value, (Continuation) continuation);
        next.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The id and view model are carried over so each run acts on the same target.
        return new SelectCategoryById(this.vm, this.categoryId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        HomeViewModel vm = this.vm;
        Long categoryId = this.categoryId;
        if (categoryId != null) {
            MutableStateFlow state = vm.uiState;
            Iterator iterator = ((CategoryListState) state.getValue()).categories.iterator();

            Object element;
            // The loop exits with element set to the first category whose id matches, or to null
            // once the iterator runs out.
            do {
                if (!iterator.hasNext()) {
                    element = null;
                    break;
                }

                element = iterator.next();
            } while (((Category) element).getId() != categoryId.longValue());

            Category category = (Category) element;
            if (category != null) {
                Category selected = ((CategoryListState) state.getValue()).selectedCategory;
                // Compared by id, not by object, and a null selection counts as different, so a
                // category already selected by id is not selected again.
                if (selected == null || selected.getId() != category.getId()) {
                    vm.selectCategory(category);
                }
            } else {
                // Example: categories with ids 1 and 2 and a requested id of 3 lead to
                // selectedIdFlow being set to 3, with no selection made.
                MutableStateFlow pending = vm.selectedIdFlow;
                pending.setValue(categoryId);
            }
        }

        return Unit.INSTANCE;
    }
}
