package app.brarevel.ui4

internal suspend fun syncSeries(
    viewModel: MainViewModel,
    seasonCount: Int,
) {
    viewModel.preferencesRepository.setSeasonCount(seasonCount)
}
