/*
 * Orders Series objects in descending order: by the value LibraryRepository.sortTitle derives when
 * mode is 0, and by sortAddedTimestamp for any other mode.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Series;

import java.util.Comparator;

public final class SeriesComparator implements Comparator {
  public final int mode;
  public final LibraryRepository owner;

  public SeriesComparator(final LibraryRepository owner, int mode) {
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
          Series secondSeries = (Series)second;
          Series firstSeries = (Series)first;
          // With the arguments swapped, if sortTitle gives "Alpha" for first and "Beta" for
          // second, the result is positive and Beta sorts ahead; null keys, which compareValues
          // ranks lowest, go last.
          result = kotlin.comparisons.ComparisonsKt.compareValues(LibraryRepository.sortTitle(owner, secondSeries), LibraryRepository.sortTitle(owner, firstSeries));
          break;
        default:
          Series secondAdded = (Series)second;
          Series firstAdded = (Series)first;
          owner.getClass();
          result = kotlin.comparisons.ComparisonsKt.compareValues(LibraryRepository.sortAddedTimestamp(secondAdded), LibraryRepository.sortAddedTimestamp(firstAdded));
      }

      return result;
  }
}
