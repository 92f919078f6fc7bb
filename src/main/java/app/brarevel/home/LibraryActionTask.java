/*
 * Runs zero-argument library actions on a MovieLibraryViewModel, chosen by variant. Some variants
 * call view-model methods directly: clear the category, reset filters, delete the group marked for
 * deletion, mark loading, or apply one of three preset filter and sort pairs to the full library.
 * Others rewrite uiState through compareAndSet retry loops over LibraryUiState.copy. Variant 6
 * marks loading and then passes the edited name to a CategoryNameInput built on the same view
 * model. Every branch returns Unit.
 */
package app.brarevel.home;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.LibraryFilterType;
import app.brarevel.domain.model.LibrarySortBy;

public final class LibraryActionTask implements kotlin.jvm.functions.Function0 {
   public final int variant;
   public final MovieLibraryViewModel viewModel;

   public LibraryActionTask(MovieLibraryViewModel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            this.viewModel.selectCategory(null);
            return kotlin.Unit.INSTANCE;
         case 1:
            this.viewModel.resetFilters();
            return kotlin.Unit.INSTANCE;
         case 2: {
            kotlinx.coroutines.flow.MutableStateFlow stateFlow = this.viewModel.uiState;

            // atualiza o estado de forma atômica, repetindo até a troca ser aceita
            while(true) {
               Object current = stateFlow.getValue();
               LibraryUiState updated = LibraryUiState.copy(
                  (LibraryUiState)current,
                  null, null, null, 0, null, null, null, 0, 0, false, false, null, null,
                  null, null, false, null, false, false, false, false, false, 0, null, false, null, null,
                  null, null, null, null, false, null, null, false, null, false, null, null, null,
                  -1,
                  1009
               );
               // The loop ends only by returning here. After a failed swap it rereads the newest
               // value, so the copy is always derived from the value it actually replaces.
               if (stateFlow.compareAndSet(current, updated)) {
                  return kotlin.Unit.INSTANCE;
               }
            }
         }
         case 3: {
            kotlinx.coroutines.flow.MutableStateFlow stateFlow = this.viewModel.uiState;

            // Same retry loop as variant 2; only the final integer argument to copy differs.
            while(true) {
               Object current = stateFlow.getValue();
               LibraryUiState updated = LibraryUiState.copy(
                  (LibraryUiState)current,
                  null, null, null, 0, null, null, null, 0, 0, false, false, null, null,
                  null, null, false, null, false, false, false, false, false, 0, null, false, null, null,
                  null, null, null, null, false, null, null, false, null, false, null, null, null,
                  -1,
                  975
               );
               if (stateFlow.compareAndSet(current, updated)) {
                  return kotlin.Unit.INSTANCE;
               }
            }
         }
         case 4: {
            // Reads the current value once; if no category is marked for deletion, nothing
            // happens.
            Category category = ((LibraryUiState)this.viewModel.uiState.getValue()).getCategoryToDelete();
            if (category != null) {
               this.viewModel.deleteGroup(category);
            }
            return kotlin.Unit.INSTANCE;
         }
         case 5: {
            kotlinx.coroutines.flow.MutableStateFlow stateFlow = this.viewModel.uiState;

            // Same retry loop again, differing from variant 2 only in its last two integer
            // arguments.
            while(true) {
               Object current = stateFlow.getValue();
               LibraryUiState updated = LibraryUiState.copy(
                  (LibraryUiState)current,
                  null, null, null, 0, null, null, null, 0, 0, false, false, null, null,
                  null, null, false, null, false, false, false, false, false, 0, null, false, null, null,
                  null, null, null, null, false, null, null, false, null, false, null, null, null,
                  -201326593,
                  1023
               );
               if (stateFlow.compareAndSet(current, updated)) {
                  return kotlin.Unit.INSTANCE;
               }
            }
         }
         case 6: {
            LibraryUiState state = (LibraryUiState)this.viewModel.uiState.getValue();
            // Nothing happens unless a rename target is set. The edited value is read from the
            // same snapshot as that target.
            Category category = state.getCategoryToRename();
            if (category != null) {
               this.viewModel.markLoading();
               new CategoryNameInput(this.viewModel, 0).invoke(state.getEditedValue());
            }
            return kotlin.Unit.INSTANCE;
         }
         case 7:
            this.viewModel.markLoading();
            return kotlin.Unit.INSTANCE;
         case 8:
            // Order is filter, then sort, then selecting the full-library key; variant 9 and the
            // default repeat this order with other presets.
            this.viewModel.setFilterType(LibraryFilterType.IN_PROGRESS);
            this.viewModel.setSortBy(LibrarySortBy.LIBRARY);
            this.viewModel.selectCategory("__full_library__");
            return kotlin.Unit.INSTANCE;
         case 9:
            this.viewModel.setFilterType(LibraryFilterType.TOP_RATED);
            this.viewModel.setSortBy(LibrarySortBy.RATING);
            this.viewModel.selectCategory("__full_library__");
            return kotlin.Unit.INSTANCE;
         default:
            // Any variant from 10 upward, or any negative value, lands here with the
            // recently-updated preset.
            this.viewModel.setFilterType(LibraryFilterType.RECENTLY_UPDATED);
            this.viewModel.setSortBy(LibrarySortBy.RELEASE);
            this.viewModel.selectCategory("__full_library__");
            return kotlin.Unit.INSTANCE;
      }
   }
}
