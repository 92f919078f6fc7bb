package common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.guide.EpgUiState
import app.guide.GuidePreviewPanel

/**
 * The content the first commit's guide body (app/guide/ProviderScreen) draws above its guide ([kind] 13, the only one
 * the tree makes): the preview panel of the guide [uiState]'s focused [channel] and [program] ([GuidePreviewPanel]).
 */
class StateContentLambda(val uiState: State<*>, val channel: MutableState<*>, val program: MutableState<*>, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.invokeComposable(changed) {
        GuidePreviewPanel(uiState.value as EpgUiState, channel.value as Channel?, program.value as Program?)
    }
}
