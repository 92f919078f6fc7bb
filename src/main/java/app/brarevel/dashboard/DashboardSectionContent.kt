/*
 * Draws one of three pieces chosen by mode. Mode 0 lays out a rounded card whose width depends on
 * the available width and on whether the device is a TV. The other modes draw one action button
 * that calls both stored callbacks in a mode-specific order.
 */
package app.brarevel.dashboard

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brarevel.recording.RecordingUtils
import app.brarevel.ui3.PlayerOverlays
import app.brarevel.ui.theme.AppColors as ColorTokens

/**
 * Conteúdo partilhado por duas ações: o modo 0 desenha o cartão dentro de um
 * BoxWithConstraints, os modos 1 e 2 desenham itens de lista com um botão.
 */
class DashboardSectionContent(val onRetry: () -> Unit, val onOpenSettings: () -> Unit, val mode: Int) {

    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                // Mode 0 must be invoked from a BoxWithConstraints; any other scope throws
                // ClassCastException here.
                val boxScope = scope as BoxWithConstraintsScope
                val isTvDevice = RecordingUtils.isTvDevice()
                // Largura do cartão conforme o espaço disponível.
                val widthModifier = if (boxScope.maxWidth < 900.dp) {
                    Modifier.fillMaxWidth(0.9f)
                } else if (!isTvDevice && boxScope.maxWidth < 1280.dp) {
                    Modifier.fillMaxWidth(0.76f)
                } else {
                    Modifier.width(720.dp)
                }
                Card(
                    shape = RoundedCornerShape(28.dp),
                    colors = CardDefaults.cardColors(containerColor = ColorTokens.Card)
                ) {
                    // The width applies to the inner DashboardSectionCard, not the Card.
                    DashboardSectionCard(
                        modifier = widthModifier,
                        onRetry = onRetry,
                        onOpenSettings = onOpenSettings
                    )
                }
            }

            1 -> {
                val s = stringResource(2131755912)
                PlayerOverlays.ActionButton(
                    text = s,
                    onClick = {
                        onRetry()
                        onOpenSettings()
                    }
                )
            }

            else -> {
                // Any mode other than 0 and 1 lands here and runs the callbacks in the reverse
                // order of mode 1, onOpenSettings first.
                val s = stringResource(2131755915)
                PlayerOverlays.ActionButton(
                    text = s,
                    onClick = {
                        onOpenSettings()
                        onRetry()
                    }
                )
            }
        }
    }
}
