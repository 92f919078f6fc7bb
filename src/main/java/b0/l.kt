/*
 * Three-argument lambda that takes modifier p1 and combines it through x_2.q with a k_2 block over
 * m. It then emits a node through the composer with that modifier, a measure policy and the local
 * map. Finally it calls p_2.b(n, o, p) before composer.p(true).
 */
package b0

import a0.h1_2
import c1.P_2
import d0.r_2
import kotlin.jvm.internal.Lambda
import u.r0_2
import y0.x_2

class l(
    @JvmField val m: r0_2,
    @JvmField val n: Long,
    @JvmField val o: P_2,
    @JvmField val p: Function2<Any?, Any?, Any?>,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as r0.p_2
        val composer = p2 as d0.q_2
        val changedFlags = (p3 as Number).toInt()
        // If flags and 6 is 0, adds 4 when composer.f(modifier) is true and 2 otherwise, so flags
        // 0 become 4 or 2.
        val dirty = if ((changedFlags and 6) == 0) {
            changedFlags or (if (composer.f(modifier)) 4 else 2)
        } else {
            changedFlags
        }
        if ((dirty and 0x13) == 18 && composer.E()) {
            composer.V()
        } else {
            val animation = m
            val animationChanged = composer.f(animation)
            var block = composer.P()
            // The block kept in the composer's slot is reused; a new k_2 is stored with m0 only
            // when m changed or the slot holds d0.l.a.
            if (animationChanged || block === d0.l.a) {
                block = k_2(animation, 0)
                composer.m0(block)
            }
            @Suppress("UNCHECKED_CAST")
            val layered = x_2.q(modifier, block as Function1<Any?, Any?>)
            val measurePolicy = C.q_2.d(r0.c_2.m, false)
            val hash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = r0.a_2.c(composer, layered)
            val factory = R0.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            r_2.H(R0.g_2.f, composer, measurePolicy)
            r_2.H(R0.g_2.e, composer, localMap)
            val setHash = R0.g_2.g
            if (composer.S || composer.P() != hash) {
                h1_2.b(hash, composer, hash, setHash)
            }
            r_2.H(R0.g_2.d, composer, materialized)
            p_2.b(n, o, p, composer, 0)
            composer.p(true)
        }
        return Unit
    }
}
