package app.brarevel.tasks

import androidx.lifecycle.viewModelScope
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.SettingsResetAction
import app.brarevel.ui4.ViewModelHolder
import app.brarevel.ui4.deleteProviderJob
import kotlinx.coroutines.launch

/**
 * The settings' confirmed provider deletion: case 27 of the R8-merged [ActionRunner], moved out
 * unchanged (the deletion coroutine is the first commit's deleteProviderJob).
 */
class ProviderDeleteAction(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Unit {
    /** As the merged runner is made for its case ([case], 27). */
    constructor(second: Any?, first: Any?, third: Any?, case: Int) : this(second, first, third)

    override fun invoke() {
                val providerId = first as Long
                // Runs after the provider has been deleted.
                val onDone = SettingsResetAction(third as ViewModelHolder, 7)
                val viewModel = second as MainViewModel
                val scope = viewModel.viewModelScope
                val manager = viewModel.providerManager
                scope.launch { manager.deleteProviderJob(providerId) { onDone() } }
    }
}
