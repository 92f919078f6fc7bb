package app.core.support;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.media.session.MediaSession;
import android.os.Bundle;

/**
 * Static helpers that forward to platform RenderNode and MediaSession calls.
 */
public abstract class RenderNodeCompat {

    /**
     * Passing false turns the offscreen layer off; the paint is handed to the platform as given.
     */
    public static void disableCompositingLayer(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(false, paint);
    }

    public static void applyOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void resetRotationY(RenderNode renderNode) {
        // Zero is the neutral rotation, so this undoes any earlier tilt about the horizontal axis.
        renderNode.setRotationY(0.0F);
    }

    public static void enableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void applySpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }

    public static void applyScaleY(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }

    public static void applyPivotY(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }

    /**
     * Built with the three-argument constructor so the extra bundle reaches the platform session.
     */
    public static MediaSession createMediaSession(Context context, String tag, Bundle bundle) {
        return new MediaSession(context, tag, bundle);
    }

    public static void resetRotationX(RenderNode renderNode) {
        // Zero is the neutral rotation, so this undoes any earlier tilt about the vertical axis.
        renderNode.setRotationX(0.0F);
    }

    public static void clearClipToBounds(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }

    public static void applyAlpha(RenderNode renderNode, float alpha) {
        renderNode.setAlpha(alpha);
    }

    public static void applyPivotX(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }

    public static void applyElevation(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }

    public static void applyCameraDistance(RenderNode renderNode, float distance) {
        renderNode.setCameraDistance(distance);
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void resetPivot(RenderNode renderNode) {
        // Drops any pivot set through applyPivotX or applyPivotY.
        renderNode.resetPivot();
    }

    public static void applyClipToBounds(RenderNode renderNode, boolean clip) {
        renderNode.setClipToBounds(clip);
    }

    public static void applyClipToOutline(RenderNode renderNode, boolean clip) {
        renderNode.setClipToOutline(clip);
    }

    public static void applyRotationZ(RenderNode renderNode, float rotation) {
        renderNode.setRotationZ(rotation);
    }

    public static void applyScaleX(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }

    public static void resetTranslationY(RenderNode renderNode) {
        // Zero restores the node to the position set by applyPosition.
        renderNode.setTranslationY(0.0F);
    }

    public static RenderNode createGraphicsLayer() {
        // Every layer made here carries the same debug name, so nodes cannot be told apart by
        // name.
        return new RenderNode("graphicsLayer");
    }

    public static void applyAmbientShadowColor(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public static void enableCompositingLayer(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(true, paint);
    }

    /**
     * Coordinates are left, top, right, bottom, not left, top, width, height.
     */
    public static void applyPosition(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }

    public static void resetTranslationX(RenderNode renderNode) {
        renderNode.setTranslationX(0.0F);
    }

}
