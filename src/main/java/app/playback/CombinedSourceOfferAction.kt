package app.playback

import androidx.lifecycle.viewModelScope
import app.brarevel.sync4.ProviderSetupViewModel
import app.brarevel.sync4.SaveStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The provider setup's offer to add a playlist just saved to the combined source that is on:
 * case 20 adds it, case 21 declines ([scrutinee] picks the case). Cases 20 and 21 of the R8-merged
 * [DispatchedAction], moved out unchanged but for the form state's names.
 */
internal class CombinedSourceOfferAction(private val receiver: ProviderSetupViewModel, private val scrutinee: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (scrutinee) {
            20 -> {
                val setup = receiver as ProviderSetupViewModel
                val stateFlow2 = setup.formState
                // Without both a provider id and a source id, no refresh is started and the action
                // returns Unit.
                val l = stateFlow2.value.profileId ?: return Unit
                val l2 = stateFlow2.value.savedProviderId ?: return Unit
                setup.viewModelScope.launch {
                    setup.combinedRefresh(l, l2)
                }
            }
            21 -> {
                val flow3 = (receiver as ProviderSetupViewModel).formState
                flow3.update {
                    // isSaved is set only when saveStatus is READY; both dialog fields are cleared
                    // either way.
                    it.copy(saveCompleted = it.saveState == SaveStatus.READY, profileId = null, profileName = null)
                }
            }
        }
        return Unit
    }
}
