/*
 * One FlowCollector class serves eight behaviours, and the integer label passed to the primary
 * constructor picks which one emit runs. The three capture slots hold whatever that case needs,
 * such as states, maps, refs or a downstream collector, and each case casts them to its own types.
 * Several cases keep mutable state across emissions in Ref objects, so that state persists between
 * calls on the same instance. The secondary constructors fix the label and reorder their arguments
 * into the capture slots.
 */
package app.brarevel.playback3

import H5.PlayerEngine
import H5.PlayerStats
import M3.ContentRepository
import R3.loadContent
import app.brarevel.domain.model.CombinedCategoryBinding
import app.brarevel.domain.model.CombinedM3uProfileMember
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.VirtualGroup
import d.BackEventCompat
import d0.MutableFloatState
import d0.MutableState
import d0.o0_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import saved.GroupListItem
import p8.FlowCollector
import p8.update
import app.playback.ErrorSource
import app.playback.PlayerViewModel
import app.playback.showNotice
import u.u0_2

/** Flow collector shared by several call sites; [label] selects which behaviour [emit] runs. */
class MultiCaseSuspendLambda(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val label: Int
) : FlowCollector<Any?> {

    /**
     * Builds label 7: predicateState goes into firstCapture, enabledState into secondCapture, and
     * source into thirdCapture.
     */
    constructor(enabledState: o0_2, source: u0_2, predicateState: MutableState<*>) :
        this(predicateState, enabledState, source, 7)

    /**
     * Builds label 5 with a shared flag that records whether the first non-matching value has
     * already passed.
     */
    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) :
        this(matched, downstream, predicate, 5)

    /**
     * Builds label 6, storing the context itself plus two values derived from it and from the
     * downstream collector.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) :
        this(emitContext, r8.b_2.m(emitContext), q8.F_2(downstream, null), 6)

    override suspend fun emit(value: Any?) {
        when (label) {
            0 -> {
                val backEvent = value as BackEventCompat
                // Progress is mirrored only while more than one back-stack entry exists, which
                // matches the guard in GroupRetryCollector.
                if ((firstCapture as MutableState<List<*>>).value.size > 1) {
                    (secondCapture as MutableState<Boolean>).value = true
                    (thirdCapture as MutableFloatState).floatValue = backEvent.progress
                }
            }
            1 -> {
                val providers = value as List<*>
                val primaryProviderId = (thirdCapture as CombinedCategoryBinding).providerId
                // A provider missing from the member map gets Int.MAX_VALUE, so it ranks after
                // every provider that has a known priority.
                val primaryPriority = (secondCapture as LinkedHashMap<Long, CombinedM3uProfileMember>)[primaryProviderId]?.priority ?: Int.MAX_VALUE
                (firstCapture as FlowCollector<Any?>).emit(Pair(primaryPriority, providers))
            }
            2 -> {
                // The incoming value is ignored: each emission triggers a fresh load, and its
                // result is forwarded.
                val content = loadContent(secondCapture as ContentRepository, thirdCapture as (Any?) -> Any?, true, false)
                (firstCapture as FlowCollector<Any?>).emit(content)
            }
            3 -> {
                val boundProviders = value as List<*>
                val group = secondCapture as VirtualGroup
                // For example, a group with id 7 gets the key "group:7".
                val groupKey = ("group:" + group.id)
                val groupName = group.name
                val typeLabel = when (group.contentType) {
                    ContentType.MOVIE -> "Movie"
                    ContentType.SERIES -> "Series"
                    ContentType.EPISODE -> "Episode"
                    ContentType.LIVE -> "Live"
                }
                val text = "$typeLabel group"
                // The item is flagged as multi only when two or more providers are bound to it.
                val isMulti = boundProviders.size > 1
                (firstCapture as FlowCollector<Any?>).emit(GroupListItem(groupKey, groupName, text, boundProviders, isMulti))
            }
            4 -> {
                // Forward the value only when its key differs from the previously forwarded key
                val distinctFlow = firstCapture as p8.g_2<Any?>
                val key = distinctFlow.n(value)
                val previousKey = secondCapture as Ref.ObjectRef<Any?>
                val previous = previousKey.element
                // The first value always passes because previousKey still holds its initial
                // marker; after that, a value passes only when the comparison reports that its key
                // differs.
                if (previous === q8.c_2.b || !distinctFlow.o(previous, key)) {
                    previousKey.element = key
                    (thirdCapture as FlowCollector<Any?>).emit(value)
                }
            }
            5 -> {
                // Drop values while the predicate holds, then forward everything
                val matched = firstCapture as Ref.BooleanRef
                if (matched.element) {
                    (secondCapture as FlowCollector<Any?>).emit(value)
                } else if (!(thirdCapture as suspend (Any?) -> Boolean)(value)) {
                    // Once one value fails the predicate, the flag stays set, and every later
                    // value is forwarded without being tested.
                    matched.element = true
                    (secondCapture as FlowCollector<Any?>).emit(value)
                }
            }
            6 -> {
                // Emit downstream inside the captured context without dispatching
                q8.c_2.c(firstCapture as CoroutineContext, value, secondCapture, thirdCapture as q8.F_2)
            }
            7 -> {
                // A false input always yields false; a true input asks the stored predicate about
                // the two values read from source.
                val shouldClear = if (value as Boolean) {
                    val predicate = (firstCapture as MutableState<*>).value as (Any?, Any?) -> Boolean
                    val source = thirdCapture as u0_2
                    predicate(source.a.l0(), source.d.value)
                } else {
                    false
                }
                (secondCapture as o0_2).value = shouldClear
            }
            else -> {
                // Mirror player statistics into the UI state and warn once about sustained low bandwidth on live streams
                val stats = value as PlayerStats
                val s = stats
                val viewModel = firstCapture as PlayerViewModel
                viewModel._providerUiState.update { state ->
                    state.copy(
                        playerBufferHealth = s.bufferHealth,
                        playerAudioBufferMs = s.audioBufferMs,
                        playerVideoBufferMs = s.videoBufferMs,
                        playerAudioStraightArrivalMs = s.audioStraightArrivalMs,
                        playerVideoStraightArrivalMs = s.videoStraightArrivalMs,
                        playerAudioPlaybackAdvanceMs = s.audioPlaybackAdvanceMs,
                        playerVideoPlaybackAdvanceMs = s.videoPlaybackAdvanceMs,
                        playerIsBuffering = s.isBuffering,
                        playerBufferFetchSpeed = s.bufferFetchSpeed,
                        playerBufferEnergyPercent = s.bufferEnergyPercent
                    )
                }
                val isPlaying = (viewModel.getPlayer() as PlayerEngine).isPlaying.value
                val initialSkipDone = thirdCapture as Ref.BooleanRef
                val collectCount = secondCapture as Ref.IntRef
                if (isPlaying && viewModel.contentType == ContentType.LIVE) {
                    // Only estimates from 1 to 499999 count as low; 0 and anything from 500000 up
                    // reset the streak.
                    if (s.bandwidthEstimate in 1..499999L) {
                        collectCount.element++
                    } else {
                        collectCount.element = 0
                        initialSkipDone.element = false
                    }
                    // After 30 consecutive low samples the notice is shown once, and
                    // initialSkipDone blocks repeats until the streak resets.
                    if (collectCount.element >= 30 && initialSkipDone.element == false) {
                        initialSkipDone.element = true
                        viewModel.showNotice(
                            "Network speed is low — stream quality reduced",
                            ErrorSource.NETWORK,
                            durationMs = 10000L
                        )
                    }
                } else {
                    // Pausing or leaving live content clears the streak, so the count starts again
                    // from zero.
                    collectCount.element = 0
                    initialSkipDone.element = false
                }
            }
        }
    }
}
