package app.brarevel.multiview

import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.VodMovieVariant
import player.SlotPlayer
import player.SlotPlayerImpl

/**
 * The app cases 0-18 of the first commit's multiview/SearchViewModel, an R8-merged bundle of one-argument lambdas
 * whose cases 19-29 are Compose animation internals (a transition's duration, the Dp and offset vector converters);
 * they run here unchanged (`N7.o_2.A0` is kotlin's asSequence). No file makes one (built, not joined).
 */
class SearchViewModelCases(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Case 0 copies the slot through copyWithMask with mask 975, and the mask picks which
            // of the given arguments replace the slot's fields.
            0 -> return MultiViewSlot.copyWithMask(p1 as MultiViewSlot, null, false, null, false, 975)
            1 -> return (p1 as String).trim()
            2 -> return (p1 as String).isNotBlank()
            3 -> return (p1 as Season).episodes.asSequence()
            4 -> return (p1 as VodMovieVariant).streamUrl.isNotBlank()
            5 -> return p1 as Int
            // Cases 6 and 9 to 17 cast to SlotPlayerImpl, so any other SlotPlayer implementation
            // throws ClassCastException.
            6 -> return ((p1 as SlotPlayer) as SlotPlayerImpl).isPlaying
            7 -> return (p1 as RecordingItem).status == RecordingStatus.FAILED
            8 -> return (p1 as RecordingItem).id
            9 -> return ((p1 as SlotPlayer) as SlotPlayerImpl).isBuffering
            10 -> return ((p1 as SlotPlayer) as SlotPlayerImpl).playbackError
            11 -> return ((p1 as SlotPlayer) as SlotPlayerImpl).videoSize
            12 -> return ((p1 as SlotPlayer) as SlotPlayerImpl).volume
            13 -> return ((p1 as SlotPlayer) as SlotPlayerImpl).isMuted
            14 -> return ((p1 as SlotPlayer) as SlotPlayerImpl).audioTracks
            15 -> return ((p1 as SlotPlayer) as SlotPlayerImpl).subtitleTracks
            16 -> return ((p1 as SlotPlayer) as SlotPlayerImpl).currentPosition
            17 -> return ((p1 as SlotPlayer) as SlotPlayerImpl).duration
            // case 18
            else -> return Unit
        }
    }
}
