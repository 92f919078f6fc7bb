/*
 * Packs many zero-argument UI callbacks into one callable class. Each instance holds a receiver
 * and an integer case, and invoke() casts the receiver to the type that case expects and runs the
 * matching action. The secondary constructors fill in the reflective name and signature for player
 * and provider-setup receivers, choosing the method name from the case number. Most cases either
 * update a view model's state flow in place or launch a suspend call in that view model's scope,
 * so invoke() returns at once with Unit. Case 14 alone returns the result of the focus request.
 */
package app.playback

import androidx.lifecycle.viewModelScope
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.search.SearchViewModel
import app.brarevel.series.SeriesDetailViewModel
import app.brarevel.series.SeriesLibraryViewModel
import app.brarevel.sync4.ProviderSetupViewModel
import app.brarevel.sync4.SaveStatus
import app.brarevel.util.StalkerUtils
import app.plugin.PluginSetting
import app.plugin.PluginConfigurationField
import app.plugin.viewmodel.PluginViewModel
import checks.Checks
import com.google.android.gms.internal.auth.e_2
import focus.FocusEventNode
import focus.FocusInvalidator
import focus.FocusState
import focus.FocusTarget
import foundation.FocusableNode
import layout.LayoutNode
import layout.LayoutNodes
import modifier.ModifierNode
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The scrutinee picks the branch in invoke(). The target must be of the type that branch casts the
 * receiver to, or invoke() throws ClassCastException.
 */
internal class DispatchedAction(arity: Int, target: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val scrutinee: Int) : FunctionReferenceImpl(arity, target, owner, name, signature, flags), () -> Any? {
    /**
     * Case 7 is labelled as AppUtils.restartCurrentProgram and any other case as
     * MediaUiUtils.seekForward. Only this metadata changes, because invoke() dispatches on
     * scrutinee alone.
     */
    constructor(viewModel: PlayerViewModel, scrutinee: Int) : this(
        0,
        viewModel,
        if (scrutinee == 7) AppUtils::class.java else MediaUiUtils::class.java,
        if (scrutinee == 7) "restartCurrentProgram" else "seekForward",
        if (scrutinee == 7) "restartCurrentProgram(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V" else "seekForward(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V",
        1,
        scrutinee
    )

    /**
     * Cases 17 and 19 are labelled stopPhonePairing and any other value startPhonePairing, which
     * matches branches 16 to 19 in invoke().
     */
    constructor(viewModel: ProviderSetupViewModel, scrutinee: Int) : this(
        0,
        viewModel,
        ProviderSetupViewModel::class.java,
        if (scrutinee == 17 || scrutinee == 19) "stopPhonePairing" else "startPhonePairing",
        if (scrutinee == 17 || scrutinee == 19) "stopPhonePairing()V" else "startPhonePairing()V",
        0,
        scrutinee
    )

