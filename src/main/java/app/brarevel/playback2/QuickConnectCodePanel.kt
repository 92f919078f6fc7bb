/*
 * Draws a centred column of an optional 200 dp white rounded box holding the bitmap [first], the
 * code [second] formatted into a string resource, the hint [third] in the secondary colour, and a
 * close text button when [fourth] is non-null. The Compose runtime calls invoke with p2 as the
 * Composer and p3 as the change flags, and only branch 8 draws anything. Each optional part sits
 * in a replaceable group, so the group structure stays the same whether or not the part is shown.
 */
package app.brarevel.playback2

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.fields.SettingsFields
import app.brarevel.ui.theme.AppColors

/**
 * The Quick Connect panel: the code's picture when there is one ([first]), the code ([second]), the hint under it
 * ([third]) and a close button when [fourth] closes it. Case 8 of the R8-merged [LiveSourceComposables], moved out
 * unchanged; the provider setup draws it while a Jellyfin server's code waits for approval.
 */
@Suppress("UNCHECKED_CAST")
class QuickConnectCodePanel(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val branch: Int
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (branch) {
            8 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // With changed = 16 and a skipping composer, bit 0 is clear and changed and 0x11
                // equals 16, so the body is skipped; any other flag pattern, or a composer that is
                // not skipping, runs it.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composer.invokeComposable(0) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null [first] takes the empty-group branch, so no image box is drawn.
                        val qrBitmap = first as Bitmap?
                        if (qrBitmap != null) {
                            // This group wraps only the image box and is closed right after it.
                            composer.startReplaceableGroup(498228906)
                            Box(
                                modifier = Modifier.size(200.dp).background(Color.White, RoundedCornerShape(12.dp)).padding(8.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Image(qrBitmap.asImageBitmap(), "Quick Connect QR Code", Modifier.fillMaxSize())
                            }
                            composer.endReplaceableGroup()
                        } else {
                            // The empty group stands in for the image box, so later groups keep
                            // their positions when the bitmap is missing.
                            composer.startReplaceableGroup(358577998)
                            composer.endReplaceableGroup()
                        }
                        // The code is the only format argument and is passed as given, including
                        // null.
                        val codeText = StringResources.format(2131756891, arrayOf<Any?>(second as String?), composer)
                        // The typography is read once and gives the styles for both texts.
                        val typographyLocal = MaterialTheme.typography
                        val codeStyle = typographyLocal.headlineMedium
                        Text(
                            codeText, color = Color.White,
                            style = codeStyle
                        )
                        val hintStyle = typographyLocal.bodyMedium
                        Text(
                            third as String, color = AppColors.TextSecondary, textAlign = TextAlign.Center,
                            style = hintStyle
                        )
                        // A null [fourth] means the panel shows no close button.
                        val onClose = fourth as Function0<Unit>?
                        if (onClose != null) {
                            composer.startReplaceableGroup(499453220)
                            TextButton(
                                onClose, content = SettingsFields.closeButtonContent
                            )
                        } else {
                            // This shares its key with the no-bitmap group above.
                            composer.startReplaceableGroup(358577998)
                        }
                        // This one call closes the group opened in whichever branch ran above.
                        composer.endReplaceableGroup()
                    }
                    }
                } else {
                    // When the body is skipped, the previously composed content stays in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
        // Any branch value other than 8 draws nothing.
        return Unit
    }
}
