package app.chip

/** The choice of a chip row that ContentSection and ChipRow name ChipOption: the first commit's [SelectionChip]. */
typealias ChipOption = SelectionChip
