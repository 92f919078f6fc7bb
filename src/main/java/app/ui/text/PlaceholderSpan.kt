package app.ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil

/**
 * A placeholder span that reserves space in the layout for inline content.
 * Width and height are computed in [getSize]; drawing is a no-op.
 */
class PlaceholderSpan : ReplacementSpan() {
    var width: Int = 0
        private set
    private var height: Int = 0
    private lateinit var fontMetrics: Paint.FontMetricsInt

    /**
     * Set on the first getSize call and never cleared; getHeight refuses to answer before then.
     */
    private var laidOut = false

    /** Height of the placeholder. Fails if the span has not been laid out yet. */
    fun getHeight(): Int {
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    fun getFontMetrics(): Paint.FontMetricsInt {
        return fontMetrics
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // Marked before the metrics check, so a failing check still leaves the span flagged as
        // laid out.
        laidOut = true
        paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Ascent is negative and descent positive, so descent <= ascent means the font would give
        // a zero or negative line height.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }
        // Width and height are both ceil(0) = 0, so the span reserves no horizontal space.
        width = ceil(0.0f).toInt()
        height = ceil(0.0f).toInt()
        fm?.apply {
            ascent = fontMetrics.ascent
            descent = fontMetrics.descent
            leading = fontMetrics.leading

            // The ascent is raised to at least the placeholder height above the baseline; with
            // height 0 and a normal negative ascent this never changes it.
            if (ascent > -getHeight()) {
                ascent = -getHeight()
            }
            // Top and bottom are widened to cover the possibly adjusted ascent and descent, so the
            // line box is never smaller than the text's own extents.
            top = minOf(fontMetrics.top, ascent)
            bottom = maxOf(fontMetrics.bottom, descent)
        }
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // Intentionally empty.
    }
}
