package app.brarevel.tasks

import app.brarevel.domain.model.Channel

/**
 * A picked channel's id handed on, then the picker dismissed (the picker that builds it is lost): case 17 of
 * the R8-merged [ActionRunner], moved out unchanged.
 */
class ChannelPickAction(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = run {
                val id = (first as Channel).id
                (second as (Any?) -> Any?).invoke(id)
                (third as () -> Any?).invoke()
                Unit
    }
}
