package app.brarevel.dashboard

import app.brarevel.R
import app.brarevel.domain.model.Result
import kotlinx.coroutines.CoroutineScope

class CategoryResultHandler(
    private val owner: HomeViewModel,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        // A missing provider passes null on to refreshSource.
        val providerId = owner.dashboardState.value.provider?.id
        val outcome = owner.providerRepository.refreshSource(providerId)
        // Each outcome overwrites only message, copying the rest of the current state.
        when (outcome) {
            is Result.Error -> {
                owner.dashboardState.value = owner.dashboardState.value.copy(
                    message = outcome.message,
                )
            }
            is Result.Success -> {
                owner.dashboardState.value = owner.dashboardState.value.copy(
                    message = owner.appContext.getString(R.string.last_update_fmt),
                )
            }
        }
    }
}
