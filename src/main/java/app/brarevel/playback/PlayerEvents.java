package app.brarevel.playback;

/**
 * Marker interface with no members; types implement it only to be grouped as player events.
 */
public interface PlayerEvents {}
