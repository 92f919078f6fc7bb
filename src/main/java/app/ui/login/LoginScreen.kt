package app.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
        Column(
            modifier = Modifier
                .widthIn(max = 560.dp)
                .verticalScroll(rememberScrollState())
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            Text(
                stringResource(R.string.welcome_title),
                color = AppColors.TextPrimary,
                fontSize = 38.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(stringResource(R.string.welcome_subtitle), color = AppColors.TextSecondary, textAlign = TextAlign.Center)
            val fieldColors = app.brarevel.ui4.setupTextFieldColors()
            // Editing a field clears a shown error (the first commit's WelcomeFieldReference 1 and 2); the button signs in
            // through WelcomeSignInAction.
            OutlinedTextField(
                value = username,
                onValueChange = { WelcomeFieldReference(model, 1).invoke(it) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.label_xtream_username)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                shape = RoundedCornerShape(14.dp),
                colors = fieldColors,
            )
            OutlinedTextField(
                value = password,
                onValueChange = { WelcomeFieldReference(model, 2).invoke(it) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.label_password)) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                shape = RoundedCornerShape(14.dp),
                colors = fieldColors,
            )
            error?.let { Text(it, modifier = Modifier.fillMaxWidth(), color = AppColors.Error) }
            Button(
                onClick = { WelcomeSignInAction(model).invoke() },
                enabled = !signingIn,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent, contentColor = AppColors.OnAccent),
            ) {
                if (signingIn) {
                    CircularProgressIndicator(modifier = Modifier.height(20.dp), color = AppColors.OnAccent)
                } else {
                    Text(stringResource(R.string.action_login_with_credentials))
                }
            }
            Text(stringResource(R.string.welcome_link), color = AppColors.Accent, modifier = Modifier.padding(vertical = 6.dp))
            if (canAddProvider) {
                TextButton(onClick = onAddProvider) { Text(stringResource(R.string.action_add_source), color = AppColors.TextSecondary) }
            }
            Text(
                stringResource(R.string.welcome_footer),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.TextTertiary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
