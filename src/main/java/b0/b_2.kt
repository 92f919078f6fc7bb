package b0

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class b_2(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Only checks that the argument is a SemanticsPropertyReceiver, throwing ClassCastException
        // otherwise; the result is always Unit.
        p1 as SemanticsPropertyReceiver
        return Unit
    }

    companion object {
        @JvmField
        val m = b_2(1)
    }
}
