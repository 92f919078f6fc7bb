package app.brarevel.ui2

import F4.TaskFlow
import j5.ProfileSettings
import p8.h
import p8.n

class SourceObserver(
    val viewModel: HomeViewModel
) {
    suspend fun observe() {
        // Suspends while collecting the combined source and profile-settings flows into
        // ItemCollector.
        TaskFlow(8, this.viewModel.repository.sourceFlow, ProfileSettings.liveData).n().h(ItemCollector(this.viewModel))
    }
}
