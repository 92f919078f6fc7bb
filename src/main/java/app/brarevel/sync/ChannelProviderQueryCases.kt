package app.brarevel.sync

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory

/**
 * The app cases 0, 1, 5, 6, 8 and 9 of the first commit's ChannelProviderQuery, an R8-merged bundle whose other
 * cases are Compose's text-selection handles and WorkManager's WorkSpec reading; they run here unchanged. [caseId]
 * picks the callback, [providerId] is the captured long value it works with.
 */
class ChannelProviderQueryCases(
    @JvmField val providerId: Long,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (caseId) {
        0 -> { val h = o as PlaybackHistory
            h.providerId == providerId }
        1 -> { val i = o as PlaybackItem
            // This matches only entries that both belong to the captured provider and are of the
            // LIVE content type.
            i.providerId == providerId && i.contentType == ContentType.LIVE }
        5 -> { val it = o as PlaybackHistory
            it.providerId == providerId }
        6 -> { val d = o as DeferredRequest
            val callback = d.callback
            if (callback != null) {
                val continuation = d.continuation
                // The callback is invoked with the captured long. Its result, or any exception it
                // throws, is handed to the continuation through runCatching, so a failure resumes
                // the waiter instead of escaping here. If either the callback or the continuation
                // is null, nothing is resumed.
                if (continuation != null) continuation.resumeWith(runCatching { callback.invoke(providerId) })
            }
            // The deferred request is consumed without a result value, so this case always returns
            // Unit.
            Unit }
        // This returns the captured long unchanged, whatever the argument is.
        8 -> providerId
        9 -> {
            val s = o as DrawScope
            // All positions and stroke widths are fractions of the canvas size, so the drawing
            // scales with whatever size it is given. The circle's radius is 18% of the shorter
            // side.
            val r = s.size.minDimension * 0.18f
            val tx = s.size.width * 0.45f
            val ty = s.size.height * 0.26f
            // The captured long is taken as a packed Color value through its unsigned form, so
            // every one of the 64 bits is kept as given. A negative long still maps to a valid bit
            // pattern and is not clamped.
            val color = Color(providerId.toULong())
            s.drawCircle(color, r, Offset(tx, ty))
            // The vertical line starts 0.6 radius below the circle's centre and ends at 80% of the
            // height.
            s.drawLine(color,
                Offset(tx, r * 0.6f + ty),
                Offset(tx, s.size.height * 0.8f),
                s.size.minDimension * 0.12f)
            // The horizontal bar spans from 18% to 72% of the width at 38% of the height.
            s.drawLine(color,
                Offset(s.size.width * 0.18f, s.size.height * 0.38f),
                Offset(s.size.width * 0.72f, s.size.height * 0.38f),
                s.size.minDimension * 0.14f) }
        else -> throw IllegalArgumentException("case $caseId")
    }
}
