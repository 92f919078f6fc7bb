/*
 * Saves a one-channel M3U provider through the component's ProviderRepository, then confirms
 * ProviderContentChoice twice on the settings MainViewModel. Each confirmation writes the dialog
 * state, runs the choice, waits for providerSelections' apply job to complete, and checks that the
 * dialog closed with no pending provider. With TV picked the run ends in "Synced First"; with
 * nothing picked it ends in the select-content error.
 */
package app.brarevel.tasks

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.ProviderType3
import app.brarevel.ui4.ViewModelHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** A provider's content choice confirmed: the sections picked load through loadContentTypes; none picked asks for one. */
@RunWith(StartRunner::class)
@Config(application = StreamVaultApp::class)
class ProviderContentChoiceTest {
    @Test
    fun theLiveSectionPickedIsSyncedAndNoneAsksForOne() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).settingsViewModelProvider.get() as MainViewModel
        val playlist = java.io.File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        val provider = runBlocking {
            ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "First", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
                as Result.Success).data
        }
        val holder = ViewModelHolder()
        // All three dialog fields are written on every call, so the second confirmation does not
        // rely on what the first one left in the shared holder.
        fun confirm(sections: Set<ProviderType3>) {
            holder.dialogState.dialogVisible.value = true
            holder.dialogState.pendingProvider.value = provider
            holder.dialogState.selections.value = sections
            ProviderContentChoice(holder, viewModel, provider).invoke()
            // applyJob is read with !!, so the choice must have started a job before this wait
            // begins; the wait ends when that job completes, not on any particular state.
            AppStart.settleUntil { viewModel.providerSelections.applyJob!!.isCompleted }
            assertFalse(holder.dialogState.dialogVisible.value)
            assertNull(holder.dialogState.pendingProvider.value)
        }
        confirm(setOf(ProviderType3.TV))
        assertEquals("Synced First", viewModel.providerSelections.state.value.userMessage)
        // The empty set goes down the same path, and the check reads the error field rather than
        // userMessage.
        confirm(emptySet())
        assertEquals(app.getString(R.string.error_select_content_load), viewModel.providerSelections.state.value.error)
        // The dialog's Compose states written here send their change on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
