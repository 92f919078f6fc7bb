package app.brarevel.async

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.EpgOverrideCandidate
import app.guide.EpgOverrideApplier as ApplyEpgOverrideTask
import app.guide.EpgOverrideUiState
import app.guide.LiveChannelsViewModel as GuideViewModel
import app.guide.SearchGuideChannelsJob as EpgOverrideSearchTask
import kotlinx.coroutines.launch

/**
 * Cases 27 and 28 of the R8-merged [CallbackReferenceAdapter], moved here unchanged: the EPG override's
 * `updateEpgOverrideSearch` (27, the search text: the state takes it and one search runs) and `applyEpgOverride`
 * (28, the chosen candidate mapped to the override's channel) of the guide's view model.
 */
class EpgOverrideReference(private val receiver: GuideViewModel, private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            27 -> {
                val guide = receiver as GuideViewModel
                val key = p1 as String
                val overrideState = guide.epgOverrideState
                // Search only runs when a channel is chosen for override; otherwise the key is
                // dropped.
                val select_channel_for_scheduling = overrideState.value.channel
                if (select_channel_for_scheduling != null) {
                    do {
                        val value = overrideState.value
                    } while (!overrideState.compareAndSet(
                            value,
                            EpgOverrideUiState.copy(value, key, false, null, 43)
                        )
                    )

                    // Only one override search runs at a time
                    guide.epgOverrideSearchJob?.cancel()
                    // The job is kept so the next keystroke can cancel this search.
                    guide.epgOverrideSearchJob = guide.viewModelScope.launch(
                        block = EpgOverrideSearchTask(
                            false,
                            guide,
                            select_channel_for_scheduling,
                            key
                        )
                    )
                }
                Unit
            }
            28 -> {
                val guide = receiver as GuideViewModel
                val candidate = p1 as EpgOverrideCandidate
                // Applying needs the chosen channel; with none selected the candidate is ignored.
                val events = guide.epgOverrideState.value.channel
                if (events != null) {
                    guide.viewModelScope.launch {
                        ApplyEpgOverrideTask(
                            guide,
                            events,
                            candidate
                        ).invoke()
                    }
                }
                Unit
            }
            else -> Unit
        }
    }
}
