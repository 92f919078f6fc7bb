/*
 * Runs one of thirteen UI callbacks, chosen by mode, with no arguments, so it can be handed out as
 * a plain click handler. Each mode casts target and argument to the types that branch expects. It
 * then either passes the argument to a callback, runs two callbacks in order, or writes an id into
 * a MutableState. Mode 8 handles plugin configuration: it either loads plugin data in the view
 * model's scope, or tries to open the plugin's settings activity and then posts the outcome text
 * into the view model's UI state.
 */
package app.chip

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.brarevel.dashboard.DashboardLiveShortcut
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.VodMovieVariant
import app.brarevel.domain.model.VodSeriesVariant
import app.brarevel.search.SearchHistoryRequest
import browse2.VodCategoryOption
import androidx.compose.runtime.MutableState
import app.plugin.PluginActionResult as InstallResult
import app.plugin.InstalledStreamVaultPlugin as PluginInfo
import app.plugin.viewmodel.loadPluginDataSuspend
import kotlinx.coroutines.launch
import app.plugin.viewmodel.PluginViewModel

/**
 * The constructor does no checking, so a target or argument that doesn't match the mode fails only
 * when invoke runs, as a ClassCastException.
 */
class CallbackAction(
    val mode: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val plainCallback = target as (PlaybackHistory) -> Any?
                plainCallback.invoke(argument as PlaybackHistory)
            }
            1 -> {

                // Both target and argument must be no-argument functions, and target always runs
                // first.
                val head = target as () -> Any?
                head.invoke()
                val tail = argument as () -> Any?
                tail.invoke()
            }
            2 -> {

                // The option's own click handler runs before the search is cleared.
                val option = target as VodCategoryOption
                option.onClick.invoke()
                val clearSearch = argument as () -> Any?
                clearSearch.invoke()
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val onOpen = target as (DashboardLiveShortcut) -> Any?
                onOpen.invoke(argument as DashboardLiveShortcut)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val onCategoryClick = target as (Category) -> Any?
                onCategoryClick.invoke(argument as Category)
            }
            5 -> {

                // The state receives the category's id, not the Category object itself.
                val id = (target as Category).id
                @Suppress("UNCHECKED_CAST")
                val selectedCategoryId = argument as MutableState<Any?>
                selectedCategoryId.value = id
            }
            6 -> {
                // The callback is typed to take a nullable Long, so the raw id is passed on as it
                // is.
                val movieId = (argument as VodMovieVariant).rawMovieId

                @Suppress("UNCHECKED_CAST")
                val callback = target as (Long?) -> Any?
                callback.invoke(movieId)
            }
            7 -> {

                val seasonNumber = (target as Season).seasonNumber
                @Suppress("UNCHECKED_CAST")
                val selectedSeason = argument as MutableState<Any?>
                selectedSeason.value = seasonNumber
            }
            8 -> {
                val viewModel = target as PluginViewModel
                val plugin = argument as PluginInfo
                val manifest = plugin.manifest
                // The data loads in the view model only when the plugin needs a schema and its
                // configuration mode is anything but "activity". Every other combination goes to
                // the settings-activity path.
                if (manifest.configurationMode != "activity" && manifest.needsSchema) {
                    // The coroutine belongs to viewModelScope, so it is cancelled when the view
                    // model is cleared.
                    viewModel.viewModelScope.launch { loadPluginDataSuspend(viewModel.pluginManager, viewModel._uiState, plugin) }
                } else {
                    val navigator = viewModel.pluginManager

                    val settingsAction: String? = manifest.configurationActivityAction
                    val settingsIntent =
                        if (settingsAction != null && !settingsAction.isBlank()) settingsAction else null
                    val message =
                        if (settingsIntent != null) {
                            val intent = Intent(settingsIntent)
                            // Restricting the intent to the plugin's package keeps a matching
                            // activity in another app from being chosen.
                            intent.setPackage(plugin.packageName)
                            // The new-task flag lets startActivity succeed from a context that is
                            // not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Any exception thrown by startActivity becomes a failed result. It
                            // carries the exception's message, or the fallback text when that
                            // message is null.
                            runCatching {
                                navigator.context.startActivity(intent)
                                InstallResult(true, "Opening ${plugin.resolveLabel}")
                            }.getOrElse {
                                InstallResult(
                                    false,
                                    it.message ?: "Could not open plugin settings",
                                )
                            }
                        } else {
                            InstallResult(
                                false,
                                "This plugin has no configuration screen",
                            )
                        }

                    // Retry until the state update is applied atomically
                    while (true) {
                        // The message is posted in the same way whether opening succeeded or
                        // failed, or there was no screen to open.
                        val uiState = viewModel._uiState
                        val current = uiState.value
                        // This is a compare-and-set loop. A concurrent update makes compareAndSet return
                        // false, and the copy is rebuilt from the fresh value, so no other field
                        // is lost.
                        if (uiState.compareAndSet(current, current.copy(userMessage = message.message))) {
                            break
                        }
                    }
                }
            }
            9 -> {

                // Mode 9 passes the search-history request straight to its callback.
                val request = argument as SearchHistoryRequest
                @Suppress("UNCHECKED_CAST")
                val requestCallback = target as (SearchHistoryRequest) -> Any?
                requestCallback.invoke(request)
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val onSeasonSelected = target as (Season) -> Any?
                onSeasonSelected.invoke(argument as Season)
            }
            11 -> {
                // This works like mode 6, but takes the raw series id from a series variant.
                val seriesId = (argument as VodSeriesVariant).rawSeriesId

                @Suppress("UNCHECKED_CAST")
                val seriesCallback = target as (Long?) -> Any?
                seriesCallback.invoke(seriesId)
            }
            12 -> {
                // This works like modes 5 and 7: the provider's id becomes the value of the shared
                // state.
                val providerId = (target as Provider).id
                @Suppress("UNCHECKED_CAST")
                val activeProviderId = argument as MutableState<Any?>
                activeProviderId.value = providerId
            }
            else -> {
                // Every mode outside 0 to 12, negative values included, lands here. It needs a
                // RecordingItem argument and a callback that takes a String.
                val recordingId = (argument as RecordingItem).id

                @Suppress("UNCHECKED_CAST")
                val recordingCallback = target as (String) -> Any?
                recordingCallback.invoke(recordingId)
            }
        }
    }
}
