/*
 * Stores the parental PIN, then sets a confirmation message in selectedCategory.
 */
package app.brarevel.async

internal suspend fun saveParentalPinSuspend(viewModel: ProviderCategoryViewModel, pin: String) {
    viewModel.preferencesRepository.setParentalPin(pin)
    viewModel.selectedCategory.value = "Parental PIN saved."
}
