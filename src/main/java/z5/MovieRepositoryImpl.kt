/*
 * Passes one incoming value to a MainViewModel update method picked by the fixed integer code in
 * kind, then always reports false through onResult. Instances are used as plain one-argument
 * functions.
 */
package z5

internal class MovieRepositoryImpl(
    private val kind: Int,
    private val onResult: (Boolean) -> Unit,
    private val viewModel: MainViewModel,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Codes 0 to 10 each pick a specific update method, and any other code, negative ones
        // included, goes to addHiddenPattern. A value of the wrong type makes its cast throw, so
        // onResult is not called.
        when (kind) {
            0 -> viewModel.updateGridColumns(value as Int)
            1 -> viewModel.updateBufferSize(value as Int)
            2 -> viewModel.updateTextScale(value as Int)
            3 -> viewModel.updateSortMode(value as Int)
            4 -> viewModel.updatePlayerMode(value as Int)
            5 -> viewModel.updateAspectRatio(value as Int)
            6 -> viewModel.updateThemeMode(value as Int)
            7 -> viewModel.updateDestinations(value as List<*>)
            8 -> viewModel.updateSleepTimer(value as Int?)
            9 -> viewModel.updateRecordingLimit(value as Int?)
            10 -> viewModel.updateShelves(value as List<*>)
            else -> viewModel.addHiddenPattern(value as String)
        }
        onResult(false)
    }
}
