/*
 * Builds the settings screen by collecting the view model's UI state and checking the running
 * app's package name and signing-certificate fingerprint against fixed expected values. It also
 * creates the saveable dialog flags, the section list and the activity-result launchers that the
 * content and dialog composables share. Picked documents, folders and content results go straight
 * to view-model methods, while playlist import issues are kept in local state and shown in a
 * dialog. Effects turn pending user messages into snackbars, forward catalog diagnostics to the
 * dialog states, open the requested initial section once and re-request focus when the active
 * dialog changes. The scaffold and the dialogs sit in one full-size box, with the dialogs drawn on
 * top.
 */
@file:JvmName("SettingsScreenKt")

package app.brarevel.ui4

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.brarevel.iptv.MainActivity
import components.ScreenBarStyle
import components.ScreenScaffold
import home.TopBarActions
import security.SignatureCheck
import security.VerificationResult
import app.brarevel.ui.theme.AppColors
import util.normalizeFingerprint
import util.readSigningCertificateFingerprint
import java.io.File
import java.time.format.DateTimeFormatter

/**
 * Formats a time as four-digit year, month and day, an underscore, then 24-hour hours, minutes and
 * seconds, all zero-padded, so text order matches time order.
 */
val timestampFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")

/**
 * The two content callbacks are passed unchanged to the screen content, and initialSection is
 * opened at most once per saved screen state.
 */
