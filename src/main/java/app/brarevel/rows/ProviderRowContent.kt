/*
 * Draws one saved provider's row in a lazy list: invoke reads the list entry at the given index as
 * a Provider and renders the ui4 ProviderRowContent inside a Box, passing whether its id equals
 * the held provider's id.
 */
package app.brarevel.rows

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Provider
import app.brarevel.ui4.MainUiState

/** A saved provider's row of the list (ui4/UiActionHandler 1): the first commit's ui4.ProviderRowContent 1, active when it is [provider]. */
class ProviderRowContent(
    private val items: List<*>,
    private val provider: Provider,
    private val state: MainUiState,
    private val target: MutableState<*>,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // An entry that is not a Provider, or an index outside the list, throws here.
        val item = items[index] as Provider
        // The changed flags are never read, so this row is never skipped on recomposition.
        composer.invokeComposable(0) { Box { app.brarevel.ui4.ProviderRowContent(item.id == provider.id, item, 1).invoke(this, currentComposer, 0) } }
    }
}
