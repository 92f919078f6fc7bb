package app.playback

import app.brarevel.playback.Media3PlayerEngine
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The player's function references: its stop (0), the mute keys' overlay toggle (1), play/pause (2), the trace
 * counter (3), the seek back (4) and the seek forward (5, 6). Cases 0 to 6 of the R8-merged [DispatchedAction] with
 * its player constructor, moved out unchanged; the view model's seekBackward and seekForward run 4 and 5.
 */
internal class PlayerControlReference(arity: Int, target: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val scrutinee: Int) : FunctionReferenceImpl(arity, target, owner, name, signature, flags), () -> Any? {
    /**
     * Only scrutinee 7 maps to restartCurrentProgram; every other value is described as
     * seekForward, even though invoke routes it elsewhere.
     */
    constructor(viewModel: PlayerViewModel, scrutinee: Int) : this(
        0,
        viewModel,
        if (scrutinee == 7) RestartCurrentProgram::class.java else SeekForwardTenSeconds::class.java,
        if (scrutinee == 7) "restartCurrentProgram" else "seekForward",
        if (scrutinee == 7) "restartCurrentProgram(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V" else "seekForward(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V",
        1,
        scrutinee
    )

    override fun invoke(): Any? {
        when (scrutinee) {
            0 -> {
                val viewModel = receiver as PlayerViewModel
                PlayerLifecycle.stopPlayback(viewModel)
                (viewModel.playerEngine() as Media3PlayerEngine).release()
            }
            1 -> ControlsLock.debounceToggleFlag(receiver as PlayerViewModel)
            2 -> PlaybackToggle.togglePlayback(receiver as PlayerViewModel)
            3 -> AnalyticsEvents.setTraceCounter(receiver as PlayerViewModel)
            4 -> SeekBackTenSeconds.seekBackTenSeconds(receiver as PlayerViewModel)
            5 -> SeekForwardTenSeconds.seekForwardTenSeconds(receiver as PlayerViewModel)
            6 -> SeekForwardTenSeconds.seekForwardTenSeconds(receiver as PlayerViewModel)
        }
        return Unit
    }
}
