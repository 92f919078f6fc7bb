/*
 * Zero-argument tap handler for a movie that picks one of three outcomes from the captured
 * LibraryUiState and its flags. While loading, it only writes selectedMovieState: null when
 * clearSelection is set, the movie otherwise. When not loading, it calls onSelect in selection
 * mode and onOpen outside it. Both variants run the same logic.
 */
package app.brarevel.home;

import app.brarevel.domain.model.Movie;

public final class MovieSelectionTask implements kotlin.jvm.functions.Function0 {
   public final int variant;
   public final Movie movie;
   public final boolean clearSelection;
   public final boolean isSelectionMode;
   public final kotlin.jvm.functions.Function1 onSelect;
   public final kotlin.jvm.functions.Function1 onOpen;
   public final LibraryUiState uiState;
   public final androidx.compose.runtime.MutableState selectedMovieState;

   public MovieSelectionTask(
      LibraryUiState uiState,
      boolean clearSelection,
      Movie movie,
      boolean isSelectionMode,
      kotlin.jvm.functions.Function1 onSelect,
      kotlin.jvm.functions.Function1 onOpen,
      androidx.compose.runtime.MutableState selectedMovieState,
      int variant
   ) {
      this.variant = variant;
      this.uiState = uiState;
      this.clearSelection = clearSelection;
      this.movie = movie;
      this.isSelectionMode = isSelectionMode;
      this.onSelect = onSelect;
      this.onOpen = onOpen;
      this.selectedMovieState = selectedMovieState;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0: {
            boolean loading = this.uiState.isLoading();
            Movie current = this.movie;
            // Loading takes priority over selection mode: with loading true and isSelectionMode
            // true, neither callback runs and only selectedMovieState changes.
            if (loading) {
               // Example: with clearSelection false, this movie is stored, so a later read of
               // selectedMovieState returns it; with clearSelection true, null is stored.
               Movie selected = this.clearSelection ? null : current;
               this.selectedMovieState.setValue(selected);
            } else if (this.isSelectionMode) {
               this.onSelect.invoke(current);
            } else {
               this.onOpen.invoke(current);
            }

            return kotlin.Unit.INSTANCE;
         }
         default: {
            boolean loading = this.uiState.isLoading();
            Movie current = this.movie;
            if (loading) {
               Movie selected = this.clearSelection ? null : current;
               this.selectedMovieState.setValue(selected);
            } else if (this.isSelectionMode) {
               this.onSelect.invoke(current);
            } else {
               this.onOpen.invoke(current);
            }

            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
