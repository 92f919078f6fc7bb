/*
 * Lays out the settings screen as a full-size column: a tab bar, a one-dp translucent divider and
 * SettingsBody, which takes the remaining height. Each callback object passed down is built inside
 * remember, keyed on the values it captures, so it survives recomposition and is rebuilt only when
 * one of those values changes. The three file-based callbacks are null while the File? parameter
 * is null. The current MainUiState is read from the State parameter, so each new state value
 * recomposes the body.
 */
package app.brarevel.ui4

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import app.brarevel.files.FileAction
import java.io.File

/**
 * Settings screen body shown inside the app scaffold: tab bar, divider and the settings list.
 */
internal class SettingsScreenContent(
    private val state: SettingsDialogStates,
    private val deps: FocusRequester,
    private val context: File?,
    private val uiState: MainViewModel,
    private val viewModel: UriHandler,
    private val onOpenWhatsNew: Context,
    private val onOpenHelp: SettingsInfo,
    private val onOpenDrawer: SettingsSections,
    private val onOpenSearch: ((String) -> Unit)?,
    private val onOpenSettings: ((String) -> Unit)?,
    private val onOpenAccount: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val onOpenUpdates: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val onOpenWhatsNew2: ManagedActivityResultLauncher<String, Uri?>,
    private val onOpenHelp2: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val onOpenAbout: ManagedActivityResultLauncher<String, Uri?>,
    private val onToggleFullscreen: ManagedActivityResultLauncher<Uri?, Uri?>,
    private val onSkipLive: State<MainUiState>,
    private val fileActionState: MutableState<List<String>>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(Modifier.fillMaxSize()) {
            // The tab bar gets the selected tab, the FocusRequester and a PlayerViewModelAction
            // built from the dialog states with code 12, remembered per states object.
            SettingsTabBar(
                state.selectedTab(),
                deps,
                remember(state) { PlayerViewModelAction(state, 12) }
            )
            // The divider is one dp tall, full width and white at 7 percent opacity.
            Spacer(
                Modifier.height(1.dp).fillMaxWidth()
                    .background(Color.White.copy(alpha = 0.07f), RectangleShape)
            )
            // Reading value here subscribes this composition to the state, so each new MainUiState
            // recomposes the content below.
            val current = onSkipLive.value
            // The file-based actions exist only while a file is present.
            val fileViewModelAction =
                if (context == null) null
                else remember(uiState, context) { ViewModelAction(8, uiState, context) }
            val fileContextAction =
                if (context == null) null
                else remember(context, uiState, onOpenWhatsNew) { ExportSession(context, uiState, onOpenWhatsNew, 1) }
            val fileStateAction =
                if (context == null) null
                else remember(context, uiState, onOpenWhatsNew) {
                    FileAction(context, uiState, onOpenWhatsNew, fileActionState)
                }
            val accountAction = remember(onOpenAccount, uiState, onOpenWhatsNew) {
                ContextAction(onOpenAccount, uiState, onOpenWhatsNew, 2)
            }
            // Both FireTvIntentLauncher instances take the Context and view model. This one uses
            // variant 0 and tries onOpenUpdates first on Fire TV and onOpenWhatsNew2 first
            // elsewhere. The help launcher below uses variant 1 with onOpenHelp2 and onOpenAbout.
            val updatesLauncher = remember(onOpenWhatsNew, onOpenUpdates, onOpenWhatsNew2, uiState) {
                FireTvIntentLauncher(onOpenWhatsNew, uiState, onOpenUpdates, onOpenWhatsNew2, 0)
            }
            val viewModelContextAction = remember(onOpenWhatsNew, uiState) {
                ContextBoundAction(uiState, onOpenWhatsNew)
            }
            // This takes the same two values as the action above, passed in the opposite order,
            // with the same remember keys.
            val contextViewModelAction = remember(onOpenWhatsNew, uiState) {
                ContextBoundAction(onOpenWhatsNew, uiState)
            }
            val helpLauncher = remember(onOpenWhatsNew, onOpenHelp2, onOpenAbout, uiState) {
                FireTvIntentLauncher(onOpenWhatsNew, uiState, onOpenHelp2, onOpenAbout, 1)
            }
            // ViewModelAction gets code 9 and the launcher whose input and result are both Uri?.
            val fullscreenAction = remember(uiState, onToggleFullscreen) {
                ViewModelAction(9, uiState, onToggleFullscreen)
            }
            // Here weight(1f) resolves against the inner Column's scope, so the body fills the
            // height left below the tab bar and divider.
            SettingsBody(
                current,
                uiState,
                onOpenWhatsNew,
                onOpenHelp,
                state,
                onOpenDrawer,
                onOpenSearch,
                onOpenSettings,
                accountAction,
                fileViewModelAction,
                updatesLauncher,
                fileContextAction,
                fileStateAction,
                viewModelContextAction,
                uiState::viewCrashReport,
                contextViewModelAction,
                uiState::clearCrashReport,
                helpLauncher,
                fullscreenAction,
                uiState::signOutDrive,
                uiState::pushToDrive,
                uiState::pullFromDrive,
                viewModel::openUri,
                Modifier.weight(1f)
            )
        }
    }
}
