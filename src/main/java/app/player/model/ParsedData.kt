package app.player.model

/** What a track ([BaseTrack.parent]) was parsed from; no file reads more of it than the reference. */
class ParsedData
