/*
 * Draws one of two layouts chosen by variant, and the types of content and imageSource depend on
 * that choice. Variant 0 reads content as a SeekPreviewState and imageSource as an optional
 * ImageSource. It shows a rounded tile whose height is startPadding dp, with the clock position
 * and title in a row below it. Any other variant reads both values as Strings and lays them out as
 * a label and value row, indented by startPadding plus 8 dp. A value of the wrong type for the
 * variant fails its cast during composition.
 */
package app.brarevel.ui3

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.artwork.ImageSource
import app.brarevel.images.ImageSources
import app.brarevel.ui.theme.AppColors
import app.playback.SeekPreviewState

/**
 * content and imageSource are untyped so that one class can serve both layouts; variant alone
 * decides how they are cast.
 */
class MediaInfoContent(
    val startPadding: Float,
    val content: Any?,
    val imageSource: Any?,
    val variant: Int,
) {

    @Composable
    operator fun invoke(surfaceScope: BoxScope) {
        // Only 0 selects the seek preview, and every other value, negative ones included, takes
        // the label row.
        when (variant) {
            0 -> {
                // Seek preview: frame, artwork or title on top, position and title below.
                Column(
                    modifier = Modifier.padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Unchecked against variant: anything other than a SeekPreviewState throws
                    // ClassCastException here.
                    val preview = content as SeekPreviewState
                    val positionMs = preview.positionMs
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(startPadding.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(Color.Black.copy(alpha = 0.38f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Order of preference: decoded frame first, then the artwork image, then a
                        // text fallback.
                        val thumb: Bitmap? = preview.frameBitmap
                        if (thumb != null) {
                            Image(
                                bitmap = thumb.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        } else {
                            // A null imageSource falls through to the text, but a non-null value
                            // of another type throws.
                            val image = imageSource as ImageSource?
                            if (image != null) {
                                ImageSources.placeholder(
                                    image = image,
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                )
                            } else {
                                val title = preview.title
                                // A blank title, whether empty or whitespace only, falls back to
                                // the formatted position so the tile is never left empty.
                                val labelText = if (title.isBlank()) PlayerOverlays.formatClockTime(positionMs) else title
                                Text(
                                    text = labelText,
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    color = Color.White.copy(alpha = 0.72f),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    style = MaterialTheme.typography.labelLarge,
                                )
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The position is shown here even when the tile above already uses it as
                        // its fallback text.
                        Text(
                            text = PlayerOverlays.formatClockTime(positionMs),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // The title may be blank here and is cut to one line with an ellipsis.
                        Text(
                            text = preview.title,
                            modifier = Modifier.padding(start = 10.dp),
                            color = Color.White.copy(alpha = 0.64f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
            else -> {
                // Label and value on one line.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = (startPadding + 8f).dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Fails on null or any value that is not a String.
                    Text(
                        text = content as String,
                        color = AppColors.TextSecondary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // In this layout imageSource carries the value text, not an image.
                    Text(
                        text = imageSource as String,
                        color = AppColors.Accent,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
