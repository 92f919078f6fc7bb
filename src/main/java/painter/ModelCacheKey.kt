package painter

import app.brarevel.core.Tag
import imaging.ModelEqualityDelegate

class ModelCacheKey(
    val model: Any,
    val modelEqualityDelegate: ModelEqualityDelegate,
    val imageLoader: Tag,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Models are compared with the delegate only when both keys share an equal delegate.
        // hashCode uses delegate.hash, which must agree with isEqual.
        return other is ModelCacheKey &&
            with(modelEqualityDelegate) { modelEqualityDelegate == other.modelEqualityDelegate && isEqual(model, other.model) } &&
            imageLoader == other.imageLoader
    }

    override fun hashCode(): Int {
        var result = modelEqualityDelegate.hashCode()
        result = 31 * result + modelEqualityDelegate.hash(model)
        result = 31 * result + imageLoader.hashCode()
        return result
    }
}
