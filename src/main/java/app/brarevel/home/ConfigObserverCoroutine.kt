/*
 * Suspends while collecting the view model's step-switch settings flow, handing each emission to a
 * HomeStateCollector built for this view model.
 */
package app.brarevel.home

import app.brarevel.settings.StepSwitchFlow

class ConfigObserverCoroutine(private val viewModel: MovieLibraryViewModel) {
    suspend fun run() {
        val switches: StepSwitchFlow = viewModel.settings.stepSwitches
        switches.collect(HomeStateCollector(viewModel, 4))
    }
}
