package b0

import d0.X

class i(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.o_2(receiver, owner, name, signature, flags), h8.e_2 {
    override fun b(): Any? = get()

    override fun c(): h8.a_2 = this

    /**
     * Reads the receiver's current value on every call; a receiver that is not an X makes the cast
     * throw.
     */
    override fun get(): Any? = (receiver as X).value
}
