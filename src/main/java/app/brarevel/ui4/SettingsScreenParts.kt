package app.brarevel.ui4

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import app.plugin.viewmodel.CrashReportTextLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.BuildConfig
import app.brarevel.R
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.iptv.MainActivity
import app.brarevel.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import security.SignatureCheck

// Written in place of the lost state holders, tab bar and dialogs of the first commit's settings
// screen (SettingsScreenKt.SettingsScreen, SettingsScreenContent): only what those call.

/**
 * The settings screen's saveable states, in the order SettingsScreen makes them: its dialog flags
 * and, at [SECTION], the key of the open section (tab).
 */
class SettingsDialogStates(private vararg val states: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    private fun flag(index: Int) = states[index] as MutableState<Boolean>

    @Suppress("UNCHECKED_CAST")
    private val section get() = states[SECTION] as MutableState<String?>

    fun selectedTab(): Int = SettingsSections.KEYS.indexOf(section.value).coerceAtLeast(0)

    fun selectTab(index: Int) {
        section.value = SettingsSections.KEYS[index]
    }

    /** Opens the section of [key] (a name of [SettingsSections.KEYS]); an unknown key changes nothing. */
    fun openSection(key: String) {
        if (key in SettingsSections.KEYS) section.value = key
    }

    /** The index of the open dialog, -1 when none is; focus moves whenever it changes. */
    fun activeDialogKey(): Int = states.indices.firstOrNull { it != SECTION && states[it].value == true } ?: -1

    val catalogDiagnosticsVisible: Boolean get() = flag(CATALOG_DIAGNOSTICS).value

    fun showCatalogDiagnostics(issues: List<String>) {
        flag(CATALOG_DIAGNOSTICS).value = issues.isNotEmpty()
    }

    fun dismissCatalogDiagnostics() {
        flag(CATALOG_DIAGNOSTICS).value = false
    }

    private companion object {
        const val CATALOG_DIAGNOSTICS = 0
        const val SECTION = 61
    }
}

/** What the about section shows: the version and whether this is the official signed build. */
data class SettingsInfo(val versionName: String, val versionCode: Int, val signature: SignatureCheck)

@Composable
fun rememberSettingsInfo(state: MainUiState, context: Context, signature: SignatureCheck): SettingsInfo =
    remember(signature) { SettingsInfo(BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, signature) }

/** The settings' sections, one tab each, in [KEYS] order. */
class SettingsSections(val labels: List<Int>) {
    companion object {
        val KEYS = listOf("providers", "playback", "parental", "general", "backup", "diagnostics")
    }
}

@Composable
fun rememberSettingsSections(dialogStates: SettingsDialogStates): SettingsSections = remember {
    SettingsSections(
        listOf(
            R.string.provider_section_title,
            R.string.player_settings_title,
            R.string.settings_parental_tab,
            R.string.settings_general_title,
            R.string.backup_section_title,
            R.string.settings_diagnostics_title,
        ),
    )
}

/** The row of section tabs; the open one is marked, [focusRequester] sits on it and takes the focus when it opens. */
@Composable
fun SettingsTabBar(selectedTab: Int, focusRequester: FocusRequester, onSelect: (Int) -> Unit) {
    val labels = rememberSettingsSections(SettingsDialogStates()).labels
    LaunchedEffect(selectedTab) { settingsSectionTracking(focusRequester) }
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        labels.forEachIndexed { index, label ->
            Box(if (index == selectedTab) Modifier.focusRequester(focusRequester) else Modifier) {
                Action(stringResource(label), selected = index == selectedTab) { onSelect(index) }
            }
        }
    }
}

