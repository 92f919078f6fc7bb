package app.brarevel.tasks

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.brarevel.launcher.IntentLauncher
import app.brarevel.sync4.DriveSignInCoroutine
import app.brarevel.sync4.ProviderSetupViewModel
import kotlinx.coroutines.launch

/**
 * The provider setup's Drive sign-in: case 18 of the R8-merged [ActionRunner], moved out unchanged
 * (the dialog flag cleared, then DriveSignInCoroutine started through the screen's result launcher).
 */
class DriveSignInAction(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Unit {
    override fun invoke() {
                @Suppress("UNCHECKED_CAST")
                (third as MutableState<Boolean>).value = false
                val viewModel = second as ProviderSetupViewModel
                val launcher = first as IntentLauncher
                viewModel.viewModelScope.launch { DriveSignInCoroutine(viewModel, launcher)() }
    }
}
