package lambdas

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView
import app.brarevel.domain.model.PlayerSurfaceMode as ListState
import app.brarevel.playback.ResizeMode as ContentScale
import playerview.PlayerViewStyler

/**
 * A Media3 PlayerView inflated for a context, on the surface or texture layout its surface mode names,
 * scaled and handed to the caller's callback (the composable that draws it is lost): case 4 of the
 * R8-merged [DispatchingLambda], moved out unchanged.
 */
class PlayerViewFactory(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p0: Any?): Any? = run {
        val context = p0 as Context
        val contentScale = captured2 as ContentScale?
        val surfaceType = captured3 as ListState
        val inflater = LayoutInflater.from(context)
        // Surface ordinals 0 and 1 share one layout, and ordinal 2 uses another. Any other ordinal
        // throws, so a new surface value needs a branch added here.
        val viewType = when (surfaceType.ordinal) {
          0, 1 -> 2131558485
          2 -> 2131558486
          else -> throw NoWhenBranchMatchedException()
        }
        // The view is inflated without a parent, so the layout parameters set below are the only
        // ones it gets.
        val view: View = inflater.inflate(viewType, null)
        val playerView = view as PlayerView
        // A value of -1 in both dimensions is MATCH_PARENT, so the player fills its frame.
        playerView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        // The color int -16777216 is 0xFF000000, which is opaque black.
        playerView.setShutterBackgroundColor(-16777216)
        PlayerViewStyler.applyContentScale(playerView, contentScale)
        val onViewCreated = captured4 as Function1<PlayerView, Any?>?
        if (onViewCreated != null) {
          // The callback runs after the content scale is applied, so it sees the fully styled
          // view.
          onViewCreated.invoke(playerView)
        }
        playerView
  }
}
