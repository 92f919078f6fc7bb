package app.brarevel.settings

import app.brarevel.ui4.CombinedM3uProfileInput
import app.brarevel.ui4.CreateCombinedM3uSource
import app.brarevel.ui4.ItemRepository
import app.brarevel.ui4.MainViewModel
import app.brarevel.ui4.SuccessHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Written, in no file: what the provider group's creation (async/ProviderGroupCreateAction, ScreenComposables 28)
// names. A provider group is a combined source of playlists.

/** The settings' view model, the name the first commit's settings pieces give MainViewModel. */
typealias SettingsViewModel = MainViewModel

/** Hears that the group being edited is saved. */
fun interface ProviderGroupEditor {
    fun onSaved()
}

/**
 * Makes the group [name] of the playlists [providerIds], in the order given, through the first commit's
 * CreateCombinedM3uSource (it becomes the live source); [onSaved] runs once it is made, [onFailed] if it fails.
 */
class CreateProviderGroupTask(
    private val repository: ItemRepository,
    private val name: String,
    private val providerIds: List<Long>,
    private val onSaved: () -> Unit,
    private val onFailed: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val profiles = providerIds.mapIndexed { priority, id -> CombinedM3uProfileInput(id, priority) }
        CreateCombinedM3uSource(repository, name, profiles, SuccessHandler { onSaved() }, onFailed).invoke()
    }
}
