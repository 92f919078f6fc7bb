package app.brarevel.ui4

internal suspend fun syncProviders(
    viewModel: MainViewModel,
    retryCount: Int
) {
    viewModel.preferencesRepository.setRetryCount(retryCount)
}

/** Its launch form, as DeferredResetAction's other case starts it: [syncProviders] with the option's [retryCount] (written). */
class SyncProvidersCoroutine(
    private val viewModel: MainViewModel,
    private val retryCount: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = syncProviders(viewModel, retryCount)
}
