/*
 * Emits AppHomeDashboardShelf.defaultOrder once into a flow collector of home-dashboard shelf
 * orders.
 */
package app.brarevel.dashboard

import app.brarevel.domain.model.AppHomeDashboardShelf
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<AppHomeDashboardShelf>>.emitShelfOrder() {
    emit(AppHomeDashboardShelf.defaultOrder)
}
