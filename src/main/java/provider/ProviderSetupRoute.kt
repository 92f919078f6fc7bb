package provider

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.brarevel.sync4.ProviderInputKinds
import app.brarevel.sync4.ProviderSetupViewModel

/**
 * The provider setup destination: adds a provider, or edits [providerId]; [importUri] is a
 * playlist handed to the app to import as an M3U source. [onFinished] runs once the provider is
 * saved, [onBack] leaves without saving.
 */
@Composable
fun ProviderSetupRoute(
    onFinished: () -> Unit,
    onBack: () -> Unit,
    providerId: Long?,
    importUri: String?,
    viewModel: ProviderSetupViewModel? = null,
) {
    ProviderInputKinds.ProviderSetup(onFinished, onBack, providerId, importUri, viewModel ?: hiltViewModel<ProviderSetupViewModel>())
}