/** The settings' dialogs over the screen: the messages, the crash report and the import diagnostics. */
@Composable
fun SettingsDialogs(
    snackbarHostState: SnackbarHostState,
    state: MainUiState,
    viewModel: MainViewModel,
    context: Context,
    scope: CoroutineScope,
    dialogStates: SettingsDialogStates,
    activity: MainActivity?,
) {
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.BottomCenter) {
        SnackbarHost(snackbarHostState)
    }
    state.pendingCrashReport?.let { report ->
        AlertDialog(
            onDismissRequest = viewModel::resetState,
            confirmButton = { CrashReportActions(viewModel, 1).invoke(currentComposer, 0) },
            dismissButton = { CrashReportActions(viewModel, 2).invoke(currentComposer, 0) },
            title = { Text(report.exception, color = AppColors.TextPrimary) },
            text = {
                // The first commit's text: focusable, the D-pad's up and down keys scroll it while it can.
                val scroll = rememberScrollState()
                val canScrollUp = remember(scroll) { derivedStateOf { scroll.canScrollBackward } }
                val canScrollDown = remember(scroll) { derivedStateOf { scroll.canScrollForward } }
                val focus = remember { FocusRequester() }
                CrashReportTextLambda(report, focus, rememberCoroutineScope(), scroll, canScrollUp, canScrollDown).invoke(currentComposer, 0)
            },
            containerColor = AppColors.Panel,
        )
    }
    if (dialogStates.catalogDiagnosticsVisible) {
        AlertDialog(
            onDismissRequest = dialogStates::dismissCatalogDiagnostics,
            confirmButton = { Action(stringResource(R.string.action_close), onClick = dialogStates::dismissCatalogDiagnostics) },
            title = { Text(stringResource(R.string.settings_diagnostics_title), color = AppColors.TextPrimary) },
            text = { Text(state.lastCatalogDiagnostics.joinToString("\n"), color = AppColors.TextSecondary) },
            containerColor = AppColors.Panel,
        )
    }
}

/** The tab bar's selection (kind 12): opens the tab of the index it is given. */
class PlayerViewModelAction(private val states: SettingsDialogStates, private val kind: Int) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (kind == 12) states.selectTab(index)
    }
}

/**
 * The recording folder actions are the first commit's [CallbackAction]: case 8 records to the removable storage's
 * "recordings" folder (a File), case 9 opens the folder picker (its launcher).
 */
typealias ViewModelAction = CallbackAction

/**
 * Opens the favourites import picker ([target] its launcher); the removable storage backup that shares its shape is
 * the first commit's [ExportSession] kind 1.
 */
class ContextAction(
    private val target: Any,
    private val viewModel: MainViewModel,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        try {
            (target as ManagedActivityResultLauncher<Array<String>, Uri?>).launch(arrayOf("application/json", "text/plain", "*/*"))
        } catch (e: ActivityNotFoundException) {
            viewModel.setMessage(context.getString(R.string.backup_unable_open_file_picker))
        }
    }
}

/** The crash report's share (made with the view model first) and copy (the context first) actions. */
class ContextBoundAction private constructor(
    private val viewModel: MainViewModel,
    private val context: Context,
    private val share: Boolean,
) : () -> Unit {
    constructor(viewModel: MainViewModel, context: Context) : this(viewModel, context, true)
    constructor(context: Context, viewModel: MainViewModel) : this(viewModel, context, false)

    override fun invoke() {
        val report = viewModel.uiState.value.crashReport.takeIf { it.content.isNotEmpty() } ?: return
        if (share) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, report.content)
            try {
                context.startActivity(Intent.createChooser(send, report.fileName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                viewModel.setMessage(e.message)
            }
        } else {
            context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(report.fileName, report.content))
            viewModel.setMessage(context.getString(R.string.crash_report_copied))
        }
    }
}

/** The label of a landing screen, as the tab bar names it. */
fun landingLabel(destination: AppLandingDestination): Int = when (destination) {
    AppLandingDestination.HOME -> R.string.nav_home
    AppLandingDestination.LIVE_TV -> R.string.nav_live_tv
    AppLandingDestination.FIRST_FAVORITE_LIVE -> R.string.landing_first_favorite
    AppLandingDestination.LAST_WATCHED_LIVE -> R.string.landing_last_watched
    AppLandingDestination.MOVIES -> R.string.nav_movies
    AppLandingDestination.SERIES -> R.string.nav_series
    AppLandingDestination.GUIDE -> R.string.nav_guide
    AppLandingDestination.DOWNLOADS -> R.string.nav_downloads
    AppLandingDestination.PLUGINS -> R.string.nav_plugins
    AppLandingDestination.SETTINGS -> R.string.nav_settings
}
