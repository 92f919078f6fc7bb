package app.playback

import androidx.lifecycle.viewModelScope
import app.brarevel.search.SearchViewModel
import kotlinx.coroutines.launch

/** The search's submitted query is remembered under the selected tab. Case 22 of the R8-merged [DispatchedAction], moved out unchanged. */
internal class SearchHistorySaveAction(private val receiver: SearchViewModel) : () -> Any? {
    override fun invoke(): Any? {
                val vm = receiver as SearchViewModel
                vm.viewModelScope.launch {
                    vm.saveSearchHistory()
                }
        return Unit
    }
}
