package app.brarevel.tasks

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.LiveStreamFormatMode
import app.brarevel.domain.model.Category
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.setCacheDuration
import kotlinx.coroutines.launch

/**
 * A choice of the settings' selection dialogs, saved and the dialog closed: cases 21 (how live
 * streams are requested), 22 (the time format) and 23 (a category of the selection dialog's list,
 * kept by setCacheDuration's edit block) of the R8-merged [ActionRunner], moved out unchanged; the
 * saves are the settings store's, through the first commit's edit blocks.
 */
@Suppress("UNCHECKED_CAST")
class SettingsChoiceAction(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            21 -> {
                val viewModel = second as MainViewModel
                val mode = first as LiveStreamFormatMode
                viewModel.viewModelScope.launch { viewModel.preferencesRepository.saveLiveStreamFormat(mode) }
                (third as MutableState<Boolean>).value = false
                Unit
            }
            23 -> {
                val id = (first as Category).id
                val viewModel = second as MainViewModel
                viewModel.viewModelScope.launch { viewModel.setCacheDuration(id) }
                (third as (Any?) -> Any?).invoke(false)
                Unit
            }
            else -> {
                val viewModel = second as MainViewModel
                val format = first as AppTimeFormat
                viewModel.viewModelScope.launch { viewModel.preferencesRepository.saveTimeFormat(format) }
                (third as (Any?) -> Any?).invoke(false)
                Unit
            }
        }
    }
}
