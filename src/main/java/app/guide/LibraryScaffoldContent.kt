package app.guide

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import app.brarevel.compose.invokeComposable
import app.brarevel.home.MovieLibraryViewModel
import app.brarevel.playback2.shouldExecute
import app.brarevel.series.SeriesLibraryViewModel
import browse2.LibraryScreenLambda
import browse2.NavigationLayout
import browse2.NavigationScaffold

/**
 * The movie and series routes' frame (cases 1 and 3 of the R8-merged GuideContentLambda, moved here unchanged; their
 * Compose calls by their names): the library's body ([LibraryScreenLambda] 3 or 5 over [label], the library's view
 * model) in a [NavigationScaffold] with no tab bar and no header, [content] its navigation.
 */
@Suppress("UNCHECKED_CAST")
internal class LibraryScaffoldContent(
    private val content: Function1<*, *>,
    private val label: ViewModel,
    private val scope: Function1<*, *>,
    private val pageState: Function1<*, *>,
    private val tabState: FocusRequester,
    private val onSelect: MutableState<*>,
    private val state: MutableState<*>,
    private val channelState: MutableState<*>,
    private val programState: MutableState<*>,
    private val selector: Int,
) : Function2<Any?, Any?, Unit> {
    override operator fun invoke(p1: Any?, p2: Any?) {
        when (selector) {
            1 -> {
                val composer = p1 as Composer
                val bits = p2 as Int
                // The branch skips its body when the low bit of the changed bits is clear and the
                // two low bits equal 2. In that case it skips to the group's end.
                if (composer.shouldExecute(bits and 1, (bits and 3) != 2)) {
                    val title = composer.invokeComposable(0) { stringResource(2131755867) }
                    val section = NavigationLayout.Top
                    val viewModel = label as MovieLibraryViewModel
                    // Selectors 1 and 3 pass different constant keys here, along with a
                    // LibraryScreenLambda with selector 3 or 5.
                    val presenter = composer.invokeComposable(0) { rememberComposableLambda(
                        2061345732,
                        true,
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
                    ) }
                    // Identical to the series branch except for the route, title resource, key and
                    // view model, so edits should be made to both.
                    composer.invokeComposable(0) { NavigationScaffold(
                        "movies",
                        content as (String) -> Unit,
                        title,
                        null,
                        Modifier,
                        section,
                        false,
                        true,
                        false,
                        null,
                        null,
                        content = { presenter.invoke(this, currentComposer, 0) },
                    ) }
                    return
                } else {
                    composer.skipToGroupEnd()
                    return
                }
            }
            3 -> {
                val composer = p1 as Composer
                val bits = p2 as Int
                if (composer.shouldExecute(bits and 1, (bits and 3) != 2)) {
                    val title = composer.invokeComposable(0) { stringResource(2131755869) }
                    val section = NavigationLayout.Top
                    val viewModel = label as SeriesLibraryViewModel
                    val presenter = composer.invokeComposable(0) { rememberComposableLambda(
                        -1540459532,
                        true,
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
                    ) }
                    composer.invokeComposable(0) { NavigationScaffold(
                        "series",
                        content as (String) -> Unit,
                        title,
                        null,
                        Modifier,
                        section,
                        false,
                        true,
                        false,
                        null,
                        null,
                        content = { presenter.invoke(this, currentComposer, 0) },
                    ) }
                    return
                } else {
                    composer.skipToGroupEnd()
                    return
                }
            }
        }
    }
}
