/*
 * Renders the inner content of a button-like slot, choosing one fixed layout by an integer kind.
 * Each call to invoke picks one branch by index and draws the label as plain or styled text,
 * padded text, an icon beside text, or a lone icon. A caller builds one instance per slot with its
 * label and kind. It then invokes that instance inside the slot's content lambda, passing that
 * lambda's receiver as scope. Typography comes from the theme composition local and colors from
 * the app color tokens, so the output follows the theme in effect. The only shared state is the
 * lazily built exit icon, which every instance reuses.
 */
package app.channel.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.brarevel.ui.theme.LocalAppTypography as TypographyLocal
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.AppColors as ColorTokens

/**
 * Both properties are read-only, so a slot keeps the same layout across recompositions. The label
 * is either shown as is or passed as a format argument to a string resource.
 */
class ButtonDemoContent(private val label: String, private val index: Int) {
   @Composable
  operator fun invoke(scope: Any) {
    // The scope must be the receiver the branch expects. Kinds 4, 5, 7, 8, 10, 12 to 14, 16 to 18
    // and 20 need a BoxScope, and kind 15 needs an AnimatedVisibilityScope. All other kinds need a
    // RowScope, and a mismatch throws a ClassCastException at the cast.
    when (index) {
      // Kinds 0, 6, 9, 11 and 19 draw the label with no arguments, so it takes the ambient text
      // style and content color.
      0 -> { val s = scope as RowScope
    Text(text = label)
            }

      1 -> { val s = scope as RowScope
    Text(text = label, style = TypographyLocal.current.titleMedium)
            }

      // Kinds 2 and 3 render identically, using labelLarge.
      2 -> { val s = scope as RowScope
    Text(text = label, style = TypographyLocal.current.labelLarge)
            }

      3 -> { val s = scope as RowScope
    Text(text = label, style = TypographyLocal.current.labelLarge)
            }

      4 -> { val s = scope as BoxScope
    // The 18 by 14 dp padding sits inside the slot, and spacedBy puts 8 dp only between the icon
    // and the text, not at the ends.
    Row(modifier = Modifier.padding(horizontal = 18.dp, vertical = 14.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The content description repeats the label, so accessibility services
                        // announce it for the icon as well as for the text.
                        Icon(imageVector = unknownIcon, contentDescription = label, modifier = Modifier.size(18.dp), tint = ColorTokens.TextSecondary)
                        Text(text = label, color = ColorTokens.TextPrimary, style = TypographyLocal.current.titleMedium)
                    }
            }

      // The elvis returns the cached vector when one exists; otherwise the builder runs and also
      // stores the result, so later compositions of any instance skip the rebuild. autoMirror
      // flips the drawing in right-to-left layouts. The black fill gives way to Icon's tint, which
      // defaults to the local content color.
      5 -> { val s = scope as BoxScope
    // Exit icon is built once and cached
    val icon = exitIcon ?: ImageVector.Builder(name = "AutoMirrored.Filled.ExitToApp", defaultWidth = 24f.dp, defaultHeight = 24f.dp, viewportWidth = 24f, viewportHeight = 24f, autoMirror = true).addPath(pathData = PathBuilder().apply { moveTo(10.09f, 15.59f); lineTo(11.5f, 17f); lineToRelative(5f, -5f); lineToRelative(-5f, -5f); lineToRelative(-1.41f, 1.41f); lineTo(12.67f, 11f); horizontalLineTo(3f); verticalLineToRelative(2f); horizontalLineToRelative(9.67f); lineToRelative(-2.58f, 2.59f); close(); moveTo(19f, 3f); horizontalLineTo(5f); curveToRelative(-1.11f, 0f, -2.0f, 0.9f, -2.0f, 2f); verticalLineToRelative(4f); horizontalLineToRelative(2f); verticalLineTo(5f); horizontalLineToRelative(14f); verticalLineToRelative(14f); horizontalLineTo(5f); verticalLineToRelative(-4f); horizontalLineTo(3f); verticalLineToRelative(4f); curveToRelative(0f, 1.1f, 0.89f, 2f, 2f, 2f); horizontalLineToRelative(14f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(5f); curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f); close() }.nodes, fill = SolidColor(Color.Black), fillAlpha = 1f, strokeLineWidth = 1f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f).build().also { exitIcon = it }
        // Only the icon is drawn here; the label survives only as its content description and is
        // never visible.
        Icon(imageVector = icon, contentDescription = label, modifier = Modifier.size(18.dp))
            }

      6 -> { val s = scope as RowScope
    Text(text = label)
            }

      7 -> { val s = scope as BoxScope
    Text(text = label, modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp), style = TypographyLocal.current.labelMedium)
            }

      8 -> { val s = scope as BoxScope
    // With maxLines 1 and Ellipsis, a long label is cut to one line ending in an ellipsis instead
    // of wrapping.
    Text(text = label, modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp), style = TypographyLocal.current.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }

      9 -> { val s = scope as RowScope
    Text(text = label)
            }

      10 -> { val s = scope as BoxScope
    // This is kind 8's layout with 11 dp horizontal padding and the text color forced to
    // TextPrimary.
    Text(text = label, modifier = Modifier.padding(horizontal = 11.dp, vertical = 7.dp), color = AppColors.TextPrimary, style = TypographyLocal.current.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }

      11 -> { val s = scope as RowScope
    Text(text = label)
            }

      12 -> { val s = scope as BoxScope
    // The shown text is the formatted resource with the label as its argument. Color.Unspecified
    // makes Text take its color from the style or, failing that, the local content color.
    Text(text = stringResource(2131755998, label), modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp), color = Color.Unspecified, style = TypographyLocal.current.labelMedium)
            }

      13 -> { val s = scope as BoxScope
    // The full-size Box centers the headline within whatever bounds the slot provides.
    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) { Text(text = label, color = Color.Unspecified, style = TypographyLocal.current.headlineSmall) }
            }

      14 -> { val s = scope as BoxScope
    Text(text = label, modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = Color.Unspecified, style = TypographyLocal.current.labelMedium)
            }

      15 -> { val s = scope as AnimatedVisibilityScope
    // background comes before padding in the chain, so the 0.9 alpha rounded fill covers the text
    // plus 24 by 12 dp of padding. Bold overrides the weight of titleMedium.
    Box(modifier = Modifier.background(AppColors.Background.copy(alpha = 0.9f), RoundedCornerShape(24.dp)).padding(horizontal = 24.dp, vertical = 12.dp), contentAlignment = Alignment.Center) { Text(text = stringResource(2131755900, label), color = Color.Unspecified, fontWeight = FontWeight.Bold, style = TypographyLocal.current.titleMedium) }
            }

      16 -> { val s = scope as BoxScope
    Text(text = label, modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp), color = AppColors.Accent, style = TypographyLocal.current.bodySmall)
            }

