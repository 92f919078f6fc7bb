/*
 * Reports whether n's current value, as a Float, exceeds 0.0f, so 0.5 gives true and 0 gives
 * false; both m branches give the same result.
 */
package b0

import kotlin.jvm.internal.Lambda
import u.r0_2

class m_2(@JvmField val n: r0_2, @JvmField val m: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (m) {
            0 -> return (n.v.value as Number).toFloat() > 0.0f
            else -> return (n.v.value as Number).toFloat() > 0.0f
        }
    }
}
