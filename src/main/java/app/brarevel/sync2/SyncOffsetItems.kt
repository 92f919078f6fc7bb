package app.brarevel.sync2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui3.PlayerOverlays
import app.guide.SequentialAction as CombinedAction
import app.playback.PlayerAudioVideoOffsetUiState as PlayerAdjustmentState
import common.ValueAction

/**
 * Two options of the player's A/V sync panel: cases 10 and 11 of the R8-merged [ComposableContent], moved out
 * unchanged with their two constructors (`ui3/DetailLazyListContent` builds them). 10, the panel's first option, takes
 * the offset 50 ms down ([capturedSecond] the step's callback, the first commit's `ValueAction` 12) and holds the
 * panel's focus requester ([capturedThird]); it is off at -2000 ms. 11 saves the offset for the channel, then closes
 * the panel (`CombinedAction`, the first commit's `guide/SequentialAction`), marked while an offset is tried out and the
 * channel has none of its own. `PlayerAdjustmentState` is the first commit's [PlayerAdjustmentState] (its offset the
 * effective one, its pending value the one tried out, its error the channel's own); `ActionItem`'s last argument is the
 * defaults mask's (11 leaves the modifier and the enabled flag to their defaults).
 */
@Suppress("UNCHECKED_CAST")
class SyncOffsetItems : Function3<Any?, Any?, Any?, Any> {
    @JvmField val kind: Int
    @JvmField val capturedThird: Any?
    @JvmField val capturedSecond: Any?
    @JvmField val capturedFirst: Any?

    constructor(onChange: Function1<*, *>, state: PlayerAdjustmentState, focusRequester: FocusRequester) {
        kind = 10
        capturedSecond = onChange
        capturedFirst = state
        capturedThird = focusRequester
    }

    constructor(first: Any?, third: Any?, second: Any?, kind: Int) {
        this.kind = kind
        capturedFirst = first
        capturedThird = third
        capturedSecond = second
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val base = Modifier
        val empty = Composer.Empty
        val second = capturedSecond
        val third = capturedThird
        val first = capturedFirst
        return when (kind) {
            10 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val label = composer.invokeComposable(0) { stringResource(2131755907) }
                    val onChange = second as Function1<Any?, Unit>
                    val changeChanged = composer.changed(onChange)
                    var onClick = composer.rememberedValue()
                    if (changeChanged || onClick === empty) {
                        onClick = ValueAction(12, onChange)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as Function0<Unit>
                    // The decrease item is disabled once the offset reaches -2000. For example, an
                    // offset of -2000 is disabled, while -1999 is still enabled.
                    val enabled = (first as PlayerAdjustmentState).effectiveOffsetMs > -2000
                    PlayerOverlays.ActionItem(48, 0, action, composer, label, base.focusRequester(third as FocusRequester), false,
                        enabled)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val label = composer.invokeComposable(0) { stringResource(2131755911) }
                    val state = first as PlayerAdjustmentState
                    // The item is highlighted only when a pending value exists and there is no
                    // error.
                    val highlighted = state.previewOffsetMs != null && state.channelOverrideMs == null
                    val onFirst = third as Function0<Unit>
                    val firstChanged = composer.changed(onFirst)
                    val onSecond = second as Function0<Unit>
                    val invalid = firstChanged or composer.changed(onSecond)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = CombinedAction(onFirst, onSecond, 8)
                        composer.updateRememberedValue(onClick)
                    }
                    PlayerOverlays.ActionItem(0, 24, onClick as Function0<Unit>, composer, label, null, highlighted, false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
