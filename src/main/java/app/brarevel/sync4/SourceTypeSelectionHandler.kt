/*
 * Forwards a chosen source type to onSourceTypeSelected together with the view model and both
 * pieces of Compose state. Both branches make the same call, so caseIndex does not change the
 * behavior.
 */
package app.brarevel.sync4

import androidx.compose.runtime.MutableState

class SourceTypeSelectionHandler(
    private val viewModel: ProviderSetupViewModel,
    private val sourceTypeState: MutableState<SourceType>,
    private val sourceTypeSetter: MutableState<Boolean>,
    private val caseIndex: Int
) : (SourceType) -> Unit {
    override fun invoke(sourceType: SourceType) {
        when (caseIndex) {
            0 -> onSourceTypeSelected(viewModel, sourceTypeState, sourceTypeSetter, sourceType)
            else -> onSourceTypeSelected(viewModel, sourceTypeState, sourceTypeSetter, sourceType)
        }
    }
}
