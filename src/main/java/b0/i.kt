package b0

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KCallable

class i(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun invoke(): Any? = get()

    override fun computeReflected(): KCallable<*> = this

    /**
     * Reads the receiver's current value on every call; a receiver that is not a MutableState
     * makes the cast throw.
     */
    override fun get(): Any? = (receiver as MutableState<*>).value
}
