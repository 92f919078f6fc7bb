/*
 * Re-invokes one of two functions with the captured n, o and p and the composer: m = 0 calls x_2.c
 * from app.brarevel.recording, and any other m calls p_2.b.
 */
package b0

import c1.P_2
import d0.r_2
import app.brarevel.recording.x_2
import kotlin.jvm.internal.Lambda

class g_2(
    @JvmField val n: Long,
    @JvmField val o: P_2,
    @JvmField val p: Function2<Any?, Any?, Any?>,
    @JvmField val q: Int,
    @JvmField val m: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (m) {
            0 -> {
                val composer = p1 as d0.q_2
                (p2 as Number).toInt()
                // q or 1 always sets the lowest bit before r_2.K, so q = 6 becomes 7.
                val changed = r_2.K(q or 1)
                x_2.c(n, o, p, composer, changed)
            }
            else -> {
                val composer = p1 as d0.q_2
                (p2 as Number).toInt()
                val changed = r_2.K(q or 1)
                p_2.b(n, o, p, composer, changed)
            }
        }
        return Unit
    }
}
