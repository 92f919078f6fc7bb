/*
 * Handles five different flow collections in one FlowCollector, selected by kind, with the four
 * untyped fields cast back on every emit. Kind 0 switches between K.m_2.t and K.m_2.l on a
 * Boolean, kind 1 emits which named IntArray slots changed, and kinds 2 and 3 turn lists into a
 * ContinueWatchingShelf or SavedHistorySnapshot for the collector in state. Kind 4 restarts a
 * child job per value, and any other kind keeps three counters and mirrors them as flags on a
 * w.I_2. Kinds 1, 4 and the fallback remember earlier emissions only through the Ref objects
 * passed in.
 */
package app.brarevel.playback2

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.history.ContentTypeSwitch
import saved.SavedHistorySnapshot
import saved.SavedHistoryUiModel
import app.brarevel.history.SavedHistoryViewModel
import app.brarevel.dashboard.ContinueWatchingShelf
import app.brarevel.home.HomeViewModel
import app.brarevel.profiles.LoadedProfiles
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// The meaning of the four captured values depends on kind.
class ChannelHistoryCollector : FlowCollector<Any?> {
    /**
     * Per kind, state is the K.V_2 for kind 0 and the downstream collector for kinds 2 and 3. For
     * kinds 1 and 4 it is an ObjectRef holding the previous IntArray or the running Job, and for
     * the fallback it is the first IntRef counter.
     */
    val state: Any?
    val dependency: Any?
    val input: Any?
    val auxiliary: Any?

    val kind: Int

