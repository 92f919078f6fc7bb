/*
 * Memberless marker type that MediaPlaylist implements.
 */
package app.timeshift;

public interface Playlist {}
