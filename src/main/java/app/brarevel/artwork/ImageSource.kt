package app.brarevel.artwork

/** An artwork image to draw, by its address (a poster or logo URL). */
class ImageSource(val url: String)