    constructor(state: Any?, dependency: Any?, input: Any?, auxiliary: Any?, kind: Int) {
        this.kind = kind
        this.state = state
        this.dependency = dependency
        this.input = input
        this.auxiliary = auxiliary
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val home = state as K.V_2
                // A true value takes the t path only while home.b() also returns true; every other
                // case calls K.m_2.l.
                if (value as Boolean && home.b()) {
                    val manager = input as V.j0_2
                    val o = manager.n()
                    val offsetMapping = manager.b
                    K.m_2.t(dependency as h1.x_2, home, o, auxiliary as h1.j_2, offsetMapping)
                }
                else {
                    K.m_2.l(home)
                }
                return
            }
            1 -> {
                this@ChannelHistoryCollector.filterChangedKeys(value as IntArray?)
                return
            }
            2 -> {
                val list = value as List<*>
                val impression = (dependency as LoadedProfiles).profiles
                val ids = auxiliary as List<*>
                val homeState = HomeViewModel.distinctSeriesForIds(input as HomeViewModel, list, ids)
                val emittedState = ContinueWatchingShelf(4, impression, homeState)
                (state as FlowCollector<Any?>).emit(emittedState)
                return
            }
            3 -> {
                val channels = value as List<Channel>
                // A channel is stored under one key per raw variant id, paired with its provider
                // id; putIfAbsent keeps the earlier channel in list order when two share a key.
                val channelsByKey = buildMap<Pair<Long?, Long>, Channel> {
                    for (channel in channels) {
                        for (number in channel.allVariantRawIds()) {
                            putIfAbsent(Pair(channel.providerId, number.toLong()), channel)
                        }
                    }
                }
                val data = (dependency as List<PlaybackHistory>).map { element ->
                    val title = element.title
                    val contentType = element.contentType
                    val auxiliary = auxiliary as SavedHistoryViewModel
                    // The subtitle branch comes from ContentTypeSwitch.mapping at the content
                    // type's ordinal; a mapped value outside 1 to 4 throws
                    // NoWhenBranchMatchedException.
                    val str = when (ContentTypeSwitch.mapping[contentType.ordinal]) {
                        1 -> auxiliary.appContext.getString(2131755516)
                        2 -> auxiliary.appContext.getString(2131755517)
                        3 -> {
                            val builder = StringBuilder()
                            val seasonNumber = element.seasonNumber
                            val episodeNumber = element.episodeNumber
                            // With both numbers the formatted string gets season and episode;
                            // otherwise at most one exists and is appended to a fixed string:
                            // season 2 alone adds " S2", episode 5 alone adds "E5" with no space.
                            if (seasonNumber != null && episodeNumber != null) {
                                builder.append(auxiliary.appContext.getString(2131755514, seasonNumber, episodeNumber))
                            } else {
                                builder.append(auxiliary.appContext.getString(2131755513))
                                val number2 = element.seasonNumber
                                if (number2 != null) {
                                    builder.append(" S" + number2.toInt())
                                }
                                val number3 = element.episodeNumber
                                if (number3 != null) {
                                    builder.append("E" + number3.toInt())
                                }
                            }
                            builder.toString()
                        }
                        4 -> auxiliary.appContext.getString(2131755515)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    SavedHistoryUiModel(element, title, str, element.providerId, null, null)
                }
                // Unmatched entries are dropped, but labels keep the position in the original
                // list, so losing the second of three entries yields Channel 1 and Channel 3.
                val list = (input as List<PlaybackHistory>).mapIndexedNotNull { index, history ->
                    val valueChannel = channelsByKey[Pair(history.providerId, history.contentId)]
                    if (valueChannel != null) {
                        SavedHistoryUiModel(
                            history,
                            valueChannel.name,
                            "Channel ${index + 1}",
                            valueChannel.providerId,
                            valueChannel.categoryId,
                            valueChannel.epgChannelId,
                        )
                    } else {
                        null
                    }
                }
                val snapshot = SavedHistorySnapshot(data, list)
                (state as FlowCollector<Any?>).emit(snapshot)
                return
            }
            4 -> {
                // Cancels the previous child before launching one for the new value.
                val emittedState = state as Ref.ObjectRef<Job?>
                val previous = emittedState.element
                if (previous != null) {
                    previous.cancel(q8.p_2("Child of the scoped flow was cancelled"))
                    // Joining makes sure the cancelled child has finished before the next one is
                    // launched.
                    previous.join()
                }
                val child = q8.k_2(input as q8.n_2, auxiliary as FlowCollector<*>, value, null)
                // UNDISPATCHED runs the child on the current thread until its first suspension,
                // before launch returns; the stored Job is what the next value cancels.
                emittedState.element = (dependency as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = child as suspend CoroutineScope.() -> Unit,
                )
                return
            }
            else -> {
                val interaction = value as A.k_2
                val filteredChannelModel = interaction is A.n_2
                val value2 = input as Ref.IntRef
                val home = dependency as Ref.IntRef
                val quickPlay = state as Ref.IntRef
                // A.n_2 raises the first counter and A.o_2 or A.m_2 lower it, A.i and A.j_2 pair
                // on the second, and A.d_2 and A.e_2 on the third; other events change no counter.
                if (filteredChannelModel) {
                    quickPlay.element++
                }
                else if (interaction is A.o_2) {
                    quickPlay.element--
                }
                else if (interaction is A.m_2) {
                    quickPlay.element--
                }
                else if (interaction is A.i) {
                    home.element++
                }
                else if (interaction is A.j_2) {
                    home.element--
                }
                else if (interaction is A.d_2) {
                    value2.element++
                }
                else if (interaction is A.e_2) {
                    value2.element--
                }
                // A flag is true while its counter is above zero, e.g. two A.n_2 then one A.o_2
                // leave 1, so B stays true.
                val target = quickPlay.element > 0
                val config = home.element > 0
                val target2 = value2.element > 0
                val numFavoriteProfiles = auxiliary as w.I_2
                var streaming = false
                if (numFavoriteProfiles.B != target) {
                    numFavoriteProfiles.B = target
                    streaming = true
                }
                if (numFavoriteProfiles.C != config) {
                    numFavoriteProfiles.C = config
                    streaming = true
                }
                if (numFavoriteProfiles.D != target2) {
                    numFavoriteProfiles.D = target2
                    streaming = true
                }
                // R0.l.k runs at most once per event, and only if B, C or D actually changed.
                if (streaming) {
                    R0.l.k(numFavoriteProfiles)
                }
                return
            }

        }
    }

    // Emits the names whose tracked value changed since the previous call, or all names on the first call.
    suspend fun filterChangedKeys(values: IntArray?) {
        // auxiliary maps each name's position to a slot in the values array, e.g. names [a, b]
        // with auxiliary [0, 3] compare slot 0 for a and slot 3 for b.
        val emittedState = state as Ref.ObjectRef<Any?>
        val names = input as Array<String>
        val collector = dependency as FlowCollector<Set<String>>
        if (emittedState.element == null) {
            val set = names.toSet()
            collector.emit(set)
        }
        else {
            val list = ArrayList<String>()
            for ((index, element) in names.withIndex()) {
                val previous = checkNotNull(emittedState.element) as IntArray
                val num = (auxiliary as IntArray)[index]
                if (previous[num] != values!![num]) {
                    list.add(element)
                }
            }
            if (!list.isEmpty()) {
                val finalSet = list.toSet()
                collector.emit(finalSet)
            }
        }
        // Replaced even when nothing was emitted, so the next call compares against this array; a
        // null values leaves the Ref null, and the next call emits every name again.
        emittedState.element = values
    }
}
