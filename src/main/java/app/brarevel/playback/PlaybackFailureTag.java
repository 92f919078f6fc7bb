/*
 * A distinct type carrying a single label held in TaggedLabel.
 */
package app.brarevel.playback;

public final class PlaybackFailureTag extends TaggedLabel {
    public PlaybackFailureTag(String label) {
        super(label);
    }
}
