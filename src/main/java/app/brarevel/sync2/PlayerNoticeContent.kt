package app.brarevel.sync2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.brarevel.iptv.ui.screens.player.dismissPlayerNotice
import app.brarevel.ui3.PlayerOverlays
import app.playback.PlayerNoticeState as PlayerNotice
import app.playback.PlayerViewModel

/**
 * The player's notice banner: case 9 of the R8-merged [ComposableContent], moved out unchanged with the constructor it
 * is made by (its Compose calls by their names): the notice the state holder [capturedThird] holds, drawn by
 * `PlayerOverlays.NoticeBanner` with its actions handed to [capturedSecond] and its dismissal the view model's
 * ([capturedFirst]) `dismissPlayerNotice`. The player screen draws it while a notice offers recovery actions.
 */
@Suppress("UNCHECKED_CAST")
class PlayerNoticeContent : Function3<Any?, Any?, Any?, Any> {
    @JvmField val kind: Int
    @JvmField val capturedThird: Any?
    @JvmField val capturedSecond: Any?
    @JvmField val capturedFirst: Any?

    /**
     * The general constructor stores first, callback and third in their same-named slots. The body
     * picked by kind decides how each slot is cast, so a slot holding the wrong type fails with a
     * ClassCastException only when invoke runs.
     */
    constructor(first: Any?, callback: Function1<*, *>, third: Any?, kind: Int) {
        this.kind = kind
        capturedFirst = first
        capturedSecond = callback
        capturedThird = third
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val empty = Composer.Empty
        val second = capturedSecond
        val third = capturedThird
        val first = capturedFirst
        return when (kind) {
            else -> {
                val composer = p2 as Composer
                // The notice is read from the state holder on every call. This body has no skip
                // check, so it recomposes each time the lambda is invoked.
                val notice = (third as State<*>).value as PlayerNotice?
                val viewModel = first as PlayerViewModel
                val viewModelChanged = composer.changedInstance(viewModel)
                var onDismiss = composer.rememberedValue()
                if (viewModelChanged || onDismiss === empty) {
                    onDismiss = viewModel::dismissPlayerNotice
                    composer.updateRememberedValue(onDismiss)
                }
                PlayerOverlays.NoticeBanner(notice, onDismiss as Function0<Unit>, second as Function1<Any?, Unit>, null,
                    composer, 0)
                Unit
            }
        }
    }
}
