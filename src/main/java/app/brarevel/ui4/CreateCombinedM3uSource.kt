/*
 * Creates a combined M3U from the given profiles for one profile id. On success it registers the
 * result as an active live source, then tells the user and calls the success callback.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Result
import app.playback.FlagToggleAction
import kotlinx.coroutines.flow.update

class CreateCombinedM3uSource(
    private val repository: ItemRepository,
    private val profileId: String,
    private val profiles: List<CombinedM3uProfileInput>,
    private val successCallback: SuccessHandler,
    private val errorCallback: () -> Unit,
) {
    public suspend fun invoke() {
        when (val result = repository.getService().createCombinedM3u(profileId, profiles)) {
            is Result.Success -> {
                // The id returned by the service becomes the new source, so it is added only after
                // creation has succeeded.
                val source = ActiveLiveSource.CombinedM3uSource(result.data.id);
                repository.getService().addSource(source);
                repository.getUiState().update { it.copy(userMessage = "Combined M3U source created") };
                successCallback.invoke();
            }
            is Result.Error -> {
                repository.getUiState().update { it.copy(userMessage = result.message) }
                errorCallback.invoke();
            }
            // A loading result is ignored, and neither callback runs.
            Result.Loading -> Unit
        }
    }
}
