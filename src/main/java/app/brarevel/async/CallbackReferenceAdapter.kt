/*
 * Dispatches a single Function1 callback to one of many behaviours, picked by caseIndex. Each case
 * casts the receiver passed to the superclass, and the argument, to the types it expects.
 * Depending on the case it writes state flows, forwards throwables, handles a key event,
 * broadcasts table invalidations, or launches a task in a view model's scope. A receiver or
 * argument that does not match its case's cast throws ClassCastException when invoked.
 */
package app.brarevel.async

import K.l0_2
import android.os.RemoteException
import android.util.Log
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView
import app.downloads.ui.CancelDownloadJob
import app.downloads.ui.DownloadsUiState
import app.downloads.ui.DownloadsViewModel
import app.brarevel.data.remote.stalker.StalkerResponseParser
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.DownloadItem
import app.brarevel.domain.model.EpgOverrideCandidate
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.playback.PlayerScreen
import app.brarevel.ui2.ActivateLiveSourceTask
import app.brarevel.ui2.LiveSourcesViewModel
import app.guide.ApplyEpgOverrideTask
import app.guide.EpgOverrideSearchTask
import app.guide.EpgOverrideUiState
import app.guide.GuideCategory
import app.guide.GuideSource
import app.guide.GuideViewModel
import app.guide.LoadCategoryTask
import app.guide.LoadSourceTask
import app.live.translation.LiveSubtitleTranslator
import app.net.TextInputController
import app.ui.login.ProvidersViewModel
import errors.ErrorHandler
import java.time.Instant
import java.time.ZoneId
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import m8.h0_2
import refresh.RefreshCoordinator

/**
 * caseIndex alone picks the branch in invoke; the name and signature given to the superclass play
 * no part in that choice. Any index outside 0..28 falls to the live-source activation branch.
 */
class CallbackReferenceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val caseIndex: Int
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature),
    kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Any caseIndex other than 28 gets the updateEpgOverrideSearch name and signature, but invoke
     * still dispatches on the index.
     */
    constructor(viewModel: GuideViewModel, caseIndex: Int) : this(
        1,
        viewModel,
        GuideViewModel::class.java,
        if (caseIndex == 28) "applyEpgOverride" else "updateEpgOverrideSearch",
        if (caseIndex == 28) "applyEpgOverride(Lapp/brarevel/domain/model/EpgOverrideCandidate;)V"
        else "updateEpgOverrideSearch(Ljava/lang/String;)V",
        0,
        caseIndex
    )

    /**
     * Most cases return Unit. Cases 3–7 return what handleError or map returns, case 8 returns
     * whether the key was consumed, case 10 returns a history key, and cases 18 and 19 return the
     * refresh and parse results.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val categories = receiver as ProviderCategoryViewModel
                val text = p1 as String
                categories.flow.value = text
                Unit
            }
            1 -> {
                val providers = receiver as ProvidersViewModel
                val newName = p1 as String
                providers.nameFlow.value = newName
                // Editing the name clears any earlier error, so a stale message is not shown
                // against new input.
                if (providers.errorState.value != null) {
                    providers.errorState.value = null
                }
                Unit
            }
            2 -> {
                val providers = receiver as ProvidersViewModel
                val newQuery = p1 as String
                providers.searchQueryState.value = newQuery
                // Changing the search query likewise clears a pending error.
                if (providers.errorState.value != null) {
                    providers.errorState.value = null
                }
                Unit
            }
            3 -> {
                (receiver as ErrorHandler).handleError(
                    p1 as Throwable
                )
            }
            4 -> {
                (receiver as ErrorHandler).errorMapper.map(
                    p1 as Throwable?
                )
            }
            5 -> {
                (receiver as ErrorHandler).errorMapper.map(
                    p1 as Throwable?
                )
            }
            6 -> {
                (receiver as ErrorHandler).handleError(
                    p1 as Throwable
                )
            }
            7 -> {
                (receiver as ErrorHandler).errorMapper.map(
                    p1 as Throwable?
                )
            }
            8 -> {
                // The argument's field holds the Android KeyEvent; handleKeyEvent reports whether
                // it was consumed.
                val keyEvent = (p1 as J0.b_2).a
                handleKeyEvent(receiver as l0_2, keyEvent)
            }
            9 -> {
                // The argument is the set of ids of the tables that changed, matched against each
                // observer's ids.
                invalidateTables(receiver as M3.j_2, p1 as Set<Int?>)
                Unit
            }
            10 -> {
                val history = p1 as PlaybackHistory
                when (history.contentType) {
                    ContentType.MOVIE -> "movie:${history.contentId}"
                    ContentType.SERIES, ContentType.EPISODE -> {
                        // Episodes and series share one key. For example, an episode with
                        // contentId 77 and seriesId 12 maps to "series:12"; with seriesId null or
                        // 0 it maps to "series:77".
                        val catalogId = history.seriesId?.takeIf { it > 0L } ?: history.contentId
                        "series:$catalogId"
                    }
                    ContentType.LIVE -> "live:${history.contentId}"
                }
            }
            11 -> {
                val offset = (p1 as x0.b_2).a
                val node = receiver as Q.h_2
                // Nothing is launched when this lookup yields null.
                val target = R0.l.h(node, R.g_2.a) as R.f_2?
                if (target != null) {
                    val callback = Q.f_2(node, offset)
                    m8.z.y(node.F0(), null, null, Q.g_2(node, offset, target, callback, null), 3)
                }
                Unit
            }
            12 -> {
                // The callback may be null and is passed on as is.
                val callback = p1 as kotlin.jvm.functions.Function1<Any?, Any?>?
                (receiver as M.a_2).b.a(callback)
                Unit
            }
            13 -> {
                val text = p1 as String
                // Cases 13–16 all route the new text through the same controller call.
                TextInputController.onTextChanged(receiver as TextInputController, text)
                Unit
            }
            14 -> {
                val text = p1 as String
                TextInputController.onTextChanged(receiver as TextInputController, text)
                Unit
            }
            15 -> {
                val text = p1 as String
                TextInputController.onTextChanged(receiver as TextInputController, text)
                Unit
            }
            16 -> {
                val text = p1 as String
                TextInputController.onTextChanged(receiver as TextInputController, text)
                Unit
            }
            17 -> {
                val translator = receiver as LiveSubtitleTranslator
                val text = p1 as String
                val cue = m2.b_2(
                    text,
                    null,
                    null,
                    null,
                    -3.4028235E38f,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                    -3.4028235E38f,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                    -3.4028235E38f,
                    -3.4028235E38f,
                    -3.4028235E38f,
                    false,
                    -16777216,
                    Int.MIN_VALUE,
                    0.0f,
                    0
                )
                // The translated text replaces the current cues with a single-item list, and the
                // view is rendered again so it appears at once.
                val cues = listOf(cue)
                val subtitleController = (translator.playerHost as PlayerScreen).subtitleController
                subtitleController.cues = cues
                subtitleController.render(
                    subtitleController.playerView as PlayerView
                )
                Unit
            }
            18 -> {
                val continuation = p1 as Continuation<Any?>
                // Passing the continuation lets this non-suspending invoke drive the suspending
                // refresh; whatever refresh returns goes straight back to the caller.
                RefreshCoordinator.refresh(receiver as RefreshCoordinator, continuation)
            }
            19 -> {
                // The receiver is not used; the result depends only on the text.
                StalkerResponseParser.parse(p1 as String?)
            }
            20 -> {
                (receiver as h0_2).l(
                    p1 as Throwable?
                )
                Unit
            }
            21 -> {
                val downloads = receiver as DownloadsViewModel
                val item = p1 as DownloadItem
                // Cancelling runs in the view model's scope, so invoke returns before the download
                // is cancelled.
                m8.z.y(
                    downloads.viewModelScope,
                    null,
                    null,
                    CancelDownloadJob(downloads, item, null),
                    3
                )
                Unit
            }
            22 -> {
                val downloads = receiver as DownloadsViewModel
                val item = p1 as DownloadItem
                // Retries until the new state is written over the exact snapshot it was built
                // from, so a concurrent update is never silently lost.
                do {
                    val uiState = downloads.uiState
                    val value = uiState.value
                } while (!uiState.compareAndSet(
                        value,
                        DownloadsUiState.copy(value, null, null, null, item, 15)
                    )
                )
                Unit
            }
            23 -> {
                val guide = receiver as GuideViewModel
                val term = p1 as String
                guide.searchTerm.value = term
                Unit
            }
            24 -> {
                val guide = receiver as GuideViewModel
                // Keeps the time of day already selected and takes only the date from the new
                // value. For example, an old selection at 20:30 with a new value on another day
                // gives 20:30 on that day, in the system zone.
                val newMillis = (p1 as Number).toLong()
                val oldMillis = (guide.selectedTime.value as Number).toLong()
                val zone = ZoneId.systemDefault()
                val oldTime = Instant.ofEpochMilli(oldMillis).atZone(zone).toLocalTime()
                val newDate = Instant.ofEpochMilli(newMillis).atZone(zone).toLocalDate()
                guide.selectTime(
                    newDate.atTime(oldTime)
                        .atZone(zone)
                        .toInstant()
                        .toEpochMilli()
                )
                Unit
            }
            25 -> {
                val guide = receiver as GuideViewModel
                val category = p1 as GuideCategory
                // The selection is set before loading starts, so it shows at once while the
                // category loads in the background.
                guide.selectedCategory.value = category
                m8.z.y(
                    guide.viewModelScope,
                    null,
                    null,
                    LoadCategoryTask(guide, category, null),
                    3
                )
                Unit
            }
            26 -> {
                val guide = receiver as GuideViewModel
                val source = p1 as GuideSource
                // As with categories, the source is selected first and loaded asynchronously.
                guide.selectedSource.value = source
                m8.z.y(
                    guide.viewModelScope,
                    null,
                    null,
                    LoadSourceTask(guide, source, null),
                    3
                )
                Unit
            }
            27 -> {
                val guide = receiver as GuideViewModel
                val key = p1 as String
                val overrideState = guide.epgOverrideState
                val select_channel_for_scheduling = overrideState.value.channel
                // With no channel chosen, the search term is dropped and no state changes.
                if (select_channel_for_scheduling != null) {
                    do {
                        // The same compare-and-set retry as for downloads stores the new term
                        // without losing a concurrent change.
                        val value = overrideState.value
                    } while (!overrideState.compareAndSet(
                            value,
                            EpgOverrideUiState.copy(value, key, false, null, 43)
                        )
                    )

                    // Only one override search runs at a time
                    guide.epgOverrideSearchJob?.h(null)
                    // The launched job is kept so that the next term can take its place.
                    guide.epgOverrideSearchJob = m8.z.y(
                        guide.viewModelScope,
                        null,
                        null,
                        EpgOverrideSearchTask(
                            false,
                            guide,
                            select_channel_for_scheduling,
                            key,
                            null
                        ),
                        3
                    )
                }
                Unit
            }
            28 -> {
                val guide = receiver as GuideViewModel
                val candidate = p1 as EpgOverrideCandidate
                val events = guide.epgOverrideState.value.channel
                // The candidate is applied only while a channel is selected; otherwise it is
                // ignored.
                if (events != null) {
                    m8.z.y(
                        guide.viewModelScope,
                        null,
                        null,
                        ApplyEpgOverrideTask(
                            guide,
                            events,
                            candidate,
                            null
                        ),
                        3
                    )
                }
                Unit
            }
            else -> {
                // Reached by every index not matched above.
                val liveSources = receiver as LiveSourcesViewModel
                val source = p1 as ActiveLiveSource
                m8.z.y(
                    liveSources.viewModelScope,
                    null,
                    null,
                    ActivateLiveSourceTask(liveSources, source, null),
                    3
                )
                Unit
            }
        }
    }

    /**
     * Printable key-down events become a text commit. Other events are looked up as editing
     * commands and run against a prepared copy of the current value and selection. The result is
     * true when the event was consumed.
     */
    private fun handleKeyEvent(receiver: l0_2, event: KeyEvent): Boolean {
        // Typed characters become a commit command; dead keys are combined with the next key
        val commitCommand: h1.a_2? =
            if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                val deadKeyCombiner = receiver.i
                val unicodeChar = event.unicodeChar
                val codePoint: Int?
                if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                    deadKeyCombiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                    codePoint = null
                } else {
                    val deadChar = deadKeyCombiner.a
                    if (deadChar != null) {
                        // The stored accent is cleared before combining, so it applies to one
                        // following key only.
                        deadKeyCombiner.a = null
                        val combined = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
                        codePoint = if (combined != 0) combined else unicodeChar
                    } else {
                        codePoint = unicodeChar
                    }
                }
                if (codePoint != null) {
                    h1.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
            } else {
                null
            }
        val selectionState = receiver.f
        val editable = receiver.d
        if (commitCommand != null) {
            // When the field is not editable, typed text is refused and the event stays
            // unconsumed.
            if (!editable) {
                return false
            }
            receiver.a(listOf(commitCommand))
            // A successful commit clears the selection state's field.
            selectionState.a = null
            return true
        }
        if (J0.c_2.c(event) != 2) {
            return false
        }
        // Keys with no mapped command are not consumed.
        val command = receiver.j.a(event) ?: return false
        // Commands whose flag is set are refused when the field is not editable.
        if (command.m && !editable) {
            return false
        }
        val consumed = Ref.BooleanRef()
        // consumed starts true; the execute step may set it to false.
        consumed.element = true
        val execute = E3.m_2(command, receiver, consumed, 4)
        val layoutResult = receiver.a.d()
        val value = receiver.c
        val offsetMapping = receiver.g
        val prepared = V.Y(value, offsetMapping, layoutResult, selectionState)
        execute.invoke(prepared)
        // A new value is sent only if the selection or the text differs from the current value, so
        // unchanged keys send no update.
        if (!c1.O_2.b(prepared.f, value.b) || prepared.g != value.a) {
            receiver.k.invoke(h1.w_2.b(value, prepared.g, prepared.f, 4))
        }
        receiver.h?.e = true
        // The result is whatever consumed holds after execute has run.
        return consumed.element
    }

    private fun invalidateTables(receiver: M3.j_2, p1: Set<Int?>): Unit {
        val lock = receiver.e
        lock.lock()
        // The observers are copied under the lock, so the callbacks below run without holding it.
        val observers = try {
            receiver.d.values.toList()
        } finally {
            lock.unlock()
        }
        for (observer in observers) {
            val tableIds = observer.b
            // No ids gives nothing. One id uses the observer's prebuilt set when it matches. More
            // ids collect the name at each matching index; for example, ids [3, 5] with names [a,
            // b] and changed set {5} give {b}.
            val tables: Set<String> = when (tableIds.size) {
                0 -> emptySet()
                1 -> if (p1.contains(tableIds[0])) observer.d else emptySet()
                else -> buildSet {
                    tableIds.forEachIndexed { index, tableId ->
                        if (p1.contains(tableId)) {
                            add(observer.c[index])
                        }
                    }
                }
            }
            if (tables.isNotEmpty()) {
                val client = observer.a.o as M3.o_2
                // When this flag is set, the broadcast for this observer is skipped.
                if (client.e.get()) {
                    continue
                }
                try {
                    client.g?.p0(client.f, tables.toTypedArray())
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot broadcast invalidation", e)
                }
            }
        }
    }
}
