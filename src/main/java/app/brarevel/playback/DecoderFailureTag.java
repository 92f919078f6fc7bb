/*
 * Gives a text label its own type; TaggedLabel stores the label unchanged.
 */
package app.brarevel.playback;

public final class DecoderFailureTag extends TaggedLabel {
    public DecoderFailureTag(String label) {
        super(label);
    }
}
