/*
 * Turns inputs that are already loaded into values for the category, saved-group and live-channel
 * screens, through invoke overloads that differ only in their parameter types. The class holds no
 * state, so the overloads can be called in any order and return results that depend only on their
 * arguments.
 */
package app.brarevel.sync

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GroupedChannelLabelMode
import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.domain.model.LiveVariantPreferenceMode
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.VirtualGroup
import app.brarevel.ui4.CategoryManagementSnapshot
import saved.ProviderScope
import saved.SavedGroupManagementUiModel

public class LibraryCategoryAssembler {
    /**
     * Resolves which provider ids are in scope. COMBINED removes duplicate ids from the selection.
     * SINGLE with a null provider gives an empty set rather than failing.
     */
    public operator fun invoke(
        selectedProviderIds: List<Long>,
        selectedProvider: Provider?,
        scope: ProviderScope,
    ): Set<Long> = when (scope) {
        ProviderScope.COMBINED -> selectedProviderIds.toSet()
        ProviderScope.SINGLE -> selectedProvider
            ?.let { provider -> setOf(provider.id) }
            ?: emptySet()
    }

    public operator fun invoke(
        sortModes: Map<ContentType, CategorySortMode>,
        categories: List<Category>,
        selectedIdsByType: Map<ContentType, Set<Long>>,
    ): CategoryManagementSnapshot {
        // A category whose type has no entry in selectedIdsByType is treated as having no
        // selection and is dropped.
        val selected = categories.filter { category ->
            category.id in (selectedIdsByType[category.type] ?: emptySet())
        }
        return CategoryManagementSnapshot(
            sortModes,
            selected.sortedWith(compareBy({ category -> category.sortOrder }, { category -> category.name })),
        )
    }

    /**
     * A group with no entry in channelCounts gets an itemCount of 0.
     */
    public operator fun invoke(
        categories: List<VirtualGroup>,
        channelCounts: Map<Long, Int>,
        hiddenGroupIds: Set<Long>,
    ): List<SavedGroupManagementUiModel> = categories.map { group ->
        SavedGroupManagementUiModel(
            group = group,
            itemCount = channelCounts[group.id] ?: 0,
            isPromotedOnHome = group.id in hiddenGroupIds,
        )
    }

    /**
     * Returns the three arguments unchanged as one Triple, so a caller can handle them as a single
     * combined value.
     */
    public operator fun invoke(
        categories: List<Category>,
        otherCategories: List<Category>,
        idsByType: Map<ContentType, Set<String>>,
    ): Triple<List<Category>, List<Category>, Map<ContentType, Set<String>>> =
        Triple(categories, otherCategories, idsByType)

    public operator fun invoke(
        selectedProviderIds: Set<Long>,
        groups: List<Category>,
        hiddenCategoryIds: Set<String>,
    ): Triple<Set<Long>, List<Category>, Set<String>> = Triple(selectedProviderIds, groups, hiddenCategoryIds)

    /**
     * The map holds exactly the LIVE, MOVIE and SERIES keys. Looking up any other ContentType
     * gives null.
     */
    public operator fun invoke(
        liveSortMode: CategorySortMode,
        movieSortMode: CategorySortMode,
        seriesSortMode: CategorySortMode,
    ): Map<ContentType, CategorySortMode> = mapOf(
        ContentType.LIVE to liveSortMode,
        ContentType.MOVIE to movieSortMode,
        ContentType.SERIES to seriesSortMode,
    )

    /**
     * modes must hold at least four entries, in the order numbering, grouping, label and variant
     * preference. A shorter array, a null entry or an entry of the wrong enum type throws at the
     * cast.
     */
    public operator fun invoke(
        modes: Array<Enum<*>?>,
        channelMap: Map<String, String>,
        groupMap: Map<Long, app.brarevel.domain.model.LiveChannelObservedQuality>,
    ): LiveChannelSettings = LiveChannelSettings(
        modes[0] as ChannelNumberingMode,
        modes[1] as LiveChannelGroupingMode,
        modes[2] as GroupedChannelLabelMode,
        modes[3] as LiveVariantPreferenceMode,
        channelMap,
        groupMap,
    )
}
