/*
 * Routes each flow emission to one state update chosen by kind, casting target to the type that
 * branch expects. Branches that change a StateFlow ui state read it, build the next value and
 * compareAndSet in a loop, retrying if another write landed in between. Kind 6 keeps only the
 * first value and stops collection by throwing AbortFlowException, an internal class that the
 * file-level suppressions let it reference. Any other kind handles a SyncOutcome: unless
 * notifyMode is NONE, it resets the mode to NONE, clears isLoading, and emits a message except for
 * a cancellation or a success under FAILURES_ONLY.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.login

import M1.J_2
import M1.U_2
import S0.F0_2
import T.q_2
import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import app.brarevel.messages.syncOutcomeMessage
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.settings.CatalogSnapshot
import app.brarevel.settings.CatalogStats
import app.brarevel.settings.CatalogSummary
import app.brarevel.settings.CatalogUiState
import app.brarevel.settings.MappingCollector
import app.brarevel.syncresult.ShowSyncMessage
import app.brarevel.syncresult.SyncCancelled
import app.brarevel.syncresult.SyncNotifyMode
import app.brarevel.syncresult.SyncOutcome
import app.brarevel.syncresult.SyncSucceeded
import app.brarevel.syncui.SyncSettingsViewModel
import app.guide.GuideRefreshJob
import app.guide.LiveChannelsViewModel
import app.live.translation.NavRequest
import app.live.translation.NavTarget
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

class StateUpdateCollector(val kind: Int, val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
    // Kind 0 feeds ProvidersViewModel.syncingState. A null value fails the Boolean cast.
    0 -> { val syncing = value as Boolean; val syncingState = (target as ProvidersViewModel).syncingState; syncingState.value = syncing

            }
    // Calls f(true) on the target unless its s.b() result is a U_2. The emitted value is ignored.
    1 -> { val state = target as J_2; if (state.s.b() !is U_2) state.f(true)

            }
    // Any Number is accepted; for example, an Int 3 becomes 3.0f.
    2 -> { val floatValue = (value as Number).toFloat(); (target as F0_2).m.i(floatValue)

            }
    // Below API 34 this branch does nothing.
    3 -> { val inputService = target as q_2; if (Build.VERSION.SDK_INT >= 34) @Suppress("NewApi") inputService.G().startStylusHandwriting((inputService.n as View))

            }
    // Only a non-null request for GUIDE with an available handoff acts. It bumps
    // previewGeneration, then cancels and clears both preview jobs, and pauses and then detaches
    // the old engine. Next it installs the handed engine as active and not in preview mode,
    // prepares it, and puts the handoff back. Finally it updates uiState and launches
    // GuideRefreshJob with the new generation. A handed engine that is not a Media3PlayerEngine
    // fails the final cast.
    4 -> { val request = value as NavRequest?; if (request != null) { val guide = NavTarget.GUIDE; if (request.destination == guide) { val viewModel = target as LiveChannelsViewModel; val handoff = viewModel.playerHandoff.take(guide); if (handoff != null) { viewModel.previewGeneration += 1L; val generation = viewModel.previewGeneration; viewModel.previewJob?.cancel(null); viewModel.previewWatchJob?.cancel(null); viewModel.previewJob = null; viewModel.previewWatchJob = null; val previous = viewModel.previewEngine; if (previous != null) (previous as Media3PlayerEngine).pause(); val previousAgain = viewModel.previewEngine; if (previousAgain != null) (previousAgain as Media3PlayerEngine).detach(); val handedOver = handoff.engine; viewModel.previewEngine = handedOver; val media3 = handedOver as? Media3PlayerEngine; if (media3 != null) { media3.setPreviewMode(false); media3.isAttached = true; media3.surfaceState.isActive = true }; val engine = handedOver as Media3PlayerEngine; engine.prepare(); viewModel.playerHandoff.put(handoff.channelId, handoff.channelName, engine, guide, handoff.extras); val uiState = viewModel.uiState; while (true) { val current = uiState.value; if (uiState.compareAndSet(current, current.copy(previewPlayer = engine, isRefreshing = false, previewError = null, previewChannelId = handoff.channelId))) { break } }; viewModel.previewJob = viewModel.viewModelScope.launch(block = GuideRefreshJob(engine, viewModel, generation, handoff, null)) } } }

            }
    5 -> { val snapshot = value as CatalogSnapshot; val groups = snapshot.groups; val globalItems = groups.firstOrNull { it.id == "global" }?.items ?: emptyList(); val uiState = (target as MappingCollector).uiState

                    while (true) {
                        val current = uiState.value
                        // While a group is being edited, keep its local copy instead of the incoming one.
                        val mergedGroups = if (current.isEditing) {
                            // If editing is on but no group id is set, or that id is not among the
                            // current groups, the incoming groups are used unchanged.
                            val editingId = current.editingGroupId
                            if (editingId != null) {
                                val editing = current.groups.firstOrNull { it.id == editingId }
                                if (editing != null) groups.map { if (it.id == editingId) editing else it } else groups
                            } else groups
                        } else groups
                        val watchLists = snapshot.watchLists
                        // Example: global items with two LIVE and one MOVIE, plus groups global, A
                        // and B, give CatalogStats(3, 2, 1, 0, 2, ...), with the last two values
                        // taken from the watch lists. The non-global count excludes only groups
                        // whose id is global.
                        val stats = CatalogStats(
                            globalItems.size,
                            globalItems.count { it.content.contentType == ContentType.LIVE },
                            globalItems.count { it.content.contentType == ContentType.MOVIE },
                            globalItems.count { it.content.contentType == ContentType.SERIES },
                            groups.count { it.id != "global" },
                            watchLists.continueWatching.size,
                            watchLists.recent.size
                        )
                        // Uses the same counts in a different order, without the live count.
                        val summary = CatalogSummary(
                            globalItems.size,
                            watchLists.continueWatching.size,
                            watchLists.recent.size,
                            globalItems.count { it.content.contentType == ContentType.MOVIE },
                            globalItems.count { it.content.contentType == ContentType.SERIES },
                            groups.count { it.id != "global" }
                        )
                        // Data fields come from the snapshot and selection fields from the current
                        // state. The argument after renameDraft is always false.
                        val next = CatalogUiState(
                            mergedGroups, watchLists.continueWatching, watchLists.recent, snapshot.managedGroups,
                            stats, summary, snapshot.lastUpdatedAt, snapshot.statusText,
                            current.selectedProviderScope, current.selectedPreset, current.selectedFilter,
                            current.selectedSort, current.selectedItem, current.itemMoveTargets,
                            current.moveSourceGroup, current.mergeSourceGroup, current.mergeTargetCandidates,
                            current.renameDraft, false, current.isEditing, current.editingGroupId,
                            current.pendingFavorite
                        )
                        if (uiState.compareAndSet(current, next)) break
                    }

            }
    // The shared ObjectRef receives the value before the throw, so the caller can read it after
    // collection ends.
    6 -> { (target as Ref.ObjectRef<Any?>).element = value; throw AbortFlowException(this) }
else -> { val outcome = value as SyncOutcome; val viewModel = target as SyncSettingsViewModel; val mode = viewModel.notifyMode; val none = SyncNotifyMode.NONE; if (mode != none) { val uiState = viewModel.uiState; if (outcome is SyncCancelled) { viewModel.notifyMode = none; while (true) { val current = uiState.value; if (uiState.compareAndSet(current, current.copy(isLoading = false))) break } } else if (outcome is SyncSucceeded && mode == SyncNotifyMode.FAILURES_ONLY) { viewModel.notifyMode = none; while (true) { val current = uiState.value; if (uiState.compareAndSet(current, current.copy(isLoading = false))) break } } else { viewModel.notifyMode = none; while (true) { val current = uiState.value; if (uiState.compareAndSet(current, current.copy(isLoading = false))) break }; viewModel.events.emit(ShowSyncMessage(syncOutcomeMessage(outcome))) } } }
        }
    }
}
