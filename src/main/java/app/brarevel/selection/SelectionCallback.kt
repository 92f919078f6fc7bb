package app.brarevel.selection

/** What a focus gain runs (the first commit's async/FocusGainCallback, case 6 of DispatchFunction); in no file, written with the one member it calls. */
fun interface SelectionCallback {
    fun callback()
}
