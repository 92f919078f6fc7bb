/*
 * Builds and updates a ContentPainterNode that draws through an ImagePainter. create builds the
 * painter input from loader, request and equality delegate, configures a new painter and hands it
 * to the node. update reuses the node's painter, reapplies the same settings, then invalidates
 * semantics, measurement and drawing according to what changed. Filter quality, alpha and clipping
 * are fixed values rather than parameters, and equals, hashCode and toString reflect them as
 * constants.
 */
package painter

import app.brarevel.core.Tag
import defaults.RequestSpec
import geometry.SizeMath
import imaging.ConstraintsSizeSource
import imaging.ImagePainter
import imaging.ModelEqualityDelegate
import imaging.PainterInput
import imaging.PreviewHandler
import layout.ScaleMode
import nodes.NodeElement
import nodes.invalidateDraw
import nodes.invalidateMeasurement
import nodes.invalidateSemantics
import app.brarevel.playback3.ActionDispatchLambda
import text.appendTwoStrings
import ui.AlignmentRule
import util.StringUtils

class ContentPainterElement(
    val request: RequestSpec,
    val imageLoader: Tag,
    val modelEqualityDelegate: ModelEqualityDelegate,
    val transform: Function1<*, *>,
    val onState: ActionDispatchLambda?,
    val alignment: AlignmentRule,
    val contentScale: ScaleMode,
    val previewHandler: PreviewHandler?,
    val contentDescription: String?,
) : NodeElement<ContentPainterNode>() {

    override fun create(): ContentPainterNode {
        val input = PainterInput(imageLoader, request, modelEqualityDelegate)
        val painter = ImagePainter(input)
        painter.transform = transform
        painter.onState = onState
        painter.contentScale = contentScale
        painter.filterQuality = 1
        painter.previewHandler = previewHandler
        // The settings are assigned before updateInput, the same order update uses.
        painter.updateInput(input)
        return ContentPainterNode(
            painter,
            alignment,
            contentScale,
            contentDescription,
            request.sizeSource as? ConstraintsSizeSource,
        )
    }

    override fun update(node: ContentPainterNode) {
        // State before the update, used to decide what to invalidate.
        val previousIntrinsicSize = node.painter.intrinsicSize()
        // This holds the node's old size source, read before that field is overwritten below.
        val previousPainter = node.sizeSource

        val input = PainterInput(imageLoader, request, modelEqualityDelegate)
        val filterQuality = 1
        val painter = node.painter
        painter.transform = transform
        painter.onState = onState
        painter.contentScale = contentScale
        painter.filterQuality = filterQuality
        painter.previewHandler = previewHandler
        painter.updateInput(input)

        // If the painter reports the same intrinsic size before and after the input change, this
        // is false.
        val intrinsicSizeChanged = !SizeMath.isEqual(previousIntrinsicSize, painter.intrinsicSize())

        // --- Update node fields ---
        node.alignment = alignment
        node.sizeSource = request.sizeSource as? ConstraintsSizeSource
        node.contentScale = contentScale
        node.alpha = 1.0f
        node.clipToBounds = true
        // Semantics are invalidated only when the description really changes; null to null counts
        // as unchanged.
        if (node.contentDescription != contentDescription) {
            node.contentDescription = contentDescription
            invalidateSemantics(node)
        }

        // != uses equals, so a distinct but equal size source is not a change, and null on both
        // sides is not either.
        val painterChanged = previousPainter != node.sizeSource
        // --- Invalidate layout and draw if necessary ---
        if (intrinsicSizeChanged || painterChanged) {
            // For example, when the intrinsic size is the same and the size source is equal,
            // measurement is skipped and only the draw below runs.
            invalidateMeasurement(node)
        }
        // Drawing is invalidated on every update, since all painter settings were just reassigned.
        invalidateDraw(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentPainterElement) return false
        // Fields are compared with equals rather than by reference, unlike the node elements;
        // nullable fields match when both are null.
        return request == other.request &&
            imageLoader == other.imageLoader &&
            modelEqualityDelegate == other.modelEqualityDelegate &&
            transform == other.transform &&
            onState == other.onState &&
            alignment == other.alignment &&
            contentScale == other.contentScale &&
            previewHandler == other.previewHandler &&
            contentDescription == other.contentDescription
    }

    override fun hashCode(): Int {
        // Fields are mixed in the same order equals checks them. Null onState, previewHandler and
        // contentDescription each add 0, so equal elements hash alike.
        var result = request.hashCode() * 31
        result = (imageLoader.hashCode() + result) * 31
        result = (modelEqualityDelegate.hashCode() + result) * 31
        result = (transform.hashCode() + result) * 31
        // Filter quality, alpha, color filter and clipping are fixed for this element.
        result = StringUtils.hashInt(1, (result + (onState?.hashCode() ?: 0)) * 31, 31)
        result = (alignment.hashCode() + result) * 31
        result = StringUtils.hashBoolean(StringUtils.hashFloat(1.0f, (contentScale.hashCode() + result) * 31, 961), 31, true)
        result = (result + (previewHandler?.hashCode() ?: 0)) * 31
        return result + (contentDescription?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The fixed settings are written as literal text rather than read from the painter.
        return appendTwoStrings(
            StringBuilder("ContentPainterElement(request=").append(request).append(", imageLoader=").append(imageLoader)
                .append(", modelEqualityDelegate=").append(modelEqualityDelegate).append(", transform=").append(transform)
                .append(", onState=").append(onState).append(", filterQuality=").append("Low")
                .append(", alignment=").append(alignment)
                .append(", contentScale=").append(contentScale)
                .append(", alpha=1.0, colorFilter=null, clipToBounds=true, previewHandler=").append(previewHandler)
                .append(", contentDescription="),
            contentDescription,
            ")",
        )
    }
}
