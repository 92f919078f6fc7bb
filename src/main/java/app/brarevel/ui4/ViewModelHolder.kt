package app.brarevel.ui4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.brarevel.domain.model.Provider

/**
 * The settings screen's open dialogs (written: the first commit's holder is lost; only what its
 * pieces call): the combined source whose add-playlist choice or rename field is open, and the
 * [settings] dialogs that SettingsResetAction closes.
 */
class ViewModelHolder {
    val addingTo = mutableStateOf<Long?>(null)
    val renaming = mutableStateOf<Long?>(null)

    @JvmField
    val settings = Settings()

    /** The provider a row's action picked for the player, with the sections to load, or for the guide (ProviderSelectionAction). */
    @JvmField
    val viewModel = ProviderTargets()

    /** The sync menu (UiActionHandler 0): whether it shows, the provider it is open for, and the sections' choice. */
    @JvmField
    val screenState = SyncMenuState()

    /**
     * A provider's content choice (tasks/ProviderContentChoice): whether it shows, the sections picked, its provider. It
     * is the dialog the sync menu opens when no part is picked (UiActionHandler 0), so it shows under that flag.
     */
    @JvmField
    val dialogState = ContentChoiceDialog(screenState.syncDialogVisible)

    /** Closes the dialog of [kind]: 3 the add-playlist choice, any other the rename field. */
    fun close(kind: Int) {
        if (kind == 3) addingTo.value = null else renaming.value = null
    }

    class ProviderTargets {
        @JvmField val targetPlayerProviderId: MutableState<Long?> = mutableStateOf(null)
        @JvmField val targetContentTypes: MutableState<List<ProviderType3>> = mutableStateOf(emptyList())
        @JvmField val shouldNavigateToPlayer: MutableState<Boolean> = mutableStateOf(false)
        @JvmField val pendingEpgVlcProviderId: MutableState<Long?> = mutableStateOf(null)
    }

    class SyncMenuState {
        @JvmField val syncMenuVisible: MutableState<Boolean> = mutableStateOf(false)
        @JvmField val syncDialogVisible: MutableState<Boolean> = mutableStateOf(false)
        @JvmField val syncTarget: MutableState<Provider?> = mutableStateOf(null)
    }

    class ContentChoiceDialog(@JvmField val dialogVisible: MutableState<Boolean>) {
        @JvmField val selections: MutableState<Set<ProviderType3>> = mutableStateOf(emptySet())
        @JvmField val pendingProvider: MutableState<Provider?> = mutableStateOf(null)
    }

    /** The settings' dialogs; [selectedProvider] is the provider whose delete is being confirmed. */
    class Settings {
        @JvmField val showLanguageSelectionDialog: MutableState<Boolean> = mutableStateOf(false)
        @JvmField val showClearCacheDialog: MutableState<Boolean> = mutableStateOf(false)
        @JvmField val showRestartDialog: MutableState<Boolean> = mutableStateOf(false)
        @JvmField val showConfirmDialog: MutableState<Boolean> = mutableStateOf(false)
        @JvmField val showThemeSelectionDialog: MutableState<Boolean> = mutableStateOf(false)
        @JvmField val pendingAction: MutableState<Any?> = mutableStateOf(null)
        @JvmField val selectedProvider: MutableState<Provider?> = mutableStateOf(null)
    }
}