    /**
     * Runs the action for scrutinee. Any value not matched by a branch, such as 29 or a negative
     * number, falls to the else branch and refreshes a SeriesLibraryViewModel.
     */
    override fun invoke(): Any? {
        when (scrutinee) {
            0 -> {
                val viewModel = receiver as PlayerViewModel
                // Stopping comes before release. Swapping the two calls would make the stop run
                // against an engine that has already been released.
                PlayerLifecycle.stopPlayback(viewModel)
                (viewModel.playerEngine() as Media3PlayerEngine).release()
            }
            1 -> MediaUiUtils.debounceToggleFlag(receiver as PlayerViewModel)
            2 -> Preconditions.togglePlayback(receiver as PlayerViewModel)
            3 -> AnalyticsEvents.setTraceCounter(receiver as PlayerViewModel)
            4 -> MediaUiUtils.seekBackTenSeconds(receiver as PlayerViewModel)
            5 -> MediaUiUtils.seekForwardTenSeconds(receiver as PlayerViewModel)
            // Cases 5 and 6 run the same ten-second forward seek.
            6 -> MediaUiUtils.seekForwardTenSeconds(receiver as PlayerViewModel)
            7 -> {
                val viewModel = receiver as PlayerViewModel
                // Does nothing unless both a current program and a current channel are set and the
                // e_2.y check on the pair passes. The restart itself runs as a coroutine in the
                // view model's scope, so invoke() does not wait for it.
                val program = viewModel.programGuide.currentProgram.value
                if (program != null) {
                    val channel = viewModel.currentChannel.value
                    if (channel != null && e_2.y(channel, program)) {
                        viewModel.viewModelScope.launch {
                            viewModel.restartProgram(program)
                        }
                    }
                }
            }
            8 -> (receiver as Media3PlayerEngine).skipPrevious()
            9 -> (receiver as Media3PlayerEngine).skipNext()
            10 -> {
                val flow = (receiver as PluginViewModel).uiState
                // Clears the saving flag and drops the loaded configuration in one atomic update
                // of the state flow.
                flow.update { it.copy(isSaving = false, configuration = null) }
            }
            11 -> {
                val viewModel = receiver as PluginViewModel
                // The configuration is read once before launching, so the coroutine loads the
                // value seen at the time of the call.
                val configuration = viewModel.uiState.value.configuration
                if (configuration != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.loadConfiguration(configuration)
                    }
                }
            }
            12 -> {
                val viewModel = receiver as PluginViewModel
                val stateFlow = viewModel.uiState
                val pluginConfiguration = stateFlow.value.configuration
                if (pluginConfiguration != null) {
                    // Only fields that are required, not read-only and not of type info are
                    // validated.
                    val form = PluginConfigurationField.form(pluginConfiguration.fields)
                    val list = ArrayList<PluginSetting>()
                    for (item in form) {
                        if (!item.required) {
                            continue
                        }
                        if (item.readOnly) {
                            continue
                        }
                        if (item.type == "info") {
                            continue
                        }
                        // A key missing from values is treated the same as a blank entry.
                        val asString = pluginConfiguration.values[item.key] ?: ""
                        if (asString.isBlank()) {
                            list.add(item)
                        }
                    }
                    // Maps each key to its message. For example, a field with key host and label
                    // Host yields host -> "Host is required". If two fields share a key, the last
                    // one's message is kept.
                    val destination = list.associate { it.key to it.label + " is required" }
                    // Any error blocks saving and is written into the configuration's fieldErrors
                    // together with a summary message. Only a form with no errors reaches
                    // saveSettings.
                    if (!destination.isEmpty()) {
                        stateFlow.update {
                            it.copy(
                                configuration = pluginConfiguration.copy(fieldErrors = destination),
                                message = "Review the highlighted plugin settings"
                            )
                        }
                    } else {
                        viewModel.viewModelScope.launch {
                            viewModel.saveSettings(pluginConfiguration)
                        }
                    }
                }
            }
            13 -> (receiver as PluginViewModel).loadPlugins()
            // The only case whose result is returned instead of Unit.
            14 -> return FocusTarget.requestFocus((receiver as FocusableNode).focusTarget)
            15 -> {
                // Flushes pending focus invalidations. The active target is refreshed if it was
                // queued, queued event nodes on its ancestor path get its state, and every other
                // queued event node is told it is Inactive.
                val invalidator = receiver as FocusInvalidator
                val owner = invalidator.owner
                val activeTarget = owner.activeTarget()
                val targetNodes = invalidator.targetNodes
                val eventNodes = invalidator.eventNodes
                if (activeTarget == null) {
                    eventNodes.forEach { it.onFocusEvent(FocusState.Inactive) }
                } else if (activeTarget.isAttached) {
                    if (targetNodes.contains(activeTarget)) {
                        activeTarget.invalidateFocus()
                    }
                    // The state is read after the possible invalidation, so the events carry the
                    // refreshed state.
                    val focusState = activeTarget.focusState()
                    if (!activeTarget.node.isAttached) {
                        Checks.illegalState("visitAncestors called on an unattached node")
                    }
                    // Walks up from the active target through each modifier node of its layout
                    // node, then jumps to the tail of the parent layout node's chain.
                    var node: ModifierNode? = activeTarget.node
                    var layoutNode: LayoutNode? = LayoutNodes.requireLayoutNode(activeTarget)
                    // Only event nodes below the nearest focus target get its own state; the rest see ActiveParent.
                    var targetCount = 0
                    while (layoutNode != null) {
                        // 0x1400: focus target (0x400) or focus event node kinds
                        if ((layoutNode.nodes.head.childKindSet and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        targetCount++
                                    }
                                    if (node is FocusEventNode && eventNodes.contains(node)) {
                                        // For example, an event node between the active target and
                                        // the next focus target above it sees targetCount 1 and
                                        // gets the real state. Once a second target has been
                                        // passed, the count is 2 and the node gets ActiveParent.
                                        if (targetCount <= 1) {
                                            node.onFocusEvent(focusState)
                                        } else {
                                            node.onFocusEvent(FocusState.ActiveParent)
                                        }
                                        // Removing the node keeps the final loop from also sending
                                        // it Inactive.
                                        eventNodes.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        layoutNode = layoutNode.parentNode()
                        node = layoutNode?.nodes?.tail
                    }
                    // Event nodes left in the set are not on the ancestor path and are marked
                    // Inactive.
                    eventNodes.forEach { it.onFocusEvent(FocusState.Inactive) }
                }
                // Focus is cleared when nothing is active or the root reports Inactive. After
                // that, both queues are emptied and the scheduled flag is reset in every path.
                if (owner.activeTarget() == null || owner.rootTarget.focusState() == FocusState.Inactive) {
                    owner.clearFocus()
                }
                targetNodes.clear()
                eventNodes.clear()
                invalidator.isScheduled = false
            }
            // Cases 16 and 18 both start pairing, and 17 and 19 both stop it.
            16 -> (receiver as ProviderSetupViewModel).startPhonePairing()
            17 -> (receiver as ProviderSetupViewModel).stopPhonePairing()
            18 -> (receiver as ProviderSetupViewModel).startPhonePairing()
            19 -> (receiver as ProviderSetupViewModel).stopPhonePairing()
            20 -> {
                val setup = receiver as ProviderSetupViewModel
                val stateFlow2 = setup.formState
                // Returns early when either id is null, because the refresh needs both.
                val l = stateFlow2.value.providerId ?: return Unit
                val l2 = stateFlow2.value.sourceId ?: return Unit
                setup.viewModelScope.launch {
                    setup.combinedRefresh(l, l2)
                }
            }
            21 -> {
                val flow3 = (receiver as ProviderSetupViewModel).formState
                flow3.update {
                    // Dismisses the dialog and sets isSaved only when saveStatus is READY.
                    it.copy(isSaved = it.saveStatus == SaveStatus.READY, dialogTitle = null, dialogMessage = null)
                }
            }
            22 -> {
                val vm = receiver as SearchViewModel
                vm.viewModelScope.launch {
                    vm.saveSearchHistory()
                }
            }
            23 -> {
                val vm = receiver as SeriesDetailViewModel
                val series = vm.uiState.value.series
                if (series != null) {
                    vm.viewModelScope.launch {
                        vm.toggleFavorite(series)
                    }
                }
            }
            24 -> {
                val vm = receiver as SeriesDetailViewModel
                val episode = vm.uiState.value.resumeEpisode
                if (episode != null) {
                    // Nothing plays when there is no resume episode in the state.
                    vm.playEpisode(episode)
                }
            }
            25 -> {
                val flow4 = (receiver as SeriesLibraryViewModel).uiState
                flow4.update { it.copy(showFilters = false) }
            }
            26 -> (receiver as SeriesLibraryViewModel).selectCategory("__full_library__")
            27 -> {
                val lvm = receiver as SeriesLibraryViewModel
                // Hands the pending selection from the current state to the library's selection
                // handler.
                StalkerUtils.open(lvm.uiState.value.pendingSelection, lvm.selectionHandler)
            }
            28 -> {
                val lvm = receiver as SeriesLibraryViewModel
                val seriesLibraryUiState3 = lvm.uiState.value
                // Adds six to the visible count only while more items exist and no page load is in
                // progress. Calls made during a load therefore add nothing.
                if (seriesLibraryUiState3.hasMore && !seriesLibraryUiState3.isLoadingMore) {
                    // Shows the next page of items
                    lvm.visibleCount.update { it + 6 }
                }
            }
            else -> (receiver as SeriesLibraryViewModel).refresh()
        }
        return Unit
    }
}
