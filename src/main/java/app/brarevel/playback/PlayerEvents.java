package app.brarevel.playback;

/**
 * What every player engine offers to the code that holds one as a plain player: its release.
 */
public interface PlayerEvents {
    void release();
}
