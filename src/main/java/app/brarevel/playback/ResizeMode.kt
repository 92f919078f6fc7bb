package app.brarevel.playback

/** How the video fits its view: whole picture letterboxed, stretched to fill, or zoomed and cropped. */
enum class ResizeMode {
    FIT,
    FILL,
    ZOOM,
}
