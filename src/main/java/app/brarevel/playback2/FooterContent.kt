package app.brarevel.playback2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.brarevel.compose.invokeComposable
import app.brarevel.ui3.PlayerOverlays

/**
 * The footer rows of the recovered lists, by kind. Kind 4 ends the subtitles picker (playback2/TrackListContent):
 * a row marked by [selected] whose click runs [onClick] and closes the picker ([onDismiss]). The player's picker
 * asks for no footer: the app has no action for it.
 */
class FooterContent(
    private val selected: Boolean,
    private val onClick: Function0<*>,
    private val onDismiss: Function0<*>,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        composer.invokeComposable(0) {
            PlayerOverlays.FocusableTile("Off", Modifier, selected, onClick = {
                onClick()
                onDismiss()
            })
        }
    }
}
