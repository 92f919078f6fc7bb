/*
 * Builds the live dashboard context from a category list. The category matching selectedId becomes
 * the last-visited one and leads the shortcuts as a last-group entry. Up to four non-empty, named
 * categories follow, with selected ones first. The joined list is deduplicated by key and cut to
 * four, so a last-group entry can push out the final category shortcut.
 */
package app.brarevel.dashboard

import app.brarevel.R
import app.brarevel.domain.model.Category

internal class GroupListBuilder(
    private val owner: HomeViewModel,
) {
    suspend operator fun invoke(
        categories: List<Category>,
        selectedId: Long?,
        selectedIds: Set<Long>,
    ): DashboardLiveContext {
        val lastGroup = categories.firstOrNull { it.id == selectedId }
        return DashboardLiveContext(
            lastVisitedCategory = lastGroup,
            shortcuts = buildList {
                val context = owner.appContext
                lastGroup?.let {
                    add(
                        DashboardLiveShortcut(
                            context.getString(R.string.dashboard_last_group),
                            it.name,
                            it.id,
                            LiveShortcutType.LAST_GROUP,
                        ),
                    )
                }
                addAll(
                    categories.asSequence()
                        .filter { it.count > 0 }
                        .filter { it.name.isNotBlank() }
                        .sortedWith(compareBy<Category> { it.id !in selectedIds })
                        .take(4)
                        .map { category ->
                            DashboardLiveShortcut(
                                category.name,
                                if (category.id in selectedIds) {
                                    context.getString(
                                        R.string.dashboard_group_selected_count,
                                        category.count,
                                    )
                                } else {
                                    context.getString(
                                        R.string.dashboard_group_available_count,
                                        category.count,
                                    )
                                },
                                category.id,
                                LiveShortcutType.CUSTOM_GROUP,
                            )
                        },
                )
            }
                .distinctBy { it.key }
                .take(4),
        )
    }
}
