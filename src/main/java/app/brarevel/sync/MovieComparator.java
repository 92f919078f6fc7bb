/*
 * Orders Movie objects newest first: by release timestamp when mode is 0, and by added timestamp
 * for any other mode, using static helpers of LibraryBrowseRepository.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Movie;

import java.util.Comparator;

public final class MovieComparator implements Comparator {
  public final int mode;
  public final LibraryBrowseRepository owner;

  public MovieComparator(final LibraryBrowseRepository owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
  }

  // Descending order: the second argument is compared against the first.
  @Override
  public final int compare(Object first, Object second) {
      int result;
      switch(mode) {
        case 0:
          Movie secondMovie = (Movie)second;
          Movie firstMovie = (Movie)first;
          owner.getClass();
          // Kotlin compareValues ranks null below any value, so with the arguments swapped, movies
          // with no timestamp sort after dated ones; for example, first at 100 and second at 200
          // gives a positive result, putting 200 first.
          result = kotlin.comparisons.ComparisonsKt.compareValues(LibraryBrowseRepository.extractReleaseTimestamp(secondMovie), LibraryBrowseRepository.extractReleaseTimestamp(firstMovie));
          break;
        default:
          Movie secondAdded = (Movie)second;
          Movie firstAdded = (Movie)first;
          owner.getClass();
          result = kotlin.comparisons.ComparisonsKt.compareValues(LibraryBrowseRepository.addedTimestamp(secondAdded), LibraryBrowseRepository.addedTimestamp(firstAdded));
      }

      return result;
  }
}
