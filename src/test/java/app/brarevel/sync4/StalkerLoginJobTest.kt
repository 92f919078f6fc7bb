/*
 * Builds the setup view model straight from the app's generated component with an empty
 * SavedStateHandle. It fills the form with a Stalker MAC and a portal URL on a local port whose
 * socket is already closed, then saves. It waits until saving stops with an error or message,
 * clears the view model, and checks the exact validation text.
 */
package app.brarevel.sync4

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The setup form's Stalker save runs through StalkerLoginJob, which says in plain words why a portal failed. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class StalkerLoginJobTest {
    @Test
    fun aPortalThatCannotBeReachedIsReportedAsSuch() {
        val component = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val viewModel = ViewModelCImpl(component, null, SavedStateHandle()).providerSetupViewModelProvider.get() as ProviderSetupViewModel
        // A port of this machine that nothing listens on any more.
        val port = java.net.ServerSocket(0).use { it.localPort }
        viewModel.updateForm {
            it.copy(selectedTypeIndex = 1, name = "Portal", serverUrl = "http://127.0.0.1:$port/c/", stalkerMacAddress = "00:1A:79:00:00:99")
        }
        viewModel.save("")
        // Both parts must hold: a message that appears while isSaving is still true does not end
        // the wait.
        AppStart.settleUntil { viewModel.formState.value.let { !it.isSaving && (it.validationError ?: it.message) != null } }
        // Clearing a throwaway ViewModelStore calls the view model's onCleared, which cancels its
        // viewModelScope before the assertion reads the state.
        androidx.lifecycle.ViewModelStore().apply { put("setup", viewModel) }.clear()
        // A refused connection to the closed port must produce exactly this message.
        assertEquals("Cannot reach portal - check your internet connection and portal URL", viewModel.formState.value.validationError)
    }
}
