package app.brarevel.tasks

import d0.d1_2
import kotlin.jvm.internal.r_2

/** Bound property reference that reads a value chosen by [kind] from its receiver. */
public class ReceiverGetter(
    flags: Int,
    @JvmField val kind: Int,
    owner: Class<*>?,
    bound: Any?,
    name: String?,
    signature: String?,
) : r_2(bound, owner, name, signature, flags), h8.e_2 {

    override fun invoke(): Any? = get()

    // The reference serves as its own reflected form.
    override fun c(): h8.a_2 = this

    override fun get(): Any? =
        when (kind) {
            // Kinds 0 to 2 all read the same state value and differ only in the reference they
            // stand for.
            0 -> (receiver as d1_2).value
            1 -> (receiver as d1_2).value
            2 -> (receiver as d1_2).value
            else -> receiver.javaClass.simpleName
        }
}
