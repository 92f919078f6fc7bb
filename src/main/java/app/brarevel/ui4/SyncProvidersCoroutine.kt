package app.brarevel.ui4

internal suspend fun syncProviders(
    viewModel: MainViewModel,
    retryCount: Int
) {
    viewModel.preferencesRepository.setRetryCount(retryCount)
}
