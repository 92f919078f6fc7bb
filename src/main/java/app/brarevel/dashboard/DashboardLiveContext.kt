/*
 * Pairs the last visited live category, which may be null, with the live shortcut entries.
 */
package app.brarevel.dashboard

import app.brarevel.domain.model.Category

internal data class DashboardLiveContext(
    val lastVisitedCategory: Category?,
    val shortcuts: List<DashboardLiveShortcut>,
)
