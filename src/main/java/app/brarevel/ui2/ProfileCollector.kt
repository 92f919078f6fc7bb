package app.brarevel.ui2

import p8.h
import p8.n

class ProfileCollector(
    val viewModel: HomeViewModel
) {
    suspend fun collect() {
        // Suspends while forwarding each profile emission to ProfileUpdateCollector.
        this.viewModel.repository.profileFlow.n().h(ProfileUpdateCollector(this.viewModel))
    }
}
