package dialog

import app.channel.ui.PlaybackModeLabel

/**
 * A mode option's content, the composable lambda the first commit's option lists hand their surfaces (kind 6, the
 * playback mode's: sync2/PlaybackModeOptions): R8's name of the first commit's app/channel/ui/TvContentLambda (the same
 * three values; kind 6 is its last branch), which stays out; that branch, moved, is [PlaybackModeLabel], which it draws.
 */
class ModeOptionContent(
    private val mode: Enum<*>,
    private val selected: Boolean,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        PlaybackModeLabel(mode, selected)(scope, composer, changed)
        return Unit
    }
}
