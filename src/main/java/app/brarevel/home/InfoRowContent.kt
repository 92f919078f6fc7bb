/*
 * Fills a full-width row of the caller's height with one centered status view chosen by the
 * variant. It is either a white spinner over a dimmed caption or an EmptyState with a title and
 * message. The two loading branches differ only in their caption resource, and the two empty
 * branches only in their title and message resources. rowHeight alone sets how much vertical space
 * is reserved.
 */
package app.brarevel.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.feedback.EmptyState

/** Linha informativa: carregamento (variantes 0 e 2) ou estado vazio (1 e demais). */
@Composable
internal fun InfoRowContent(variant: Int, rowHeight: Dp) {
    when (variant) {
        0 -> {
            // The height comes only from rowHeight, so the row keeps that size whatever the
            // spinner or text measures. Alignment.Center centers the child in both directions.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(rowHeight),
                contentAlignment = Alignment.Center,
            ) {
                // Leaves a 16 dp gap between spinner and caption, and centers both horizontally
                // within the column's own width.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(color = Color.White)
                    // The caption uses white at 70% alpha, so it reads dimmer than the fully white
                    // spinner.
                    Text(
                        text = stringResource(2131755774),
                        color = Color.White.copy(alpha = 0.7f),
                    )
                }
            }
        }
        1 -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(rowHeight),
                contentAlignment = Alignment.Center,
            ) {
                // EmptyState takes its title and message from two separate string resources.
                EmptyState(
                    title = stringResource(2131755775),
                    message = stringResource(2131755776),
                )
            }
        }
        2 -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(rowHeight),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(color = Color.White)
                    Text(
                        text = stringResource(2131756166),
                        color = Color.White.copy(alpha = 0.7f),
                    )
                }
            }
        }
        else -> {
            // Any variant other than 0, 1 or 2, including negatives, lands here and shows the
            // second pair of empty-state strings.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(rowHeight),
                contentAlignment = Alignment.Center,
            ) {
                EmptyState(
                    title = stringResource(2131756168),
                    message = stringResource(2131756169),
                )
            }
        }
    }
}
