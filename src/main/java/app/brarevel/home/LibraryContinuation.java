/*
 * Continuation that re-enters MovieLibraryViewModel.refreshLibrary when resumed. u stores the
 * resume value in result, sets the high bit of label, and calls refreshLibrary with null for its
 * two middle arguments and this object as the continuation.
 */
package app.brarevel.home;

public final class LibraryContinuation extends S7.c_2 {
   public LibraryRefreshState savedState;
   public Object result;
   public int label;
   public final MovieLibraryViewModel viewModel;

   public LibraryContinuation(MovieLibraryViewModel viewModel, S7.c_2 completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object u(Object result) {
      this.result = result;
      // marca que a execução está sendo retomada
      this.label |= Integer.MIN_VALUE;
      return MovieLibraryViewModel.refreshLibrary(this.viewModel, null, null, this);
   }
}
