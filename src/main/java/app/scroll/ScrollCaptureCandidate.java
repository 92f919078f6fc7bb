/*
 * Value holder for one scroll-capture candidate: a semantics node, its depth, its viewport bounds
 * in window coordinates and its node coordinator. All four are set once in the constructor, and
 * toString lists them.
 */
package app.scroll;

import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.unit.IntRect;

public final class ScrollCaptureCandidate {
    public final int depth;
    public final NodeCoordinator coordinates;
    public final SemanticsNode node;
    public final IntRect viewportBoundsInWindow;

    /**
     * The rect argument becomes viewportBoundsInWindow. The parameter order differs from the field
     * order, so callers must pass node, depth, rect and then coordinates.
     */
    public ScrollCaptureCandidate(SemanticsNode node, int depth, IntRect rect, NodeCoordinator coordinates) {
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
