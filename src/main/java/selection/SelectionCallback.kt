package selection

import app.chip.ChipOption

/** Told which chip of a chip row the user picked. */
fun interface SelectionCallback {
    fun select(chip: ChipOption)
}
