/*
 * Click handler that, unless ignored or locked, switches a Compose selection to the category kind
 * and then writes the captured category into the view model's shared uiState flow. The Compose
 * state is set first and the flow update follows. The handler returns Unit in every case.
 */
package app.brarevel.ui2;

import androidx.compose.runtime.MutableState;
import app.brarevel.domain.model.Category;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CategoryResetAction implements Function0 {
    public final boolean ignored;
    public final boolean selectionLocked;
    public final HomeViewModel viewModel;
    public final Category category;
    public final MutableState selectedKind;

    public CategoryResetAction(boolean ignored, boolean selectionLocked, HomeViewModel viewModel, Category category, MutableState selectedKind) {
        this.ignored = ignored;
        this.selectionLocked = selectionLocked;
        this.viewModel = viewModel;
        this.category = category;
        this.selectedKind = selectedKind;
    }

    @Override
    public final Object invoke() {
        // If either flag is true the click is a no-op, and neither the Compose state nor the flow
        // is touched.
        if (!this.ignored && !this.selectionLocked) {
            // The literal text "CATEGORY" is stored, so any reader of selectedKind must compare
            // against exactly that string.
            this.selectedKind.setValue("CATEGORY");
            HomeViewModel viewModel = this.viewModel;
            Category category = this.category;
            // compareAndSet fails when another writer replaced uiState after getValue, so the loop
            // rereads the value and rebuilds the copy with the category until one write lands on
            // the latest state.
            while (true) {
                MutableStateFlow<CategoryListState> mutableStateFlow = viewModel.uiState;
                CategoryListState value = mutableStateFlow.getValue();
                CategoryListState categoryListState = value;
                if (mutableStateFlow.compareAndSet(value, CategoryListState.copy$default(categoryListState, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, category, false, null, null, null, null, false, null, null, 0, 0, -1, 262015))) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
