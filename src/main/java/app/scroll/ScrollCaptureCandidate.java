package app.scroll;

import Z0.q_2;

import R0.h0_2;

/**
 * One node that could be used for scroll capture, with its depth and its viewport bounds in window
 * coordinates.
 */
public final class ScrollCaptureCandidate {
    public final int depth;
    public final h0_2 coordinates;
    public final q_2 node;
    public final o1.k_2 viewportBoundsInWindow;

    public ScrollCaptureCandidate(q_2 node, int depth, o1.k_2 rect, h0_2 coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = rect;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBoundsInWindow + ", coordinates=" + this.coordinates + ")";
    }
}
