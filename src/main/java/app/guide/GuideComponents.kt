package app.guide

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel

/** The guide screen's parts that the first commit's guide actions call (ToggleRecordingAction). */
object GuideComponents {
    /**
     * True when [channel] waits behind the parental PIN: at parental level 1 (lock) a channel of an
     * adult or user-protected category of [categories] (the guide's categories by id); higher levels
     * leave such categories out of the guide, and level 0 locks nothing.
     */
    @JvmStatic
    fun isRecordable(channel: Channel, categories: Map<*, *>, level: Int): Boolean {
        if (level != 1) return false
        val category = categories[channel.categoryId] as? Category ?: return false
        return category.isAdult || category.isUserProtected
    }

    /** Opens the PIN prompt ([promptOpen]) with no message ([error]) for [action], which runs once the PIN is given. */
    @JvmStatic
    fun startRecording(promptOpen: MutableState<Boolean>, error: MutableState<String?>, pending: MutableState<GuideAction?>, action: GuideAction) {
        error.value = null
        pending.value = action
        promptOpen.value = true
    }
}