@Composable
fun SettingsScreen(
    onNavigate: (String) -> Unit,
    onBack: (() -> Unit)?,
    onContentAction: ((String) -> Unit)?,
    onContentResult: ((String) -> Unit)?,
    initialSection: String?,
    viewModel: MainViewModel = hiltViewModel(),
) {
    // The State holder itself, not just its value, goes to the content, so the content can read
    // the latest value when it recomposes.
    val uiState = viewModel.uiState.collectAsState()
    val focusRequester = remember { FocusRequester() }
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Walk the wrapper chain to find the hosting activity
    var currentContext: Context = context
    // Stays null if no MainActivity is found in the wrapper chain; the top-bar actions and the
    // dialogs then receive null.
    var activity: MainActivity? = null
    while (currentContext is ContextWrapper) {
        if (currentContext is MainActivity) {
            activity = currentContext
            break
        }
        // Unwraps one layer per pass; the loop stops at the first context that is not a
        // ContextWrapper.
        currentContext = currentContext.baseContext
    }

    // Keyed on the package name, which does not change while the app runs, so the check runs once
    // per time this composable enters composition.
    val verification = remember(context.packageName) {
        val expectedPackage = "app.brarevel.iptv".trim()
        val expectedFingerprint = normalizeFingerprint("0D:A7:B5:DD:CF:D5:D9:D5:64:A2:4C:09:08:18:DD:CF:3D:A9:FF:38:EE:84:0B:7A:BF:0F:79:3E:AA:3B:99:53")
        val packageMatches = context.packageName == expectedPackage
        // Any failure while reading the certificate becomes null, which selects
        // VERIFICATION_UNAVAILABLE instead of throwing out of composition.
        val signingFingerprint = runCatching { readSigningCertificateFingerprint(context) }.getOrNull()
        // There are three outcomes. An unreadable fingerprint gives VERIFICATION_UNAVAILABLE. A
        // readable one gives OFFICIAL only when both the package and the fingerprint match, so a
        // matching certificate under a different package name still gives UNOFFICIAL.
        val status = if (expectedPackage.isNotBlank() && expectedFingerprint.isNotBlank() && signingFingerprint != null) {
            // Both fingerprints pass through normalizeFingerprint, so they are compared in the
            // same form.
            if (packageMatches && normalizeFingerprint(signingFingerprint) == expectedFingerprint) {
                SignatureCheck.OFFICIAL
            } else {
                SignatureCheck.UNOFFICIAL
            }
        } else {
            SignatureCheck.VERIFICATION_UNAVAILABLE
        }
        // The package match flag and the raw fingerprint are kept next to the status, so callers
        // can show why a status was chosen.
        VerificationResult(status, packageMatches, signingFingerprint)
    }
    // Recomputed from the current state value on each recomposition, together with the
    // verification status.
    val settingsInfo = rememberSettingsInfo(uiState.value, context, verification.status)

    // Saveable state holders for the settings dialogs
    val dialogStates = SettingsDialogStates(
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
        remember { mutableStateOf<String?>(null) },
        rememberSaveable { mutableStateOf(false) },
        rememberSaveable { mutableStateOf(false) },
    )
    // Sections get the dialog state holders, so choosing a section entry can flip the matching
    // dialog flag.
    val sections = rememberSettingsSections(dialogStates)
    // This uses rememberSaveable, so after a configuration change the initial section is not
    // opened again.
    val handledSection = rememberSaveable { mutableStateOf<String?>(null) }

    // The content pickers that stand in for the document pickers where those are missing (FireTvIntentLauncher).
    val notificationPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { result ->
        viewModel.onNotificationPermissionResult(result)
    }
    // Unlike the document launchers, these content launchers pass the result on as is, including
    // null when the user cancels.
    val storagePermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { result ->
        viewModel.onStoragePermissionResult(result)
    }
    // Plain remember, so pending import issues are dropped on a configuration change; a non-empty
    // list is what shows the diagnostics dialog.
    val importDiagnostics = remember { mutableStateOf<List<String>>(emptyList()) }
    // A cancelled picker returns null and is ignored; otherwise the URI is passed on as a string.
    val backupImportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewModel.handleUriOpen(uri.toString())
    }
    // The callback replaces the whole issue list, so each import shows only its own problems.
    val playlistImportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewModel.importPlaylist(context, uri) { issues -> importDiagnostics.value = issues }
    }

    // On Amazon devices, prefer a removable external files directory
    val removableStorageDir: File? = remember(context) {
        // Returns null unless the device reports that system feature or that manufacturer.
        if (!context.packageManager.hasSystemFeature("amazon.hardware.fire_tv") &&
            !Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
        ) {
            null
        } else {
            // Picks the first non-null external files directory reported as removable, or null if
            // none is. A directory whose check throws counts as not removable.
            context.getExternalFilesDirs(null)
                .filterNotNull()
                .filter { dir -> runCatching { Environment.isExternalStorageRemovable(dir) }.getOrDefault(false) }
                .firstOrNull()
        }
    }

    // The folder URI goes to the view model even when it is null because the picker was cancelled.
    val folderPickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        viewModel.onRecordingFolderSelected(uri)
    }
    val favoritesImportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewModel.importFavorites(context, uri)
    }
    val uriHandler = LocalUriHandler.current

    // showSnackbar suspends until the snackbar is dismissed, and only then is the message cleared,
    // so the same text can be shown again later. A new message while one is showing restarts the
    // effect and cancels the current snackbar.
    LaunchedEffect(uiState.value.userMessage) {
        val message = uiState.value.userMessage ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        viewModel.setMessage(null)
    }
    // Also runs on first composition, so diagnostics already in the state are forwarded at once.
    LaunchedEffect(uiState.value.lastCatalogDiagnostics) {
        dialogStates.showCatalogDiagnostics(uiState.value.lastCatalogDiagnostics)
    }
    LaunchedEffect(initialSection) {
        // handledSection survives recreation, so a section already opened for this value is not
        // opened a second time.
        if (initialSection != null && handledSection.value != initialSection) {
            handledSection.value = initialSection
            viewModel.openSection(initialSection)
        }
    }
    // Reruns whenever the active dialog key changes. runCatching swallows the exception
    // requestFocus throws when the requester is not yet attached to a focusable node.
    LaunchedEffect("settings", dialogStates.activeDialogKey()) {
        runCatching { focusRequester.requestFocus() }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // SettingsScreenContent returns a function that is applied to the content lambda's
        // receiver, so the launchers, state and callbacks built above reach the content only
        // through it.
        ScreenScaffold(
            "settings",
            { route -> onNavigate(route) },
            stringResource(2131756768),
            stringResource(2131756539),
            barStyle = ScreenBarStyle.TopBar,
            handleBack = true,
            scrollable = false,
            actions = { TopBarActions(activity) },
            content = {
                SettingsScreenContent(
                    dialogStates,
                    focusRequester,
                    removableStorageDir,
                    viewModel,
                    uriHandler,
                    context,
                    settingsInfo,
                    sections,
                    onContentAction,
                    onContentResult,
                    favoritesImportLauncher,
                    backupImportLauncher,
                    notificationPermissionLauncher,
                    playlistImportLauncher,
                    storagePermissionLauncher,
                    folderPickerLauncher,
                    uiState,
                    importDiagnostics,
                )(this)
            },
        )
        // Placed after the scaffold in the same box, so open dialogs draw over the screen content.
        SettingsDialogs(snackbarHostState, uiState.value, viewModel, context, coroutineScope, dialogStates, activity)
        if (importDiagnostics.value.isNotEmpty()) {
            // Dismissing sets the list to empty, which removes the dialog on the next
            // recomposition. The confirm button gets the state holder so it can clear the list
            // itself.
            AlertDialog(
                onDismissRequest = { importDiagnostics.value = emptyList() },
                confirmButton = { DiagnosticsConfirmButton(importDiagnostics) },
                title = { DiagnosticsTitle() },
                text = { DiagnosticsList(importDiagnostics.value, viewModel) },
                containerColor = AppColors.Panel,
                titleContentColor = AppColors.TextPrimary,
                textContentColor = AppColors.TextSecondary,
            )
        }
    }
}
