package app.brarevel.sync4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.brarevel.R
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.playback2.ProxyFieldsContent
import app.channel.ui.ProxySwitchRow
import app.brarevel.ui.theme.AppColors
import app.net.ProviderQrPairingState
import app.net.ProviderQrPairingStatus

/* The parts of the provider form that portalFormContent (the first commit's PortalFormContent) draws. */

/**
 * The form's source options, shown while a new provider is added: the QR pairing session: its status, the code and address a phone opens, and the action that
 * opens a session or closes the open one.
 */
@Composable
internal fun SourceOptions(state: ProviderQrPairingState, onStart: () -> Unit, onClose: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            val open = state.status == ProviderQrPairingStatus.READY || state.status == ProviderQrPairingStatus.RECEIVING
            if (open) {
                Button(onClick = onClose) { Text(stringResource(R.string.action_close)) }
            } else {
                Button(onClick = onStart) { Text(stringResource(R.string.provider_action_pair_phone)) }
            }
            // The statuses in their order: idle, ready, receiving, saved, failed.
            val statusText = when (state.status) {
                ProviderQrPairingStatus.IDLE -> stringResource(R.string.pairing_status_idle)
                ProviderQrPairingStatus.READY -> stringResource(R.string.pairing_status_ready)
                ProviderQrPairingStatus.RECEIVING -> stringResource(R.string.pairing_status_receiving)
                ProviderQrPairingStatus.SUCCESS -> stringResource(R.string.pairing_status_saved)
                ProviderQrPairingStatus.ERROR -> stringResource(R.string.pairing_status_failed)
            }
            Text(statusText, color = if (state.status == ProviderQrPairingStatus.ERROR) AppColors.Error else AppColors.TextSecondary)
        }
        val qrBitmap = state.qrBitmap
        if (qrBitmap != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    bitmap = qrBitmap.asImageBitmap(),
                    contentDescription = stringResource(R.string.download_qr_description),
                    modifier = Modifier.size(156.dp).background(Color.White, RoundedCornerShape(12.dp)).padding(8.dp),
                )
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(R.string.download_qr_hint), color = AppColors.TextPrimary)
                    state.url?.let { Text(it, color = AppColors.Accent) }
                }
            }
        }
        state.message?.let { Text(it, color = if (state.status == ProviderQrPairingStatus.ERROR) AppColors.Error else AppColors.TextSecondary) }
    }
}

/** The form's error above its note. */
@Composable
internal fun FormMessages(error: String?, info: String?) {
    error?.let { Text(it, color = AppColors.Error) }
    info?.let { Text(it, color = AppColors.TextSecondary) }
}

/** The form's submit, held while a submit runs. */
@Composable
internal fun SubmitButton(label: String, isSubmitting: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, enabled = !isSubmitting) { Text(label) }
}

/** The local playlist file: its name (or none) and the action that picks one. */
@Composable
internal fun FilePicker(fileName: String?, label: String, none: String, action: String, onPick: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("$label: ${fileName ?: none}", color = AppColors.TextSecondary)
        Button(onClick = onPick) { Text(action) }
    }
}

/** A media server's account: its address, user name and password, with the hint below. */
@Composable
internal fun AccountFields(
    server: String, onServerChange: (String) -> Unit,
    username: String, onUsernameChange: (String) -> Unit,
    password: String, onPasswordChange: (String) -> Unit,
    name: String, onNameChange: (String) -> Unit,
    helperText: String, onDismissError: () -> Unit, isEditing: Boolean,
) {
    ProviderTextField(server, onServerChange, "Server URL")
    ProviderTextField(username, onUsernameChange, "Username")
    ProviderTextField(password, onPasswordChange, "Password", isPassword = true)
    if (helperText.isNotEmpty()) Text(helperText, color = AppColors.TextSecondary)
}

/**
 * The settings below a source's address. For a Stalker portal: its sign-in mode, the box the app
 * presents itself as (device profile, timezone, locale, serial number, device IDs, signature: the
 * form state's Stalker fields, which a loaded provider fills and the save sends) and, unless it
 * signs in by MAC address alone, the user name and password.
 */
