/*
 * A suspending step that saves a nullable integer through the view model's preferences repository,
 * passing null on unchanged.
 */
package app.brarevel.ui4

import kotlinx.coroutines.CoroutineScope

fun interface IntegerUpdateCoroutine {
    suspend operator fun invoke(scope: CoroutineScope)
}

private class NullableIntSettingLambda(
    private val viewModel: MainViewModel,
    private val value: Int?,
) : IntegerUpdateCoroutine {
    override suspend operator fun invoke(scope: CoroutineScope) {
        this.viewModel.preferencesRepository.saveNullableIntSetting(value)
    }
}
