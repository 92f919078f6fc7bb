package app.brarevel.tasks

import app.brarevel.domain.model.RecordingStatus

/**
 * A recording status chip's click: its status handed on, or null where it is the one already chosen (the
 * screen that builds it is lost): case 28 of the R8-merged [ActionRunner], moved out unchanged.
 */
class RecordingStatusChoice(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = run {
                val status = first as RecordingStatus?
                val current = third as RecordingStatus?
                (second as (Any?) -> Any?).invoke(if (status != current) status else null)
                Unit
    }
}
