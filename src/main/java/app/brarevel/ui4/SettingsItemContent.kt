/*
 * Supplies the content of a lazy-list settings row as a composable function object. It reads
 * values from the given MainUiState and sends edits back through MainViewModel method references.
 */
package app.brarevel.ui4

import androidx.compose.foundation.lazy.LazyItemScope as c_2
import androidx.compose.runtime.Composable

// Kind 0 renders the adult content switch; any other kind renders the quick Xtream fields.
class SettingsItemContent(
    private val kind: Int,
    private val account: MainUiState,
    private val viewModel: MainViewModel,
) : @Composable (c_2) -> Unit {
    @Composable
    override fun invoke(scope: c_2) {
        when (kind) {
            0 -> AdultContentSwitch(
                enabled = account.adultContentEnabled,
                onToggle = viewModel::setAdultContentEnabled,
            )
            else -> QuickXtreamFields(
                username = account.quickXtreamUsername,
                baseUrl = account.serverUrl,
                port = account.portNumber,
                outputType = account.outputType,
                onUsernameChange = viewModel::setQuickXtreamUsername,
                onPasswordChange = viewModel::setQuickXtreamPassword,
                onAdd = viewModel::addQuickXtreamProvider,
            )
        }
    }
}
