/*
 * Dispatches a one-argument callback by caseId onto the view model's state and methods. Every case
 * returns Unit except the else branch.
 */
package app.brarevel.playback2

class ViewModelActions(
    val viewModel: K.V_2,
    val caseId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> viewModel.q.value = value as Boolean
            1 -> viewModel.d()?.c = value as P0.v_2
            2 -> {
                val next = value as h1.w_2
                // When n of the new value's a differs from j's, resets k to None and then clears t
                // if it is set, or s otherwise.
                if (next.a.n != viewModel.j?.n) {
                    viewModel.k.value = K.K_2.None
                    val pending = viewModel.t
                    if (pending.value) {
                        pending.value = false
                    } else {
                        viewModel.s.value = false
                    }
                }
                viewModel.f(c1.O_2.b)
                viewModel.e(c1.O_2.b)
                viewModel.u.invoke(next)
                viewModel.b.a?.s(viewModel.b, null)
            }
            // Any caseId other than 0 to 3 does the same as case 3 but returns b's result.
            3 -> viewModel.r.b((value as h1.i).a)
            else -> return viewModel.r.b((value as h1.i).a)
        }
        return Unit
    }
}
