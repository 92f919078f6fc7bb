/*
 * Pairs the clicked category with the series fixed at construction: kind 0 calls addSeriesToGroup
 * and any other kind calls refreshSeries, each in a viewModelScope coroutine, so invoke returns
 * before the work finishes.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Series
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Group actions on a single series, selected by `kind`.
class CategoryGroupClickHandler(private val vm: SeriesLibraryViewModel, private val series: Series, private val kind: Int) : (Category) -> Unit {
    override fun invoke(p1: Category) {
        when (kind) {
            0 -> {
                vm.viewModelScope.launch {
                    vm.addSeriesToGroup(series, p1)
                }
            }

            else -> {
                vm.viewModelScope.launch {
                    vm.refreshSeries(series, p1)
                }
            }
        }
    }
}
