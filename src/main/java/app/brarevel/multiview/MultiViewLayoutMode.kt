package app.brarevel.multiview

/**
 * How the multiview screen lays its slots out: one or two filled slots share the screen side by
 * side (COMPACT), none or three to four fill the fixed 2x2 grid (GRID). The controls show the
 * lower-case name.
 */
enum class MultiViewLayoutMode {
    GRID,
    COMPACT,
}
