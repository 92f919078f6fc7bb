package app.brarevel.tasks

import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0
import kotlin.reflect.KCallable

/** Bound property reference that reads a value chosen by [kind] from its receiver. */
public class ReceiverGetter(
    flags: Int,
    @JvmField val kind: Int,
    owner: Class<*>?,
    bound: Any?,
    name: String?,
    signature: String?,
) : PropertyReference0(bound, owner, name, signature, flags) {

    override fun invoke(): Any? = get()

    // The reference serves as its own reflected form.
    override fun computeReflected(): KCallable<*> = this

    override fun get(): Any? =
        when (kind) {
            // Kinds 0 to 2 all read the same state value and differ only in the reference they
            // stand for.
            0 -> (receiver as State<*>).value
            1 -> (receiver as State<*>).value
            2 -> (receiver as State<*>).value
            else -> receiver.javaClass.simpleName
        }
}
