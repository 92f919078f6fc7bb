/*
 * Builds the scrolling add-or-edit form for a provider as a BoxScope lambda, so the caller places
 * it inside its own Box. Every field value and change callback arrives as a parameter and is
 * passed straight down to ProviderTextField, AdvancedSettings, AccountFields and the other
 * children. The form keeps no state: the caller owns it and recomposes with new values. uiState
 * supplies the editing, submitting, info and error values that choose button labels and messages.
 * provider.ordinal picks one of five field layouts, and each layout ends with FormMessages
 * followed by a SubmitButton wired to its own callback.
 */
package app.brarevel.sync4

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.domain.model.StalkerAuthMode
import app.net.ProviderQrPairingState as LoadStatusHolder
import app.brarevel.ui.theme.AppColors.Outline as DividerColor
import app.brarevel.ui.theme.AppColors.Error as NoticeColor

/**
 * The caller owns scrollState, so the scroll position lives outside this lambda. imePadding keeps
 * the lower fields clear of the on-screen keyboard.
 */
fun portalFormContent(
    scrollState: ScrollState,
    provider: PlaylistType,
    portalUrl: String,
    onPortalUrlChange: (String) -> Unit,
    uiState: PlaylistFormState,
    navigation: LoadStatusHolder,
    onSubmit: () -> Unit,
    onSecondary: () -> Unit,
    host: String,
    onHostChange: (String) -> Unit,
    username: String,
    onUsernameChange: (String) -> Unit,
    isLoading: Boolean,
    onCancel: () -> Unit,
    macAddress: String,
    onMacChange: (String) -> Unit,
    serialNumber: String,
    onSerialChange: (String) -> Unit,
    authMode: StalkerAuthMode,
    password: String,
    onPasswordChange: (String) -> Unit,
    deviceId: String,
    onDeviceIdChange: (String) -> Unit,
    onRetry: () -> Unit,
    onPlaylistChange: (String) -> Unit,
    onEpgChange: (String) -> Unit,
    onTimeZoneChange: (String) -> Unit,
    onLanguageChange: (String) -> Unit,
    onCategoryChange: (StalkerAuthMode) -> Unit,
    playlistName: String,
    onPlaylistNameChange: (String) -> Unit,
    serverName: String,
    onServerNameChange: (String) -> Unit,
    portalName: String,
    onPortalNameChange: (String) -> Unit,
    proxyHost: String,
    onProxyHostChange: (String) -> Unit,
    proxyPort: String,
    onProxyPortChange: (String) -> Unit,
    userAgent: String,
    onUserAgentChange: (String) -> Unit,
    referrer: String,
    onReferrerChange: (String) -> Unit,
    origin: String,
    onOriginChange: (String) -> Unit,
    streamFormat: String,
    onStreamFormatChange: (String) -> Unit,
    epgUrl: String,
    onEpgUrlChange: (String) -> Unit,
    logoUrl: String,
    onLogoUrlChange: (String) -> Unit,
    backupFile: String,
    onBackupFileChange: (String) -> Unit,
    useHttps: Boolean,
    onUseHttpsChange: (Boolean) -> Unit,
    cookie: String,
    onCookieChange: (String) -> Unit,
    token: String,
    onTokenChange: (String) -> Unit,
    focusRequester: FocusRequester,
    onAdvanced: () -> Unit,
    advancedContent: @Composable () -> Unit,
    onTestConnection: (StalkerAuthMode) -> Unit,
    onConnect: () -> Unit,
    fileUri: String,
    onFileUriChange: (String) -> Unit,
    onPickFile: () -> Unit,
    onClearFile: () -> Unit,
    errorMessage: String?,
    helperText: String,
    onDismissError: () -> Unit,
    onDismissNotice: () -> Unit,
): @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .imePadding()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // XTREAM skips this top URL field and also the source options below it.
        if (provider != PlaylistType.XTREAM) {
            ProviderTextField(
                portalUrl,
                onPortalUrlChange,
                stringResource(2131756899),
            )
        }
        // Source options receive the pairing state, passed in as navigation. They appear only
        // while creating an entry, never while editing an existing one.
        if (!uiState.isEditing && provider != PlaylistType.XTREAM) {
            SourceOptions(navigation, onSubmit, onSecondary)
        }
        // The divider uses the outline color at 60% opacity to separate the shared header from the
        // fields for each provider.
        HorizontalDivider(color = DividerColor.copy(alpha = 0.6f))
        // These values are read once here, so every branch builds its labels and messages from the
        // same reading of uiState.
        val isSubmitting = uiState.isSubmitting
        val isEditing = uiState.isEditing
        val infoMessage = uiState.infoMessage
        val formError = uiState.errorMessage
        // The fields shown depend on the provider type.
        when (provider.ordinal) {
            // Ordinal 0 shows a host field with no capitalization or autocorrect, then a second
            // field. ImeAction.Next on the first field and Done on the second give the keyboard
            // its step order.
            0 -> {
                ProviderTextField(
                    host,
                    onHostChange,
                    stringResource(2131756933),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Next,
                    ),
                )
                // isPassword masks what is typed in this field.
                ProviderTextField(
                    username,
                    onUsernameChange,
                    stringResource(2131756901),
                    isPassword = true,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        autoCorrectEnabled = false,
                        keyboardType = if (isLoading) KeyboardType.Ascii else KeyboardType.Password,
                        imeAction = ImeAction.Done,
                    ),
                )
                // In every branch, FormMessages comes after the inputs and shows uiState's error
                // and info text just above the button.
                FormMessages(formError, infoMessage)
                // Label priority: isSubmitting wins over isEditing, so a submit during an edit
                // still shows the submitting text. The create text appears only when neither is
                // true. In this branch the button calls onCancel.
                SubmitButton(
                    if (isSubmitting) {
                        stringResource(2131756860)
                    } else if (isEditing) {
                        stringResource(2131756916)
                    } else {
                        stringResource(2131756893)
                    },
                    isSubmitting,
                    onCancel,
                )
            }
            // Ordinal 1 uses a Uri keyboard for its first field and forces upper case on the
            // second. It then makes the full AdvancedSettings call.
            1 -> {
                ProviderTextField(
                    macAddress,
                    onMacChange,
                    "Portal URL",
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        autoCorrectEnabled = false,
                        keyboardType = if (isLoading) KeyboardType.Ascii else KeyboardType.Uri,
                        imeAction = ImeAction.Next,
                    ),
                )
                // The label switches to the optional wording only for
                // StalkerAuthMode.CREDENTIALS_ONLY. Every other auth mode gets the plain wording.
                ProviderTextField(
                    serialNumber,
                    onSerialChange,
                    if (authMode == StalkerAuthMode.CREDENTIALS_ONLY) {
                        "MAC address (optional)"
                    } else {
                        "MAC address"
                    },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Next,
                    ),
                )
                // Only this branch passes the arguments after the referrer pair: stream format,
                // EPG, logo, backup file, HTTPS, cookie, token, focus requester, advanced callback
                // and content, and onTestConnection. Branches 2 and 3 stop at onReferrerChange.
                AdvancedSettings(
                    provider,
                    uiState,
                    password,
                    onPasswordChange,
                    deviceId,
                    onDeviceIdChange,
                    onRetry,
                    onPlaylistChange,
                    onEpgChange,
                    onTimeZoneChange,
                    onLanguageChange,
                    host,
                    onHostChange,
                    username,
                    onUsernameChange,
                    authMode,
                    onCategoryChange,
                    serialNumber,
                    playlistName,
                    onPlaylistNameChange,
                    serverName,
                    onServerNameChange,
                    portalName,
                    onPortalNameChange,
                    proxyHost,
                    onProxyHostChange,
                    proxyPort,
                    onProxyPortChange,
                    userAgent,
                    onUserAgentChange,
                    referrer,
                    onReferrerChange,
                    origin,
                    onOriginChange,
                    streamFormat,
                    onStreamFormatChange,
                    epgUrl,
                    onEpgUrlChange,
                    logoUrl,
                    onLogoUrlChange,
                    backupFile,
                    onBackupFileChange,
                    useHttps,
                    onUseHttpsChange,
                    cookie,
                    onCookieChange,
                    token,
                    onTokenChange,
                    focusRequester,
                    onAdvanced,
                    advancedContent,
                    onTestConnection,
                )
                FormMessages(formError, infoMessage)
                // Uses the same three labels as branch 0, but the button calls onConnect.
                SubmitButton(
                    if (isSubmitting) {
                        stringResource(2131756860)
                    } else if (isEditing) {
                        stringResource(2131756916)
                    } else {
                        stringResource(2131756893)
                    },
                    isSubmitting,
                    onConnect,
                )
            }
            // Ordinal 2 shows a single URI field with Done. It sets no capitalization or
            // autocorrect options, so the KeyboardOptions defaults apply.
            2 -> {
                ProviderTextField(
                    fileUri,
                    onFileUriChange,
                    stringResource(2131756895),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Uri,
                        imeAction = ImeAction.Done,
                    ),
                )
                // This is the shorter argument list, ending at the referrer pair, and it is
                // repeated unchanged in branch 3.
                AdvancedSettings(
                    provider,
                    uiState,
                    password,
                    onPasswordChange,
                    deviceId,
                    onDeviceIdChange,
                    onRetry,
                    onPlaylistChange,
                    onEpgChange,
                    onTimeZoneChange,
                    onLanguageChange,
                    host,
                    onHostChange,
                    username,
                    onUsernameChange,
                    authMode,
                    onCategoryChange,
                    serialNumber,
                    playlistName,
                    onPlaylistNameChange,
                    serverName,
                    onServerNameChange,
                    portalName,
                    onPortalNameChange,
                    proxyHost,
                    onProxyHostChange,
                    proxyPort,
                    onProxyPortChange,
                    userAgent,
                    onUserAgentChange,
                    referrer,
                    onReferrerChange,
                )
                FormMessages(formError, infoMessage)
                // Branches 2, 3 and 4 share this label set. It differs from branches 0 and 1 in
                // the submitting and create texts but keeps the same editing text. Here the button
                // calls onPickFile.
                SubmitButton(
                    if (isSubmitting) {
                        stringResource(2131756935)
                    } else if (isEditing) {
                        stringResource(2131756916)
                    } else {
                        stringResource(2131756853)
                    },
                    isSubmitting,
                    onPickFile,
                )
            }
            // Ordinal 3 shows a file picker in place of a text entry field.
            3 -> {
                FilePicker(
                    if (fileUri.startsWith("file://")) fileUri.substringAfterLast('/') else null,
                    stringResource(2131756877),
                    stringResource(2131756878),
                    stringResource(2131756874),
                    onClearFile,
                )
                // errorMessage here is the function parameter, not uiState.errorMessage.
                // FormMessages shows that one below, so both can appear at the same time.
                if (errorMessage != null) {
                    Text(
                        errorMessage,
                        color = NoticeColor,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                AdvancedSettings(
                    provider,
                    uiState,
                    password,
                    onPasswordChange,
                    deviceId,
                    onDeviceIdChange,
                    onRetry,
                    onPlaylistChange,
                    onEpgChange,
                    onTimeZoneChange,
                    onLanguageChange,
                    host,
                    onHostChange,
                    username,
                    onUsernameChange,
                    authMode,
                    onCategoryChange,
                    serialNumber,
                    playlistName,
                    onPlaylistNameChange,
                    serverName,
                    onServerNameChange,
                    portalName,
                    onPortalNameChange,
                    proxyHost,
                    onProxyHostChange,
                    proxyPort,
                    onProxyPortChange,
                    userAgent,
                    onUserAgentChange,
                    referrer,
                    onReferrerChange,
                )
                FormMessages(formError, infoMessage)
                // Identical to branch 2's button, and it also calls onPickFile.
                SubmitButton(
                    if (isSubmitting) {
                        stringResource(2131756935)
                    } else if (isEditing) {
                        stringResource(2131756916)
                    } else {
                        stringResource(2131756853)
                    },
                    isSubmitting,
                    onPickFile,
                )
            }
            // Ordinal 4 hands its inputs to AccountFields, together with helperText,
            // onDismissError and the editing flag. Any ordinal above 4 falls to the else branch
            // and throws NoWhenBranchMatchedException.
            4 -> {
                AccountFields(
                    macAddress,
                    onMacChange,
                    host,
                    onHostChange,
                    username,
                    onUsernameChange,
                    portalUrl,
                    onPortalUrlChange,
                    helperText,
                    onDismissError,
                    uiState.isEditing,
                )
                FormMessages(formError, infoMessage)
                // In this branch the button calls onDismissNotice.
                SubmitButton(
                    if (isSubmitting) {
                        stringResource(2131756935)
                    } else if (isEditing) {
                        stringResource(2131756916)
                    } else {
                        stringResource(2131756853)
                    },
                    isSubmitting,
                    onDismissNotice,
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
