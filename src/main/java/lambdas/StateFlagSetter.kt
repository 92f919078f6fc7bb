package lambdas

import androidx.compose.runtime.MutableState

/**
 * Sets its flag once called (the poster card's image loaded, kind 23, or failed, kind 24: app/playback/PosterCards);
 * written from that call, the class is in no file.
 */
class StateFlagSetter(private val flag: MutableState<Boolean>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        flag.value = true
    }
}
