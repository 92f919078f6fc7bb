/*
 * Saves a float through the view model's preferences repository. floatSettingUpdate wraps this
 * step as a launch block and passes on its receiver scope.
 */
package app.brarevel.ui4

import kotlinx.coroutines.CoroutineScope

fun interface ValueUpdateCoroutine {
    suspend operator fun invoke(scope: CoroutineScope)
}

private class FloatSettingLambda(
    private val viewModel: MainViewModel,
    private val value: Float,
) : ValueUpdateCoroutine {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The value is handed over as is, with no range check here.
        this.viewModel.preferencesRepository.saveFloatSetting(value)
    }
}

/** The update [FloatSettingLambda] runs, as the block a launch takes (FloatLaunchAction). */
fun floatSettingUpdate(viewModel: MainViewModel, value: Float): suspend CoroutineScope.() -> Unit =
    { FloatSettingLambda(viewModel, value)(this) }
