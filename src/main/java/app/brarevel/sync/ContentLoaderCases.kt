package app.brarevel.sync

import app.common.IdSets
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.ContentType
import app.brarevel.ui2.CategorySelectionContext
import app.brarevel.ui2.HomeViewModel
import app.guide.sortCategories
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app case 6 of the first commit's ContentLoader, an R8-merged transform (built; this case left it); it
 * runs here unchanged: the Live TV category list of a provider (HomeViewModel.providerCategoriesJob).
 * [first] is the downstream [FlowCollector], p the combined values.
 */
class ContentLoaderCases(private val kind: Int, private val arg0: Any?) {
	suspend operator fun invoke(first: Any?, p: Any?): Any? = when (kind) {
		// Combine the category flows into the category selection state
		6 -> {
			@Suppress("UNCHECKED_CAST")
			val p1 = (p as kotlin.Array<Any?>)

			@Suppress("UNCHECKED_CAST")
			val _categories = runCatching { p1[0] as List<Category> }.getOrThrow()
			@Suppress("UNCHECKED_CAST")
			val liveCategories = runCatching { p1[1] as List<Category> }.getOrThrow()
			val defaultCategoryId = run { p1[2] as Long? }
			val lastVisitedCategoryId = run { p1[3] as Long? }
			@Suppress("UNCHECKED_CAST")
			val pinnedCategoryIds = runCatching { p1[4] as Set<Long> }.getOrThrow()
			val categorySortMode = runCatching { p1[5] as CategorySortMode }.getOrThrow()
			@Suppress("UNCHECKED_CAST")
			val hiddenCategoryIds = runCatching { p1[6] as Set<Long> }.getOrThrow()
			val recentCategory = Category(
				-998L, 0L, "Recent", null, ContentType.LIVE, true,
				(arg0 as HomeViewModel).uiState.value.recentChannels.size, false, false
			)

			// Reuse an existing "All Channels" entry with a recomputed count, or create one
			val allChannelsObj: Category = _categories.find { it.id == -1000000L }?.copy(
				count = _categories.filter { !listOf(-1000000L).contains(it.id) && !IdSets.contains(it.id, pinnedCategoryIds) }.sumOf { it.count }
			) ?: Category(
				-1000000L, 0L, "All Channels", null, ContentType.LIVE, false,
				_categories.filter { !listOf(-1000000L).contains(it.id) && !IdSets.contains(it.id, pinnedCategoryIds) }.sumOf { it.count }
			)

			val baseCategories = _categories.filter { !listOf(-1000000L).contains(it.id) }
			val sorted = sortCategories(baseCategories, pinnedCategoryIds, categorySortMode)

			// The local names are swapped: p1[6] holds the pinned ids, so the pinned categories
			// come before the rest in the final list, and p1[4] the hidden ones.
			val (result, pinned) = sorted.partition { IdSets.contains(it.id, hiddenCategoryIds) }

			val finalCategories = buildList {
				// The -999 live entry, when present, always comes first, ahead of Recent; other
				// live entries follow Recent in their given order.
				liveCategories.find { it.id == -999L }?.let {
					add(it)
				}
				add(recentCategory)
				addAll(liveCategories.filter { it.id != -999L })
				add(allChannelsObj)
				addAll(result)
				addAll(pinned)
			}

			// Hidden categories are reported sorted by id, not by the chosen sort mode.
			val pinnedCategories = _categories
				.filter { it.id !in listOf(-1000000L) && IdSets.contains(it.id, pinnedCategoryIds) }
				.sortedBy { it.id }

			val p7 = CategorySelectionContext(
				finalCategories,
				defaultCategoryId,
				lastVisitedCategoryId,
				hiddenCategoryIds,
				pinnedCategories,
			)
			collectorOf(first).emit(p7)
		}


		else -> Unit
	}

	@Suppress("UNCHECKED_CAST")
	private fun collectorOf(first: Any?) = first as FlowCollector<Any?>
}
