/*
 * Bundles the library screen's no-argument actions into one function class, with the $r8$classId
 * given at construction picking which SeriesLibraryViewModel operation invoke performs. Some cases
 * call view model methods directly. Some read the current state to decide what to do. The rest
 * rewrite the state flow with a compare-and-set loop built on SeriesLibraryUiState.copy$default.
 */
package app.brarevel.series;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.LibraryFilterType;
import app.brarevel.domain.model.LibrarySortBy;

public final class LibraryActionHandler implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final SeriesLibraryViewModel viewModel;

    public LibraryActionHandler(SeriesLibraryViewModel seriesLibraryViewModel, int i10) {
        this.$r8$classId = i10;
        this.viewModel = seriesLibraryViewModel;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 9 have their own cases; any other value, negative ones included, takes the
        // recently-updated shortcut at the end.
        switch (this.$r8$classId) {
            case 0:
                // Passes null to selectCategory, whereas the shortcut cases below pass
                // "__full_library__".
                this.viewModel.selectCategory(null);
                return kotlin.Unit.INSTANCE;
            case 1: {
                SeriesLibraryViewModel viewModel = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow state;
                Object value;
                // Retry until the state update is applied without a concurrent change
                do {
                    // Each attempt re-reads the flow and builds the copy from that value, so a
                    // change by another writer between read and write is not lost. The trailing
                    // int pair is copy$default's mask, and it differs between cases 1, 4 and 5.
                    state = viewModel.state;
                } while (!state.compareAndSet(value = state.getValue(),
                        SeriesLibraryUiState.copy$default((SeriesLibraryUiState) value, null, null, null, 0, null, null, null, 0, 0, false, false, null, null,
                        null, null, false, null, false, false, false, false, false, 0, null, false, null, null,
                        null, null, null, null, false, null, null, false, null, false, null, null, null, -1, 975)));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                SeriesLibraryViewModel viewModel = this.viewModel;
                // The delete target is read from the current state value; with none set, the
                // action does nothing.
                Category category = ((SeriesLibraryUiState) viewModel.state.getValue()).getDeleteTarget();
                if (category != null) {
                    viewModel.deleteGroup(category);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3:
                this.viewModel.refresh();
                return kotlin.Unit.INSTANCE;
            case 4: {
                SeriesLibraryViewModel viewModel = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow state;
                Object value;
                do {
                    // This is the same loop as case 1 with a different second mask, so a different
                    // set of fields takes the null, false and zero arguments.
                    state = viewModel.state;
                } while (!state.compareAndSet(value = state.getValue(),
                        SeriesLibraryUiState.copy$default((SeriesLibraryUiState) value, null, null, null, 0, null, null, null, 0, 0, false, false, null, null,
                        null, null, false, null, false, false, false, false, false, 0, null, false, null, null,
                        null, null, null, null, false, null, null, false, null, false, null, null, null, -1, 1009)));
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                SeriesLibraryViewModel viewModel = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow state;
                Object value;
                do {
                    // This is the same loop again, this time with the first mask varied and the
                    // second left at 1023.
                    state = viewModel.state;
                } while (!state.compareAndSet(value = state.getValue(),
                        SeriesLibraryUiState.copy$default((SeriesLibraryUiState) value, null, null, null, 0, null, null, null, 0, 0, false, false, null, null,
                        null, null, false, null, false, false, false, false, false, 0, null, false, null, null,
                        null, null, null, null, false, null, null, false, null, false, null, null, null, -201326593,
                        1023)));
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                SeriesLibraryViewModel viewModel = this.viewModel;
                // The name passed on comes from this snapshot, which is taken before
                // clearSelection runs.
                SeriesLibraryUiState value = (SeriesLibraryUiState) viewModel.state.getValue();
                Category category = value.getRenameTarget();
                if (category != null) {
                    // Nothing happens without a rename target; with one, the selection is cleared
                    // before the name is handed to a new SearchQueryHandler built with 0.
                    viewModel.clearSelection();
                    new SearchQueryHandler(viewModel, 0).invoke(value.getEditingCategoryName());
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7:
                this.viewModel.clearSelection();
                return kotlin.Unit.INSTANCE;
            case 8: {
                // Each shortcut sets the filter and the sort order before selecting the
                // "__full_library__" category. It pairs in-progress with library order here,
                // top-rated with rating next, and recently-updated with update time last.
                LibraryFilterType type = LibraryFilterType.IN_PROGRESS;
                SeriesLibraryViewModel viewModel = this.viewModel;
                viewModel.setFilterType(type);
                viewModel.setSortBy(LibrarySortBy.LIBRARY);
                viewModel.selectCategory("__full_library__");
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                LibraryFilterType type = LibraryFilterType.TOP_RATED;
                SeriesLibraryViewModel viewModel = this.viewModel;
                viewModel.setFilterType(type);
                viewModel.setSortBy(LibrarySortBy.RATING);
                viewModel.selectCategory("__full_library__");
                return kotlin.Unit.INSTANCE;
            }
            default: {
                LibraryFilterType type = LibraryFilterType.RECENTLY_UPDATED;
                SeriesLibraryViewModel viewModel = this.viewModel;
                viewModel.setFilterType(type);
                viewModel.setSortBy(LibrarySortBy.UPDATED);
                viewModel.selectCategory("__full_library__");
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
