package app.brarevel.common

/**
 * The library's search field's submit (ActionItemContent, kind 18): the query is applied as it is typed,
 * so the keyboard's search key has nothing left to do.
 */
class VoidAction(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
