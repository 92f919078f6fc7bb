package app.brarevel.async

import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.ContentType

/** The type mark before a category's name in CategoryContent: the screen's badge of the content type. */
object CategoryTypeIcon {
    @JvmStatic
    fun draw(type: ContentType, composer: Composer, changed: Int) = composer.invokeComposable(changed) { ContentTypeBadge(type) }
}
