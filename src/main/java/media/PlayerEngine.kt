package media

/**
 * The player a view model plays on, as `guide/PlayerActionReference` 18 casts it to seek to the stream's default
 * position (in no file): the app's Media3 engine.
 */
typealias PlayerEngine = app.brarevel.playback.Media3PlayerEngine
