/*
 * Separate label type; the label string is kept in TaggedLabel.
 */
package app.brarevel.playback;

public final class SurfaceFailureTag extends TaggedLabel {
    public SurfaceFailureTag(String label) {
        super(label);
    }
}
