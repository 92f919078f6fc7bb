/*
 * Stores the chosen decoder mode through the view model's preferences repository.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.DecoderMode

internal suspend fun SaveDecoderMode(viewModel: MainViewModel, mode: DecoderMode) {
    viewModel.preferencesRepository.setDecoderMode(mode)
}