@Composable
internal fun AdvancedSettings(
    provider: PlaylistType,
    uiState: PlaylistFormState,
    password: String, onPasswordChange: (String) -> Unit,
    deviceId: String, onDeviceIdChange: (String) -> Unit,
    onRetry: () -> Unit,
    onPlaylistChange: (String) -> Unit, onEpgChange: (String) -> Unit, onTimeZoneChange: (String) -> Unit, onLanguageChange: (String) -> Unit,
    host: String, onHostChange: (String) -> Unit,
    username: String, onUsernameChange: (String) -> Unit,
    authMode: StalkerAuthMode, onAuthModeChange: (StalkerAuthMode) -> Unit,
    macAddress: String,
    playlistName: String, onPlaylistNameChange: (String) -> Unit,
    serverName: String, onServerNameChange: (String) -> Unit,
    portalName: String, onPortalNameChange: (String) -> Unit,
    proxyHost: String, onProxyHostChange: (String) -> Unit,
    proxyPort: String, onProxyPortChange: (String) -> Unit,
    userAgent: String, onUserAgentChange: (String) -> Unit,
    referrer: String, onReferrerChange: (String) -> Unit,
    deviceProfile: String = "", onDeviceProfileChange: (String) -> Unit = {},
    timezone: String = "", onTimezoneChange: (String) -> Unit = {},
    locale: String = "", onLocaleChange: (String) -> Unit = {},
    serialNumber: String = "", onSerialNumberChange: (String) -> Unit = {},
    stalkerDeviceId: String = "", onStalkerDeviceIdChange: (String) -> Unit = {},
    useHttps: Boolean = false, onUseHttpsChange: (Boolean) -> Unit = {},
    deviceId2: String = "", onDeviceId2Change: (String) -> Unit = {},
    signature: String = "", onSignatureChange: (String) -> Unit = {},
    focusRequester: FocusRequester? = null,
    onAdvanced: () -> Unit = {},
    advancedContent: @Composable () -> Unit = {},
    onTestConnection: (StalkerAuthMode) -> Unit = {},
) {
    if (provider != PlaylistType.STALKER) return
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        StalkerAuthMode.entries.forEach { mode ->
            FilterChip(authMode == mode, { onAuthModeChange(mode) }, { Text(mode.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }) })
        }
    }
    ProviderTextField(deviceProfile, onDeviceProfileChange, "Device profile")
    ProviderTextField(timezone, onTimezoneChange, "Timezone")
    ProviderTextField(locale, onLocaleChange, "Locale")
    ProviderTextField(serialNumber, onSerialNumberChange, "Serial number")
    ProviderTextField(stalkerDeviceId, onStalkerDeviceIdChange, "Device ID")
    ProviderTextField(deviceId2, onDeviceId2Change, "Device ID2")
    ProviderTextField(signature, onSignatureChange, "Signature")
    if (authMode != StalkerAuthMode.MAC_ONLY) {
        ProviderTextField(username, onUsernameChange, "Username")
        ProviderTextField(password, onPasswordChange, "Password", isPassword = true)
    }
    // The portal's HTTP proxy: the form's one switch (named useHttps by the recovery) turns it on, its row the first
    // commit's (ProxySwitchRow), described by LambdaDispatcher 0; while on, its host and port are the first commit's
    // fields (ProxyFieldsContent).
    val describe = remember { ProxySwitchDescription() as SemanticsPropertyReceiver.() -> Unit }
    Box(Modifier.semantics(properties = describe)) {
        ProxySwitchRow(onUseHttpsChange, useHttps)(this, currentComposer, 0)
    }
    if (useHttps) {
        val fields = remember(proxyHost, onProxyHostChange, proxyPort, onProxyPortChange) {
            ProxyFieldsContent(proxyHost, onProxyHostChange, proxyPort, onProxyPortChange, 10)
        }
        fields(Modifier, currentComposer, 0)
    }
}
