/*
 * Hosts the home list inside an AppLazyColumn when composer.S lets the body run, and otherwise
 * calls V. The HomeListContent given to the column is the object returned by composer.P(). A new
 * one is built and stored through m0 only when a checked input reports a change or P returns the
 * d0.l.a marker.
 */
package app.brarevel.search

import C.l0_2
import C.v0_2
import app.brarevel.components.AppLazyColumn
import d0.X

/** Scaffold body that hosts the home list. */
class HomeScaffoldContent(
    val onChannelClick: (Any?) -> Any?,
    val onMovieClick: (Any?) -> Any?,
    val onSeriesClick: (Any?) -> Any?,
    val searchState: X<*>,
    val filterState: X<*>,
    val headerState: X<*>,
    val uiState: X<*>,
    val pendingChannel: X<*>,
    val channelSelection: X<*>,
    val channelPreview: X<*>,
    val pinRequest: X<*>,
    val favoriteState: X<*>,
    val watchState: X<*>,
    val shareState: X<*>,
    val removeState: X<*>,
    val downloadState: X<*>,
    val pendingMovie: X<*>,
    val pendingSeries: X<*>,
    val headerText: String,
    val channels: List<*>,
    val movies: List<*>,
    val series: List<*>,
    val focusRequester: w0.y_2,
    val viewModel: HomeViewModel
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as d0.q_2
        val intValue = o2 as Int
        // Same flag test as the other content bodies: bit 0 of the flags and whether (flags and
        // 0x11) differs from 16.
        if (composer.S(intValue and 1, (intValue and 0x11) != 16)) {
            val fillModifier: C.D_2 = v0_2.c
            val arrangement: C.g_2 = C.i.g(18)
            val padding: l0_2 = C.c_2.f(0.0f, 0.0f, 0.0f, 32, 7)
            // Fourteen inputs are checked. pinRequest, channelPreview, favoriteState, watchState,
            // shareState, removeState, downloadState, pendingMovie, pendingSeries and
            // focusRequester are not, so a change in only those keeps the stored HomeListContent
            // with its earlier references.
            val invalid = composer.f(searchState) or composer.f(filterState) or composer.f(headerState) or
                    composer.f(uiState) or composer.h(viewModel) or composer.f(headerText) or
                    composer.f(pendingChannel) or composer.f(channelSelection) or composer.f(onChannelClick) or
                    composer.f(onMovieClick) or composer.f(onSeriesClick) or composer.h(channels) or
                    composer.h(movies) or composer.h(series)
            var content = composer.P()
            if (invalid || content === d0.l.a) {
                val listContent = HomeListContent(onChannelClick, onMovieClick, onSeriesClick, searchState, filterState, headerState, uiState, pendingChannel, channelSelection, channelPreview, pinRequest, favoriteState, watchState, shareState, removeState, downloadState, pendingMovie, pendingSeries, headerText, channels, movies, series, focusRequester, viewModel)
                composer.m0(listContent)
                content = listContent
            }
            AppLazyColumn(fillModifier, null, padding, arrangement, null, null, false, null, content as (Any?) -> Any?, composer, 24966, 490)
        } else {
            composer.V()
        }
        return Unit
    }
}
