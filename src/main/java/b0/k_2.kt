/*
 * Applies n's current value, converted to Float, to an I_2 receiver through b; both m branches do
 * the same.
 */
package b0

import kotlin.jvm.internal.Lambda
import u.r0_2
import y0.I_2

class k_2(@JvmField val n: r0_2, @JvmField val m: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (m) {
            0 -> {
                (p1 as I_2).b((n.v.value as Number).toFloat())
            }
            else -> {
                (p1 as I_2).b((n.v.value as Number).toFloat())
            }
        }
        return Unit
    }
}
