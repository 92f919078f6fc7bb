package app.brarevel.content

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.series.SortComparator
import app.brarevel.sync.CategoryRepository
import app.pin.CompositeComparator
import kotlinx.coroutines.flow.first

// loadFavoriteEntries and updateFavoriteFlags: cases of the R8-merged recording/RecordingUtils bundle (it
// stays out), moved unchanged to the package their first-commit callers name; the favourites by position
// are series/SortComparator 2 (the bundle's SortComparators 3, the same comparator).

suspend fun <T> updateFavoriteFlags(
    providerId: Long,
    category: Category,
    loadedPrograms: List<T>,
    contentType: ContentType,
    repository: CategoryRepository,
    idSelector: (T) -> Long
) {
  // The id -999 selects favorites of the whole content type; any other category id is negated to
  // obtain the group id, e.g. category -5 reads group 5.
  val contentType1 = if (category.id == -999L) null else -category.id
  val favorites = if (contentType1 != null) {
    repository.observeByGroup(contentType1).first()
  } else {
    repository.observeByType(providerId, contentType).first()
  }

  val favoriteMap = favorites.associateBy { it.contentId }
  val programsToUpdate = loadedPrograms.mapNotNull { program ->
    val fid = idSelector(program)
    favoriteMap[fid]
  }
  repository.updateFavorites(programsToUpdate)
}

suspend fun <T> loadFavoriteEntries(
  providerId: Long,
  category: Category,
  contentType: ContentType,
  repository: CategoryRepository,
  contentRepository: suspend (ArrayList<Long>) -> List<T>,
  idSelector: (T) -> Long
): List<T> {
  if (!category.isVirtual) return emptyList()
  // Same id convention as updateFavoriteFlags: -999 means all favorites of the type, otherwise the
  // negated id is the group.
  val contentType1 = if (category.id == -999L) null else -category.id
  val favorites = if (contentType1 != null) {
    repository.observeByGroup(contentType1).first()
  } else {
    repository.observeByType(providerId, contentType).first()
  }.sortedWith(SortComparator(2))

  val ids = ArrayList<Long>()
  for (favorite in favorites) {
    ids.add(favorite.contentId)
  }
  if (ids.isEmpty()) {
    return emptyList()
  }
  val entries = contentRepository(ids)
  // Position of each id in the favorites order, used to sort the loaded entries.
  val positions = ids.withIndex().associate { it.value to it.index }
  // Entries are reordered to match the sorted favorites order, since the repository lookup need
  // not return them in the order of ids.
  return entries.sortedWith(CompositeComparator(0, positions, idSelector))
}

/** This list with the first item that [matches] moved one place earlier; null when it is first or absent. */
fun <T> List<T>.movedEarlier(matches: (T) -> Boolean): List<T>? {
    val index = indexOfFirst(matches)
    if (index <= 0) return null
    return toMutableList().apply { add(index - 1, removeAt(index)) }
}
