package app.brarevel.tasks

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.ResolveLandingDestination
import kotlinx.coroutines.launch

/**
 * The settings' landing screen choice: case 25 of the R8-merged [ActionRunner], moved out
 * unchanged (the save is the coroutine ResolveLandingDestination).
 */
class LandingDestinationChoice(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
                val viewModel = second as MainViewModel
                val destination = first as AppLandingDestination
                viewModel.viewModelScope.launch(block = ResolveLandingDestination(viewModel, destination))
                (third as (Any?) -> Any?).invoke(false)
    }
}
