package H4

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category

/**
 * The decoration of the multiview slot picker's search field (multiview/ChannelPickerContent), which the first commit
 * names SearchFieldLabel(8, query, selectedCategory), a merged lambda lost wholly: its kind 8 shows, while the field is
 * empty, what it searches (the categories, or the channels of [category]) under the field's text.
 */
class SearchFieldLabel(val kind: Int, val query: String, val category: Category?) : Function3<Any?, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(field: Any?, composer: Composer, changed: Int) {
        val innerField = field as @Composable () -> Unit
        composer.invokeComposable(0) {
            Box {
                if (query.isEmpty()) {
                    val hint = if (category == null) "Search categories" else "Search channels"
                    Text(hint, color = Color.White.copy(alpha = 0.5f), style = MaterialTheme.typography.bodyMedium)
                }
                innerField()
            }
        }
    }
}
