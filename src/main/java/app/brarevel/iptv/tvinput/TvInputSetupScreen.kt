package app.brarevel.iptv.tvinput

import app.text.delayedStatusInvoker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.ui.theme.AppColors
import app.text.SetupStatus
import app.text.TvInputSetupViewModel

/**
 * The TV input's setup screen: the state of the channel sync the activity started (a title and a
 * message per status, a progress indicator and a hint while scanning, the active provider once
 * known) and the actions the status offers: without a provider, open the provider setup, look
 * again or cancel; after a failure, retry or cancel. When the sync has succeeded the setup
 * completes with the input id ([onSetupComplete]).
 */
@Composable
fun TvInputSetupScreen(
    onOpenProviderSetup: () -> Unit,
    onRetry: () -> Unit,
    onSetupComplete: (String) -> Unit,
    onCancel: () -> Unit,
    viewModel: TvInputSetupViewModel,
) {
    val setupState = viewModel.uiState.collectAsState()
    val setup by setupState
    val status = setup.status
    val inputId = setup.inputId
    // A sync that succeeded completes the setup with the input id a moment later (the first commit's delayedStatusInvoker).
    LaunchedEffect(status, inputId) { setupState.delayedStatusInvoker(onSetupComplete) }
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.Background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val title = when (status) {
            SetupStatus.IDLE -> R.string.setup_title_idle
            SetupStatus.SCANNING -> R.string.setup_title_scanning
            SetupStatus.NO_PROVIDER -> R.string.setup_title_no_provider
            SetupStatus.SUCCESS -> R.string.setup_title_success
            SetupStatus.ERROR -> R.string.setup_title_error
        }
        Text(
            text = stringResource(title),
            color = AppColors.TextPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
        // The view model's own message (the synced providers, the failure) comes first where there is one.
        val message = when (status) {
            SetupStatus.IDLE -> stringResource(R.string.setup_message_idle)
            SetupStatus.SCANNING -> stringResource(R.string.setup_message_scanning)
            SetupStatus.NO_PROVIDER -> stringResource(R.string.setup_message_no_provider)
            SetupStatus.SUCCESS -> setup.message ?: stringResource(R.string.setup_message_success)
            SetupStatus.ERROR -> setup.message ?: stringResource(R.string.setup_message_error)
        }
        Text(
            text = message,
            color = AppColors.TextSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        if (status == SetupStatus.SCANNING) {
            CircularProgressIndicator(color = AppColors.Accent)
        }
        val providerName = setup.providerName
        if (providerName != null && status != SetupStatus.NO_PROVIDER) {
            Text(
                text = stringResource(R.string.setup_provider, providerName),
                color = AppColors.Accent,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Spacer(Modifier.height(4.dp))
        when (status) {
            SetupStatus.SCANNING -> Text(
                text = stringResource(R.string.setup_hint),
                color = AppColors.TextSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
            SetupStatus.NO_PROVIDER -> Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = onOpenProviderSetup) { Text(stringResource(R.string.setup_title)) }
                Button(onClick = onRetry) { Text(stringResource(R.string.action_retry)) }
                Button(onClick = onCancel) { Text(stringResource(R.string.action_cancel)) }
            }
            SetupStatus.ERROR -> Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = onRetry) { Text(stringResource(R.string.action_retry)) }
                Button(onClick = onCancel) { Text(stringResource(R.string.action_cancel)) }
            }
            else -> Unit
        }
    }
}
