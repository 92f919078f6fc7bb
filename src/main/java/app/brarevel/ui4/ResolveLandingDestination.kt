package app.brarevel.ui4

import app.brarevel.R
import app.brarevel.domain.model.AppLandingDestination
import kotlinx.coroutines.CoroutineScope

/** Saves the landing screen [destination] chosen in the settings and says so in the status line. */
class ResolveLandingDestination(
    private val viewModel: MainViewModel,
    private val destination: AppLandingDestination,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferencesRepository.saveLandingDestination(destination)
        val context = viewModel.application
        viewModel.setMessage(context.getString(R.string.landing_saved, context.getString(landingLabel(destination))))
    }
}
