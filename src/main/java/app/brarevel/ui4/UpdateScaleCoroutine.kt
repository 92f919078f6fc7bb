/*
 * Stores the given font scale in the preferences repository as it is, with no range check here.
 */
package app.brarevel.ui4

internal suspend fun updateScale(viewModel: MainViewModel, value: Float) {
    viewModel.preferencesRepository.setFontScale(value)
}
