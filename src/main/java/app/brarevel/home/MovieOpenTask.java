/*
 * Zero-argument callback that opens its captured movie through onOpen unless the captured
 * LibraryUiState reports loading. Both variants behave the same and return Unit.
 */
package app.brarevel.home;

import app.brarevel.domain.model.Movie;

public final class MovieOpenTask implements kotlin.jvm.functions.Function0 {
   public final int variant;
   public final LibraryUiState uiState;
   public final kotlin.jvm.functions.Function1 onOpen;
   public final Movie movie;

   public MovieOpenTask(LibraryUiState uiState, kotlin.jvm.functions.Function1 onOpen, Movie movie, int variant) {
      this.variant = variant;
      this.uiState = uiState;
      this.onOpen = onOpen;
      this.movie = movie;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            // isLoading is read at click time from the state object held since construction, not
            // from a live flow.
            if (!this.uiState.isLoading()) {
               this.onOpen.invoke(this.movie);
            }

            return kotlin.Unit.INSTANCE;
         default:
            if (!this.uiState.isLoading()) {
               this.onOpen.invoke(this.movie);
            }

            return kotlin.Unit.INSTANCE;
      }
   }
}
