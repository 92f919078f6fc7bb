package app.brarevel.ui4

/** An option of a number (written: lost from the tree, with the one member DeferredResetAction reads, its [label]). */
class IntLabelOption(@JvmField val label: Int)
