package painter

import coil3.ImageLoader
import coil3.compose.AsyncImageModelEqualityDelegate

class ModelCacheKey(
    val model: Any,
    val modelEqualityDelegate: AsyncImageModelEqualityDelegate,
    val imageLoader: ImageLoader,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Models are compared with the delegate only when both keys share an equal delegate.
        // hashCode uses the delegate's hashCode, which must agree with its equals.
        return other is ModelCacheKey &&
            modelEqualityDelegate == other.modelEqualityDelegate && modelEqualityDelegate.equals(model, other.model) &&
            imageLoader == other.imageLoader
    }

    override fun hashCode(): Int {
        var result = modelEqualityDelegate.hashCode()
        result = 31 * result + modelEqualityDelegate.hashCode(model)
        result = 31 * result + imageLoader.hashCode()
        return result
    }
}
