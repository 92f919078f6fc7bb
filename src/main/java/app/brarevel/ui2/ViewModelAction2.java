/*
 * Click and menu actions for one category on a HomeViewModel, chosen by kind. Kinds 1 and 7
 * forward a click, kind 2 and any kind outside 0 to 7 forward a long click, and kind 3 starts a
 * reload for a few fixed ids. Kinds 4 and 5 write the category into uiState, and kinds 0 and 6
 * launch coroutines in the view model's scope. invoke always returns Unit, before any launched
 * work finishes.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.Category;

public final class ViewModelAction2 implements kotlin.jvm.functions.Function0 {
    public final Category $category;
    public final HomeViewModel $viewModel;
    public final int $kind;

    /**
     * The two-argument form fixes kind to 3, the reload action.
     */
    public ViewModelAction2(Category category, HomeViewModel viewModel) {
        $kind = 3;
        $category = category;
        $viewModel = viewModel;
    }

    /**
     * Argument order differs from the other constructor: view model first, then category.
     */
    public ViewModelAction2(HomeViewModel viewModel, Category category, int kind) {
        $kind = kind;
        this.$viewModel = viewModel;
        this.$category = category;
    }

    @Override
    public final Object invoke() {
        switch ($kind) {
            case 0:
                {
                    HomeViewModel viewModel = $viewModel;
                    final Category category = $category;
                    // A read-only state skips setting the default, but the menu is dismissed
                    // either way.
                    if (!((CategoryListState) viewModel.uiState.getValue()).readOnly) {
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SetDefaultCategoryCoroutineKt.SetDefaultCategoryCoroutine(viewModel, category, continuation));
                    }
                    viewModel.dismissCategoryMenu();
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                $viewModel.onCategoryClick($category);
                return kotlin.Unit.INSTANCE;
            case 2:
                $viewModel.onCategoryLongClick($category);
                return kotlin.Unit.INSTANCE;
            case 3:
                {
                    final Category category = $category;
                    HomeViewModel viewModel = $viewModel;
                    // The long id is compared with int literals, which widen to long, so -999
                    // matches an id of -999L.
                    final long byId = category.getId();
                    // Each virtual category id has its own reload.
                    if (byId == -999) {
                        // For example id -998 launches ReloadThirdSync only; an id matching none
                        // of the three launches nothing but still dismisses the menu.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReloadSecondSync(viewModel));
                    } else if (byId == -998) {
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReloadThirdSync(viewModel));
                    } else if (byId == -1000000) {
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReloadFirstSync(viewModel));
                    }
                    viewModel.dismissCategoryMenu();
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    HomeViewModel viewModel = $viewModel;
                    final Category category = $category;
                    // Only virtual categories pass, and the ids -999 and -998 are excluded; the id
                    // is boxed to Long so contains compares by value, and any other virtual id,
                    // -1000000 included, goes through.
                    if (category.isVirtual() && !java.util.Arrays.asList(new Long[]{-999L, -998L}).contains(category.getId())) {
                        kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                        Object value;
                        CategoryListState state;
                        // Same retry as elsewhere: uiState is read again and the copy rebuilt
                        // until compareAndSet succeeds.
                        do {
                            stateFlow = viewModel.uiState;
                            value = stateFlow.getValue();
                            // Passes true and the category in one adjacent pair of positions, with
                            // fixed literals everywhere else.
                            state = (CategoryListState) value;
                        } while (!stateFlow.compareAndSet(value, CategoryListState.copy(state, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, true, category, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, 536870911, 262015)));
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    HomeViewModel viewModel = $viewModel;
                    final Category category = $category;
                    // Same check as kind 4.
                    if (category.isVirtual() && !java.util.Arrays.asList(new Long[]{-999L, -998L}).contains(category.getId())) {
                        kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                        Object value;
                        CategoryListState state;
                        do {
                            stateFlow = viewModel.uiState;
                            value = stateFlow.getValue();
                            // Differs from kind 4 only in where true and the category sit in the
                            // argument list and in the two trailing ints.
                            state = (CategoryListState) value;
                        } while (!stateFlow.compareAndSet(value, CategoryListState.copy(state, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, true, category, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -1, 262012)));
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    HomeViewModel viewModel = $viewModel;
                    Category category = $category;
                    // The menu is dismissed first, synchronously, and only then is the selection
                    // coroutine launched.
                    viewModel.dismissCategoryMenu();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> CategorySelectCoroutineKt.CategorySelectCoroutine(viewModel, category, continuation));
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                // Kind 7 repeats kind 1 and the default repeats kind 2, so any kind outside 0 to 7
                // forwards a long click.
                $viewModel.onCategoryClick($category);
                return kotlin.Unit.INSTANCE;
            default:
                $viewModel.onCategoryLongClick($category);
                return kotlin.Unit.INSTANCE;
        }
    }
}
