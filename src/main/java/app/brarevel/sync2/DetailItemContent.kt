package app.brarevel.sync2

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable
import app.brarevel.ui3.PlayerOverlays
import app.playback.PlayerAudioVideoOffsetUiState

/**
 * Two options of the player's A/V sync panel, as `ui3/DetailLazyListContent` builds them (in no file; written as
 * [SyncOffsetItems] draws its siblings): [kind] 10 takes the offset 50 ms up through [onChange], off at 2000 ms; 11
 * runs [onReset], the try-out back to 0 ms.
 */
@Suppress("UNCHECKED_CAST")
class DetailItemContent private constructor(
    private val kind: Int,
    private val state: PlayerAudioVideoOffsetUiState,
    private val onChange: ((Int) -> Unit)?,
    private val onReset: (() -> Unit)?,
) : Function3<Any?, Any?, Any?, Any> {
    constructor(kind: Int, onChange: (Int) -> Unit, state: PlayerAudioVideoOffsetUiState) : this(kind, state, onChange, null)
    constructor(kind: Int, state: PlayerAudioVideoOffsetUiState, onReset: () -> Unit) : this(kind, state, null, onReset)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        if (kind == 10) {
            val label = composer.invokeComposable(0) { stringResource(2131755908) }
            PlayerOverlays.ActionItem(0, 8, { onChange!!(50) }, composer, label, null, false, state.effectiveOffsetMs < 2000)
        } else {
            val label = composer.invokeComposable(0) { stringResource(2131755909) }
            PlayerOverlays.ActionItem(0, 24, onReset!!, composer, label, null, false, false)
        }
        return Unit
    }
}
