package images

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** A channel row's layer (app/playback/LiveChannelRow, kind 1): it grows by the animated [scale]. */
class ScaleLayer(val scale: State<Float>, val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.scaleX = scale.value
        layer.scaleY = scale.value
    }
}
