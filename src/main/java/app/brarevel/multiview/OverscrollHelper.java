/*
 * Static wrappers around two platform APIs. One pair creates and sizes a RenderNode labelled for
 * an edge-effect overscroll; the other turns offloaded playback on or off on an
 * AudioTrack.Builder.
 */
package app.brarevel.multiview;

import android.graphics.RenderNode;
import android.media.AudioTrack;

public abstract class OverscrollHelper {
    public static RenderNode createOverscrollNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setNodeSize(RenderNode renderNode, int i, int i2) {
        // Places the node at the origin with width i and height i2.
        renderNode.setPosition(0, 0, i, i2);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean z) {
        builder.setOffloadedPlayback(z);
    }
}
