package app.brarevel.async

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.launch

/**
 * The visibility section's two actions over the selected content type (lost wholly; ProtectionSettingsItem remembers
 * them): mode 0 hides every category of the type, mode 1 shows them all again.
 */
class ContentTypeCollector(
    private val viewModel: ProviderCategoryViewModel,
    private val selectedType: MutableState<*>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        val type = selectedType.value as ContentType
        if (mode == 0) {
            viewModel.viewModelScope.launch { hideCategoriesByTypeSuspend(viewModel, type) }
        } else {
            viewModel.viewModelScope.launch { RestoreCategoriesContinuation(viewModel, type).restoreCategories() }
        }
    }
}
