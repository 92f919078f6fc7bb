package app.brarevel.ui3

/**
 * Playback mode the live overlay can switch into: LIVE_DVR plays the live channel through its
 * timeshift buffer, so it can be paused and rewound. The overlay keeps it in a state that is null
 * while the channel plays plainly live.
 */
enum class LiveMode {
    LIVE_DVR,
}
