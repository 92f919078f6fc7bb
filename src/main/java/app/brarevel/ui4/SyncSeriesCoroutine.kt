package app.brarevel.ui4

internal suspend fun syncSeries(
    viewModel: MainViewModel,
    seasonCount: Int,
) {
    viewModel.preferencesRepository.setSeasonCount(seasonCount)
}

/** Its launch form, as DeferredResetAction 0 starts it: [syncSeries] with the option's [seasonCount] (written). */
class SyncSeriesCoroutine(
    private val viewModel: MainViewModel,
    private val seasonCount: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = syncSeries(viewModel, seasonCount)
}
