package app.brarevel.handlers

import androidx.compose.runtime.MutableState
import app.brarevel.ui2.HomeViewModel

/**
 * A chip of the Live TV country filter (kind 2): unless remote-control mode is on, the category of that name is shown
 * (the all-categories chip picks none) and the filter closes.
 */
class SelectionHandler(private val remoteControlMode: Boolean, private val viewModel: HomeViewModel, private val expanded: MutableState<Boolean>, private val kind: Int) :
    (String) -> Unit {
    override fun invoke(key: String) {
        if (remoteControlMode) return
        viewModel.uiState.value.categories.firstOrNull { it.name == key }?.let(viewModel::selectCategory)
        expanded.value = false
    }
}
