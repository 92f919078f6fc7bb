/*
 * Handles a click on a category row and returns a Boolean saying whether the event was consumed. A
 * category that is not currently selected is opened and its id is recorded as focused. Clicking
 * the already selected category keeps focus while it loads. Once it has loaded channels, the
 * result comes from LiveTvScreens.selectChannel; once it has none, focus is cleared. The focused
 * id lives in focusedCategoryId, and the other states are passed through unchanged to
 * LiveTvScreens.selectChannel.
 */
package app.brarevel.ui2;

import androidx.compose.runtime.MutableState;
import app.brarevel.domain.model.Category;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import java.util.Map;

public final class CategoryToggleAction implements Function0 {
    public final boolean ignored;
    public final Category category;
    public final HomeViewModel viewModel;
    public final MutableState focusedCategoryId;
    public final MutableState uiState;
    public final CoroutineScope scope;
    public final MutableState selectionState;
    public final MutableState focusState;
    public final MutableState listState;
    public final MutableState scrollState;
    public final Map focusRequesters;

    public CategoryToggleAction(boolean ignored, Category category, HomeViewModel viewModel, MutableState focusedCategoryId, MutableState uiState, CoroutineScope scope, MutableState selectionState, MutableState focusState, MutableState listState, MutableState scrollState, Map focusRequesters) {
        this.ignored = ignored;
        this.category = category;
        this.viewModel = viewModel;
        this.focusedCategoryId = focusedCategoryId;
        this.uiState = uiState;
        this.scope = scope;
        this.selectionState = selectionState;
        this.focusState = focusState;
        this.listState = listState;
        this.scrollState = scrollState;
        this.focusRequesters = focusRequesters;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.focusedCategoryId;
        // When ignored, focus is cleared and FALSE is returned, so the event counts as unhandled.
        if (this.ignored) {
            mutableState.setValue(null);
        } else {
            MutableState mutableState2 = this.uiState;
            Category category = ((CategoryListState) mutableState2.getValue()).selectedCategory;
            Category category2 = this.category;
            // Ids are compared, not references, so a reloaded Category object with the same id
            // still counts as selected. A null selection falls through to the open branch.
            if (category != null && category.getId() == category2.getId()) {
                if (!((CategoryListState) mutableState2.getValue()).isLoading) {
                    // Example: the selected category has three channels loaded, so focus is
                    // cleared and selectChannel decides the result. With zero channels, focus is
                    // cleared and FALSE is returned.
                    if (!((CategoryListState) mutableState2.getValue()).channels.isEmpty()) {
                        mutableState.setValue(null);
                        return Boolean.valueOf(LiveTvScreens.selectChannel(this.scope, mutableState2, this.selectionState, this.focusState, this.listState, this.scrollState, this.focusRequesters));
                    }
                    mutableState.setValue(null);
                } else {
                    // While the selected category is still loading, focus stays on it and TRUE
                    // consumes the event without reopening it.
                    mutableState.setValue(category2.getId());
                    return Boolean.TRUE;
                }
            } else {
                // The id is recorded as focused before openCategory runs; TRUE tells the caller
                // the event was consumed.
                mutableState.setValue(category2.getId());
                this.viewModel.openCategory(category2);
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
