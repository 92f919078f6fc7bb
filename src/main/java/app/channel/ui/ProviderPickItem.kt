package app.channel.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Provider
import app.brarevel.ui4.MainUiState as PremiumUiState
import app.brarevel.ui4.ProviderItem
import app.chip.CallbackAction

/**
 * The last kind of the first commit's [CategoryListItemContent] (the merged class; the file stays out), moved here
 * unchanged: the provider [selectedIds] at the item's index as a provider row, marked current when it is the provider
 * [categories] and active when it is the settings state's ([onCategorySelected]) selected provider; its click puts the
 * provider's id in the state [onItemSelected] (CallbackAction 12). No built list draws it (its caller is lost).
 */
class ProviderPickItem(
    val selectedIds: List<*>,
    val categories: Any?,
    val onCategorySelected: Any?,
    val onItemSelected: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        var changed = (changedArg as Number).toInt()
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        if ((changed and 0x93) != 146 || !composer.skipping) {
            val provider = this.selectedIds[index] as Provider
            composer.startReplaceGroup(-669882644)
            val isCurrent = provider.id == (this.categories as Provider).id
            val id = provider.id
            val selectedProviderId = (this.onCategorySelected as PremiumUiState).selectedProviderId
            val isActive = selectedProviderId != null && id == selectedProviderId
            val mutableState = this.onItemSelected as MutableState<*>
            val changedInputs = composer.changed(mutableState) or composer.changedInstance(provider)
            var rememberedClick = composer.rememberedValue()
            if (changedInputs || rememberedClick === Composer.Empty) {
                rememberedClick = CallbackAction(12, provider, mutableState)
                composer.updateRememberedValue(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedClick as () -> Unit
            composer.invokeComposable(0) { ProviderItem(provider, isCurrent, isActive, onClick) }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
