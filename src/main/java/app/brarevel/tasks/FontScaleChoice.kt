package app.brarevel.tasks

import androidx.lifecycle.viewModelScope
import app.brarevel.ui4.ContentTypeLoadJob
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.updateScale
import kotlinx.coroutines.launch

/**
 * A font scale chosen in its settings dialog, saved through the view model's store (ui4/UpdateScaleCoroutine),
 * then the dialog closed (the dialog that builds it is lost): case 24 of the R8-merged [ActionRunner], moved out
 * unchanged.
 */
class FontScaleChoice(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = run {
                val option = first as ContentTypeLoadJob
                val viewModel = second as MainViewModel
                viewModel.viewModelScope.launch { updateScale(viewModel, option.value) }
                (third as (Any?) -> Any?).invoke(false)
                Unit
    }
}
