package app.brarevel.playback;

/** Base class for values that carry a single text label. */
public abstract class TaggedLabel {
    /**
     * Set once in the constructor and never reassigned; null is accepted as passed.
     */
    public final String label;
    public TaggedLabel(String label) { this.label = label; }
}
