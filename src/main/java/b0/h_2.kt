/*
 * One-argument lambda chosen by m. With m = 0 it scales the incoming packed size by n and stores
 * it in state o. Any other m hands n, o and true to an I_2 receiver.
 */
package b0

import d0.X
import kotlin.jvm.internal.Lambda
import y0.I_2
import y0.L_2

class h_2(
    @JvmField val n: Float,
    @JvmField val o: Any?,
    @JvmField val m: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (m) {
            0 -> {
                val packed = (p1 as x0.e_2).a
                val width = x0.e_2.d(packed)
                val scale = n
                val scaledWidth = width * scale
                val scaledHeight = x0.e_2.b(packed) * scale
                val state = o as X
                // Writes only when a scaled component differs; for example, with n = 2 an incoming
                // 100 by 50 size leaves a stored 200 by 100 untouched.
                if (x0.e_2.d((state.value as x0.e_2).a) != scaledWidth ||
                    x0.e_2.b((state.value as x0.e_2).a) != scaledHeight
                ) {
                    val size = C6.e_2.N(scaledWidth, scaledHeight)
                    state.value = x0.e_2(size)
                }
            }
            else -> {
                val scope = p1 as I_2
                scope.b(n)
                scope.o(o as L_2)
                scope.f(true)
            }
        }
        return Unit
    }
}
