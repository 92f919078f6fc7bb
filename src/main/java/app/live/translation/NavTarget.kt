package app.live.translation

/** The screen a live preview is handed off from or to. */
enum class NavTarget {
    HOME,
    GUIDE,
}
