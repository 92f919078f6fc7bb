/*
 * Holds two three-argument lambdas chosen by m. Instance n (m = 0) passes twice the scope.Q value
 * and the constraints to o1.b_2.i, measures p2 with the result, and reports the placeable's width
 * minus that amount. Instance o (m = 1) picks one of three specs from the f_2 state pair that the
 * segment matches.
 */
package b0

import P0.P_2
import P0.T_2
import a0.s0_2
import kotlin.jvm.internal.Lambda
import u.p0_2
import u.x_2
import u.z0_2

class a_2(arity: Int, @JvmField val m: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (m) {
            0 -> {
                val scope = p1 as T_2
                val measurable = p2 as P_2
                val constraints = (p3 as o1.a_2).a
                val horizontal = scope.Q(c_2.a)
                // For example, horizontal 8 gives padding 16, and a placeable whose m is 200
                // yields width 184; height passes through unchanged.
                val padding = horizontal * 2
                val placeable = measurable.b(o1.b_2.i(padding, 0, constraints))
                val height = placeable.n
                val width = placeable.m - padding
                val placement = s0_2(placeable, horizontal, 1)
                return scope.H(width, height, emptyMap(), placement)
            }
            else -> {
                val segment = p1 as p0_2
                val composer = p2 as d0.q_2
                (p3 as Number).toInt()
                composer.b0(-1154662212)
                val focused = f_2.Focused
                val unfocusedEmpty = f_2.UnfocusedEmpty
                // Checked in order: the pair (Focused, UnfocusedEmpty) picks the u.d_2.p spec; a
                // segment matching neither (UnfocusedEmpty, Focused) nor (UnfocusedNotEmpty,
                // UnfocusedEmpty) picks u.d_2.o; and those two pairs pick z0_2.
                val spec: Any?
                if (segment.a(focused, unfocusedEmpty)) {
                    spec = u.d_2.p(67, 2, x_2.c)
                } else if (!segment.a(unfocusedEmpty, focused) && !segment.a(f_2.UnfocusedNotEmpty, unfocusedEmpty)) {
                    spec = u.d_2.o(7, null)
                } else {
                    val easing = x_2.c
                    spec = z0_2(83, 67, easing)
                }
                composer.p(false)
                return spec
            }
        }
    }

    companion object {
        @JvmField
        val n = a_2(3, 0)

        @JvmField
        val o = a_2(3, 1)
    }
}
