package app.brarevel.sync2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui.theme.AppColors
import components.TvControls
import home.UpdateComponents

/**
 * The "No sync data" notice: case 5 of the R8-merged [ComposableContent], moved out unchanged with the constructor it
 * is made by (its column and row nodes drawn as Column and Row, its Compose calls by their names: `d4.e0_2.b` the TV
 * Text, the TV typography's `e`/`h` headlineMedium/titleMedium, `d4.f_2.b` the button's colours; `style.Palette`, in
 * no file, read as the app's [AppColors]): its title and message in [capturedFirst]'s modifier, then two buttons, the
 * first running [capturedThird], the second [capturedSecond] (their labels `home.UpdateComponents`'). Built, not
 * joined: no file makes it, and no built screen shows that notice.
 */
@Suppress("UNCHECKED_CAST")
class SyncEmptyNotice(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val capturedSecond: Any?,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val base = Modifier
        val second = capturedSecond
        val third = capturedThird
        val first = capturedFirst
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val padded = (first as Modifier).padding(horizontal = 32.dp, vertical = 28.dp)
                    composer.invokeComposable(0) { Column(padded, Arrangement.spacedBy(16.dp), Alignment.CenterHorizontally) {
                    val title = stringResource(2131755202)
                    val typography = MaterialTheme.typography
                    val titleStyle = typography.headlineMedium
                    val titleColor = AppColors.TextPrimary
                    Text(title, color = titleColor, style = titleStyle)
                    val body = stringResource(2131755201)
                    val bodyStyle = typography.titleMedium
                    Text(body, color = AppColors.TextSecondary, style = bodyStyle)
                    Row(base, Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
                    val composer = androidx.compose.runtime.currentComposer
                    val primaryContent = UpdateComponents.primaryButtonContent
                    TvControls.TvButton(third as Function0<Unit>, null, false, null, null, null, null, null, null,
                        primaryContent, composer, 0, 1022)
                    val colors = ButtonDefaults.colors(AppColors.Card, titleColor, AppColors.Accent.copy(alpha = 0.24f))
                    val secondaryContent = UpdateComponents.secondaryButtonContent
                    TvControls.TvButton(second as Function0<Unit>, null, false, null, null, null, colors, null, null,
                        secondaryContent, composer, 0, 894)
                    }
                    } }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
    }
}
