/*
 * Maps one input value to a result, with the branch fixed by the kind given at construction. Kinds
 * 0–28 each have their own branch, and any other kind, negative ones included, takes the last
 * branch. The branches cover copying a slot, trimming strings and testing them for blankness,
 * reading properties of a slot player, checking recordings, and converting between floats, pairs
 * of floats and packed longs. Each branch casts its input to the type it expects, so an input of
 * the wrong type throws ClassCastException.
 */
package app.brarevel.multiview

import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.VodMovieVariant
import player.SlotPlayer
import player.SlotPlayerImpl
import u.y0_2
import kotlin.math.roundToLong

/**
 * Single-argument function whose behaviour is selected by [kind].
 */
class SearchViewModel(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Only the slot and the mask value are given; the nulls and falses fill the remaining
            // copy parameters.
            0 -> return MultiViewSlot.copyWithMask(p1 as MultiViewSlot, null, false, null, false, 975)
            1 -> return (p1 as String).trim()
            2 -> return (p1 as String).isNotBlank()
            3 -> return N7.o_2.A0((p1 as Season).episodes)
            4 -> return (p1 as VodMovieVariant).streamUrl.isNotBlank()
            5 -> return p1 as Int
            // Player reads cast through SlotPlayerImpl, so a SlotPlayer of any other
            // implementation throws ClassCastException, not a default value.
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
            18 -> return Unit
            19 -> {
                val animation = p1 as u.c0_2
                // The value is read before and after the call on the next line, and the follow-up
                // work runs only if the call changed it.
                val previousDuration = animation.g
                (y0_2.b.value as p0.r_2).d(animation, y0_2.a, animation.h)
                val duration = animation.g
                if (previousDuration != duration) {
                    val transition = animation.o
                    if (transition != null) {
                        // If the transition's a already exceeds the new duration, J0 is called;
                        // otherwise the transition is given the new duration.
                        if (transition.a > duration) {
                            animation.J0()
                        } else {
                            transition.g = duration
                            if (transition.b == null) {
                                // Runs only when the transition's b is null: h is set to the
                                // fraction (1 − e.a(0)) of the new duration, rounded to a long.
                                transition.h = ((1.0 - transition.e.a(0)) * animation.g).roundToLong()
                            }
                        }
                    } else if (duration != 0L) {
                        // With no transition, M0 is called only for a nonzero duration, so a
                        // change down to 0 does nothing here.
                        animation.M0()
                    }
                }
                return Unit
            }
            20 -> {
                // Runs the given function for its side effects and discards its return value.
                val statement = p1 as () -> Any?
                statement()
                return Unit
            }
            21 -> {
                val dimension = p1 as Float
                return u.n_2(dimension)
            }
            22 -> {
                val dimension = p1 as Int
                // Widens the int to a float before wrapping, so both 21 and 22 produce the same
                // wrapped type.
                return u.n_2(dimension.toFloat())
            }
            23 -> {
                val dimension = (p1 as u.n_2).a
                // toInt truncates toward zero: 2.9 gives 2 and −2.9 gives −2.
                return dimension.toInt()
            }
            24 -> {
                val dimension = (p1 as o1.f_2).m
                return u.n_2(dimension)
            }
            25 -> {
                val dimension = (p1 as u.n_2).a
                return o1.f_2(dimension)
            }
            26 -> {
                // The two floats are packed into one Long: high 32 bits and low 32 bits.
                val packed = (p1 as o1.g_2).a
                return u.o_2(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((packed and 0xffffffffL).toInt())
                )
            }
            27 -> {
                val vector = p1 as u.o_2
                // The mask on the second float is needed because toLong sign-extends; a negative
                // float such as −1.0 would otherwise fill the high 32 bits with ones and corrupt
                // the first float.
                val packed = (vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL)
                return o1.g_2(packed)
            }
            28 -> {
                // Same unpacking as kind 26, applied to the packed value of a different wrapper
                // type.
                val packed = (p1 as x0.e_2).a
                return u.o_2(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((packed and 0xffffffffL).toInt())
                )
            }
            else -> {
                val vector = p1 as u.o_2
                // Same packing as kind 27, producing the wrapper type that kind 28 unpacks.
                val packed = (vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL)
                return x0.e_2(packed)
            }
        }
    }
}
