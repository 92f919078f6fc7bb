package app.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.brarevel.R
import app.brarevel.async.WelcomeFieldReference
import app.brarevel.async.WelcomeSignInAction
import app.brarevel.sync2.SyncProgressContent
import app.brarevel.ui.theme.AppColors

/**
 * The welcome screen shown while no provider is set up: a user name and password form that signs
 * in to the build's login server through [ProvidersViewModel]. Once a provider exists (after a
 * sign-in, or one seeded or added before) [onLoginSuccess] runs; [canAddProvider] shows the action
 * that runs [onAddProvider]: the provider setup, where a provider of one's own is added.
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    canAddProvider: Boolean,
    onAddProvider: () -> Unit,
    viewModel: ProvidersViewModel? = null,
) {
    val model = viewModel ?: hiltViewModel<ProvidersViewModel>()
    val hasProvider by model.syncingFlow.collectAsState()
    val initialLoading by model.loadingState.collectAsState()
    val progress by model.syncProgress.collectAsState()
    val username by model.nameFlow.collectAsState()
    val password by model.searchQueryFlow.collectAsState()
    val error by model.errorFlow.collectAsState()
    val signingIn by model.refreshingFlow.collectAsState()

    // A sign-in stores its provider before the first sync and drops it again when that fails: the
    // welcome leaves once a provider is stored and no sign-in runs or has just failed.
    LaunchedEffect(hasProvider, signingIn, error) {
        if (hasProvider == true && !signingIn && error == null) onLoginSuccess()
    }

    Box(
        modifier = Modifier.fillMaxSize().background(AppColors.Background),
        contentAlignment = Alignment.Center,
    ) {
        if (initialLoading || hasProvider == true) {
            // The sync's progress is the first commit's (sync2/SyncProgressContent): a spinner, Syncing…, a bar and the step's message.
            Box(Modifier.widthIn(max = 560.dp).padding(32.dp)) {
                SyncProgressContent(null, progress, null).invoke(null, currentComposer, 0)
            }
            return@Box
        }
        // The form is the first commit's (ComposableScreenLambda mode 0, WelcomeFormContent): editing a field clears a
        // shown error (WelcomeFieldReference 1 and 2); its button signs in through WelcomeSignInAction.
        val context = LocalContext.current
        Column(Modifier.widthIn(max = 560.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            WelcomeFormContent(
                username, { WelcomeFieldReference(model, 1).invoke(it) }, password, { WelcomeFieldReference(model, 2).invoke(it) },
                error, { WelcomeSignInAction(model).invoke() }, context,
            ).invoke(null, currentComposer, 0)
            if (canAddProvider) {
                TextButton(onClick = onAddProvider) { Text(stringResource(R.string.action_add_source), color = AppColors.TextSecondary) }
            }
        }
    }
}
