package dialog

/** Closes the dialog that holds it. */
fun interface DismissHandle {
    fun dismiss()
}
