/*
 * Bundles ten untyped captured values with a selector into one two-argument function whose
 * behaviour depends on the selector. Selector 0 handles a channel pick: it checks the channel
 * against the captured map and parental level, then either hands off to the locked-channel flow or
 * launches playback work for the channel and a program. Selectors 1 and 3 build the movies or
 * series library navigation bar, 2 renders player controls, 4 renders recording actions and any
 * other value renders a recording card. Each constructor fixes the types of the captured values
 * and invoke casts them back, so a mismatched constructor and selector fails with a
 * ClassCastException.
 */
package app.guide

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.RecordingItem
import app.brarevel.home.MovieLibraryViewModel
import browse2.LibraryScreenLambda
import browse2.NavComponents
import app.navigation.ScreenSection
import app.player.GestureState
import app.player.PlayerControls
import app.player.PlayerState
import app.recordings.RecordingActions
import app.recordings.RecordingCard
import app.brarevel.series.SeriesLibraryViewModel
import app.playback.StringResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The casts to MutableState with a type argument are unchecked, so a state holding the wrong
 * element type fails only when its value is read or written.
 */
@Suppress("UNCHECKED_CAST")
internal class GuideContentLambda private constructor(
    private val selector: Int,
    private val content: Any?,
    private val label: Any?,
    private val scope: Any?,
    private val onSelect: Any?,
    private val state: Any?,
    private val channelState: Any?,
    private val programState: Any?,
    private val pageState: Any?,
    private val tabState: Any?,
) : Function2<Any?, Any?, Unit> {
    /**
     * Always sets selector 0, so these values are read only by the channel branch; label must be a
     * String because that branch casts it to one.
     */
    constructor(
        content: Map<*, *>,
        label: String,
        scope: CoroutineScope,
        onSelect: MutableState<*>,
        state: MutableState<*>,
        channelState: MutableState<*>,
        programState: MutableState<*>,
        pageState: MutableState<*>,
        tabState: MutableState<*>,
    ) : this(
        selector = 0,
        content = content,
        label = label,
        scope = scope,
        onSelect = onSelect,
        state = state,
        channelState = channelState,
        programState = programState,
        pageState = pageState,
        tabState = tabState,
    )

    /**
     * Parameter order differs from the field order: scope and pageState hold functions and
     * tabState a FocusRequester, and the library branches pass these on to LibraryScreenLambda.
     */
    constructor(
        content: Function1<*, *>,
        label: ViewModel,
        scope: Function1<*, *>,
        pageState: Function1<*, *>,
        tabState: FocusRequester,
        onSelect: MutableState<*>,
        state: MutableState<*>,
        channelState: MutableState<*>,
        programState: MutableState<*>,
        selector: Int,
    ) : this(
        selector,
        content,
        label,
        scope,
        onSelect,
        state,
        channelState,
        programState,
        pageState,
        tabState,
    )

    /**
     * flags is accepted but not stored; the selector picks among the player-controls and recording
     * branches, which cast the fields to their own types.
     */
    constructor(
        content: Any?,
        label: Any?,
        scope: Any?,
        onSelect: () -> Unit,
        state: () -> Unit,
        channelState: () -> Unit,
        programState: () -> Unit,
        pageState: Function<*>,
        tabState: Function1<*, *>,
        @Suppress("UNUSED_PARAMETER") flags: Int,
        selector: Int,
    ) : this(
        selector = selector,
        content = content,
        label = label,
        scope = scope,
        onSelect = onSelect,
        state = state,
        channelState = channelState,
        programState = programState,
        pageState = pageState,
        tabState = tabState,
    )

    override operator fun invoke(p1: Any?, p2: Any?) {
        when (selector) {
            0 -> {
                val channel = p1 as Channel
                var program = p2 as Program?
                (onSelect as MutableState<Boolean>).value = false
                // The parental level comes from the current EPG UI state at call time, not from
                // construction time.
                val parentalControlLevel = (state as MutableState<EpgUiState>).value.parentalControlLevel
                if (GuideComponents.isChannelLocked(channel, content as Map<*, *>, parentalControlLevel)) {
                    // A locked channel is not played here; the channel, program and page states
                    // and a PlayChannel carrying the channel and label are handed over instead.
                    GuideComponents.openLockedChannel(
                        channelState as MutableState<*>,
                        programState as MutableState<*>,
                        pageState as MutableState<*>,
                        PlayChannel(channel, label as String),
                    )
                } else {
                    if (program == null) {
                        // Fallback entry covering one hour from now when the channel has no program
                        val now = System.currentTimeMillis()
                        // For example, with now at 1,000,000 ms the placeholder spans 1,000,000 to
                        // 4,600,000 ms, using the channel id as text and the channel name as
                        // title.
                        program = Program(
                            channelId = channel.id.toString(),
                            title = channel.name,
                            startTimeMs = now,
                            endTimeMs = now + 3_600_000L,
                        )
                    }
                    (scope as CoroutineScope).launch(
                        block = ProgramDelayCoroutine(channel, program, tabState as MutableState<*>, null),
                    )
                }
                return
            }
            1 -> {
                val composer = p1 as d0.q_2
                val bits = p2 as Int
                // Both bit tests of the second argument feed S: bits 2 gives (0, false) and bits 3
                // gives (1, true); when S returns false, V is called and nothing is built.
                if (composer.S(bits and 1, (bits and 3) != 2)) {
                    // The title is loaded from a string resource by numeric id; the series branch
                    // uses a different id.
                    val title = StringResources.load(2131755867, composer)
                    val section = ScreenSection.TopBar
                    val viewModel = label as MovieLibraryViewModel
                    // LibraryScreenLambda gets the view model, the captured functions, focus
                    // requester and four states in a fixed order, with selector 3 here and 5 in
                    // the series branch.
                    val presenter = l0.h_2.d(
                        2061345732,
                        LibraryScreenLambda(
                            viewModel,
                            scope as Function1<*, *>,
                            pageState as Function1<*, *>,
                            tabState as FocusRequester,
                            onSelect as MutableState<*>,
                            state as MutableState<*>,
                            channelState as MutableState<*>,
                            programState as MutableState<*>,
                            3,
                        ),
                        composer,
                    )
                    // The route key "movies" and the captured content function go to the bar with
                    // the title, the top-bar section and the presenter built above.
                    NavComponents.NavigationBar(
                        "movies",
                        content as Function1<*, *>,
                        title,
                        null,
                        null,
                        section,
                        false,
                        true,
                        false,
                        null,
                        null,
                        null,
                        presenter,
                        composer,
                        113445888,
                        384,
                        3664,
                    )
                    return
                } else {
                    composer.V()
                    return
                }
            }
            2 -> {
                val composer = p1 as d0.q_2
                val changed = d0.r_2.K(385)
                // Player controls take content, label and scope as player state, gesture state and
                // focus requester, then four no-argument callbacks and two one-argument callbacks.
                PlayerControls(
                    content as PlayerState,
                    label as GestureState,
                    scope as FocusRequester,
                    onSelect as () -> Unit,
                    state as () -> Unit,
                    channelState as () -> Unit,
                    programState as () -> Unit,
                    pageState as Function1<*, *>,
                    tabState as Function1<*, *>,
                    composer,
                    changed,
                )
                return
            }
            // Mirrors branch 1 for the series library, differing only in the resource id, the
            // view-model type, the key passed to h_2.d, the LibraryScreenLambda selector and the
            // route key.
            3 -> {
                val composer = p1 as d0.q_2
                val bits = p2 as Int
                if (composer.S(bits and 1, (bits and 3) != 2)) {
                    val title = StringResources.load(2131755869, composer)
                    val section = ScreenSection.TopBar
                    val viewModel = label as SeriesLibraryViewModel
                    val presenter = l0.h_2.d(
                        -1540459532,
                        LibraryScreenLambda(
                            viewModel,
                            scope as Function1<*, *>,
                            pageState as Function1<*, *>,
                            tabState as FocusRequester,
                            onSelect as MutableState<*>,
                            state as MutableState<*>,
                            channelState as MutableState<*>,
                            programState as MutableState<*>,
                            5,
                        ),
                        composer,
                    )
                    NavComponents.NavigationBar(
                        "series",
                        content as Function1<*, *>,
                        title,
                        null,
                        null,
                        section,
                        false,
                        true,
                        false,
                        null,
                        null,
                        null,
                        presenter,
                        composer,
                        113445888,
                        384,
                        3664,
                    )
                    return
                } else {
                    composer.V()
                    return
                }
            }
            4 -> {
                val composer = p1 as d0.q_2
                val changed = d0.r_2.K(1)
                // Recording actions and the recording card share one argument layout: a
                // RecordingItem, a second value of a branch-specific type, six no-argument
                // callbacks and one one-argument callback.
                RecordingActions(
                    content as RecordingItem,
                    label as r0.m_2,
                    scope as () -> Unit,
                    onSelect as () -> Unit,
                    state as () -> Unit,
                    channelState as () -> Unit,
                    programState as () -> Unit,
                    pageState as () -> Unit,
                    tabState as Function1<*, *>,
                    composer,
                    changed,
                )
                return
            }
            else -> {
                // Any selector outside 0 to 4, negative values included, lands here.
                val composer = p1 as d0.q_2
                val changed = d0.r_2.K(1)
                RecordingCard(
                    content as RecordingItem,
                    label as r0.p_2,
                    scope as () -> Unit,
                    onSelect as () -> Unit,
                    state as () -> Unit,
                    channelState as () -> Unit,
                    programState as () -> Unit,
                    pageState as () -> Unit,
                    tabState as Function1<*, *>,
                    composer,
                    changed,
                )
                return
            }
        }
    }
}
