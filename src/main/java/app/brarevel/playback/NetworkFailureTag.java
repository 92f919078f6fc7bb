/*
 * Wraps one text label in a separate type, stored by TaggedLabel.
 */
package app.brarevel.playback;

public final class NetworkFailureTag extends TaggedLabel {
    public NetworkFailureTag(String label) {
        super(label);
    }
}
