/*
 * Comparator over Movie objects that puts higher sort keys first. Variant 0 uses a release key
 * obtained through the view model; any other variant uses a rating key.
 */
package app.brarevel.home;

import app.brarevel.domain.model.Movie;

import java.util.Comparator;

/**
 * Ordena filmes em ordem decrescente pela chave de ordenação do modo escolhido.
 */
public final class MovieComparator implements Comparator {
   public final int variant;
   public final MovieLibraryViewModel viewModel;

   public MovieComparator(MovieLibraryViewModel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   @Override
   public final int compare(Object a, Object b) {
      switch (this.variant) {
         case 0: {
            Movie second = (Movie)b;
            // The arguments are swapped. For a with key 5 and b with key 3, compareValues(3, 5) is
            // negative, so a sorts first. compareValues treats null as smaller than any value, so
            // movies with a null key end up last.
            return kotlin.comparisons.ComparisonsKt.compareValues(
               MovieLibraryViewModel.releaseSortKey(this.viewModel, second),
               MovieLibraryViewModel.releaseSortKey(this.viewModel, (Movie)a)
            );
         }
         default: {
            Movie second = (Movie)b;
            return kotlin.comparisons.ComparisonsKt.compareValues(
               MovieLibraryViewModel.ratingSortKey(second),
               MovieLibraryViewModel.ratingSortKey((Movie)a)
            );
         }
      }
   }
}
