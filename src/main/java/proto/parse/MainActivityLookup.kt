package proto.parse

import android.content.Context
import android.content.ContextWrapper
import app.brarevel.iptv.MainActivity

// Moved unchanged out of the R8-merged ChannelUtils (ChannelUtils.3.kt), which stays out.
object MainActivityLookup {
        @JvmStatic
        fun findMainActivity(ctx: Context): MainActivity? {
            var c = ctx
            // The loop unwraps ContextWrapper layers through baseContext. It returns null at the
            // first context that is neither a MainActivity nor a wrapper.
            while (c !is MainActivity) {
                if (c !is ContextWrapper) return null
                c = c.baseContext
            }
            return c as MainActivity
        }
}
