package movie

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.brarevel.domain.model.ExternalRatingValue
import browse2.LabelBadge

/**
 * One outside rating as a chip (the first commit's TvContentLambda kind 1, moved to app/channel/ui/RatingChipsContent,
 * calls it; its body is in no file): the source's short [code] and the rating in [containerColor]/[contentColor],
 * described by its [label] ("IMDb rating"). A source without a rating shows "…" while the ratings load, else nothing.
 */
@Composable
fun RatingChip(code: String, label: String, rating: ExternalRatingValue?, isLoading: Boolean, containerColor: Color, contentColor: Color) {
    val value = rating?.value ?: if (isLoading) "…" else return
    LabelBadge("$code $value", Modifier.semantics { contentDescription = "$label $value" }, containerColor, contentColor)
}
