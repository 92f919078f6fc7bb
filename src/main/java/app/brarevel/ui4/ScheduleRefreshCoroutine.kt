/*
 * Persists the given position as the decoder index through the preferences repository.
 */
package app.brarevel.ui4

class ScheduleRefreshCoroutine(
    private val viewModel: MainViewModel,
    private val position: Int,
) {

    public suspend fun invoke() {
        viewModel.preferencesRepository.saveDecoderIndex(position);
    }
}
