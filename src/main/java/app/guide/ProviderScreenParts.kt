package app.guide

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.Program
import app.brarevel.ui.theme.AppColors
import timeformat.LocalAppTimeFormat
import timeformat.dateFormatFor

// What the first commit's ProviderScreen (the guide's body under its header) calls and no file holds.

/** The state's value under the Java getter's name, as ProviderScreen reads the guide's state. */
internal fun State<*>.getValue(): Any? = value

/** The string [res] read in a group of its own under [key] (the merged helper ProviderScreen reads its texts through). */
internal fun groupedString(composer: Composer, key: Int, res: Int): String {
    composer.startReplaceGroup(key)
    val text = composer.invokeComposable(0) { stringResource(res) }
    composer.endReplaceGroup()
    return text
}

/** Draws a part of the guide's body that ProviderScreen hands it: the preview panel, then the guide itself. */
object GuideScrollHost {
    @JvmStatic
    fun host(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        content(composer, changed)
    }
}

/** The preview surface the playback settings ask for, which the guide screen provides to its preview panel. */
val LocalGuidePreviewSurface = staticCompositionLocalOf<MutableState<PlayerSurfaceMode>> { mutableStateOf(PlayerSurfaceMode.AUTO) }

/** The guide screen's panel flag: set by the focus of a programme (on while it is in the first row), cleared by a click. */
val LocalGuidePanelOpen = staticCompositionLocalOf<State<Boolean>> { mutableStateOf(true) }

/**
 * The preview panel over the guide (common.StateContentLambda 13), while the screen's panel flag is on: the focused
 * [channel]'s preview and its focused [program] ([NowPlayingContent]), with the guide state's preview engine and its
 * loading flag.
 */
@Composable
fun GuidePreviewPanel(state: EpgUiState, channel: Channel?, program: Program?) {
    if (!LocalGuidePanelOpen.current.value) return
    val timeFormat = LocalAppTimeFormat.current
    val formatter = remember(timeFormat) { dateFormatFor(timeFormat) }
    Surface(Modifier.fillMaxWidth().height(120.dp).padding(bottom = 8.dp), colors = SurfaceDefaults.colors(containerColor = AppColors.Panel)) {
        NowPlayingContent(
            channel, program, state.previewPlayerEngine, state.isPreviewLoading, LocalGuidePreviewSurface.current,
            formatter, NavRouting.currentTime(),
        )(this)
    }
}

/**
 * The guide's bound references to its view model that ProviderScreen's status messages run ([kind] 0 the Clear search,
 * [LiveChannelsViewModel.clearProgramSearch]; 1 the Refresh, [LiveChannelsViewModel.refresh]).
 */
class ViewModelActionRef(
    val arity: Int, val receiver: Any?, val owner: Class<*>, val name: String, val signature: String, val flags: Int, val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val viewModel = receiver as LiveChannelsViewModel
        if (kind == 0) viewModel.clearProgramSearch() else viewModel.refresh()
    }
}

/**
 * The second action ProviderScreen hands the guide's category toolbar ([kind] 1, over [viewModel]); no file says what
 * it does, and the toolbar, lost wholly, draws no control for it.
 */
class ViewModelLambda(val viewModel: LiveChannelsViewModel, val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
