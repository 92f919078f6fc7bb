package state

/** The do-nothing action a row without that action is given (kind 18: the shelf dialog's hidden rows, which never move). */
class DefaultAction(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
