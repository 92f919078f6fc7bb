@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.text

import android.text.style.LeadingMarginSpan
import androidx.compose.ui.text.android.style.getEllipsizedLeftPadding
import androidx.compose.ui.text.android.style.getEllipsizedRightPadding

/**
 * A LeadingMarginSpan that reserves no margin. When the last line of the layout is ellipsized,
 * it shifts the canvas horizontally by the sum of that line's two ellipsis paddings.
 */
class EllipsisMarginSpan : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        c: android.graphics.Canvas?,
        p: android.graphics.Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: android.text.Layout?,
    ) {
        if (layout == null || p == null) return

        // Only the line containing the span's start offset is checked, so a span that begins on an
        // earlier line never shifts the canvas.
        val lineIndex = layout.getLineForOffset(start)
        val isLastLine = lineIndex == layout.lineCount - 1
        val hasEllipsis = isLastLine && layout.getEllipsisCount(lineIndex) > 0

        // Any line other than the last, or a last line with no ellipsized characters, draws
        // nothing and leaves the canvas untouched.
        if (!isLastLine || !hasEllipsis) return

        val ellipsisWidth = layout.getEllipsizedLeftPadding(lineIndex, p)
        val ellipsisStart = layout.getEllipsizedRightPadding(lineIndex, p)

        // Both paddings are added into one horizontal offset; when their sum is zero the translate
        // is skipped.
        val leftShift = ellipsisWidth + ellipsisStart
        if (leftShift != 0f) {
            // The canvas is only dereferenced once a nonzero shift is known, so a null canvas
            // fails only in that case.
            c!!.translate(leftShift, 0f)
        }
    }
}