      17 -> { val s = scope as BoxScope
    // textAlign Center also centers each wrapped line, on top of the Box centering the whole
    // block.
    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) { Text(text = label, color = AppColors.Accent, textAlign = TextAlign.Center, style = TypographyLocal.current.bodySmall) }
            }

      18 -> { val s = scope as BoxScope
    // This is the only branch using Highlight and labelSmall, with 10 by 8 dp padding.
    Text(text = label, modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp), color = AppColors.Highlight, style = TypographyLocal.current.labelSmall)
            }

      19 -> { val s = scope as RowScope
    Text(text = label)
            }

      20 -> { val s = scope as BoxScope
    // fillMaxWidth with SpaceBetween pins the label to the start and the fixed literal to the end.
    // For example, in a 300 dp slot the 8 dp padding on each side leaves 284 dp for both texts and
    // the gap between them.
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) { Text(text = label, color = AppColors.TextPrimary, style = TypographyLocal.current.bodyMedium); Text(text = "1.0.16-1 (17)", color = AppColors.TextSecondary, style = TypographyLocal.current.bodyMedium) }
            }

      else -> { val s = scope as RowScope
    // Any index outside 0 to 20, including negative ones, lands here and needs a RowScope.
    Text(text = label, color = AppColors.TextPrimary)
            }
    }
  }
}

/**
 * The exit icon of kind 5, built once (the first commit caches it in a static field of its R8-merged
 * `playback.MediaUiUtils`, left out, named there `primaryTypography`).
 */
private var exitIcon: ImageVector? = null

/**
 * Kind 4's icon: the first commit draws it through an R8-merged icon getter (`gms.internal.auth.j_2.s()`) whose
 * vector is in no file, so no icon is known for it: an empty 24 dp vector.
 */
private val unknownIcon: ImageVector = ImageVector.Builder(name = "j_2.s", defaultWidth = 24f.dp, defaultHeight = 24f.dp, viewportWidth = 24f, viewportHeight = 24f).build()
