package app.brarevel.dashboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.feedback.EmptyState
import app.brarevel.ui.theme.AppColors

// The last cases of the R8-merged [TvContentRenderer], moved unchanged (its layout nodes drawn as Box, its Compose calls
// by their names: `a0.y0_2.a` the progress indicator, `d4.e0_2.b` the TV Text, `emptystate.EmptyState` the tree's
// EmptyState). No built screen draws them; the other cases are ActionLabel and DashboardEmptyLabel.

/**
 * A list's status item, by [variant]: 0 a loading row (the indicator in the accent, 28 dp above and 12 below), 24 the
 * selection hint, 26 a loading row of a smaller white indicator, 24 dp above and below.
 */
class ListStatusContent(@JvmField val variant: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            when (variant) {
                0 -> composer.invokeComposable(0) {
                    Box(Modifier.fillMaxWidth(1.0f).padding(top = 28.dp, bottom = 12.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = AppColors.Accent)
                    }
                }
                // Passes both a fixed colour and a theme style.
                24 -> composer.invokeComposable(0) {
                    Text(stringResource(2131755754), color = AppColors.Heading, style = MaterialTheme.typography.titleMedium)
                }
                else -> composer.invokeComposable(0) {
                    Box(Modifier.fillMaxWidth(1.0f).padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(Modifier.size(32.dp), color = Color.White)
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** A grid's status cell, by [variant]: 27 loading (a white indicator in a cell 320 dp high), else empty (28). */
class GridStatusContent(@JvmField val variant: Int) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            if (variant == 27) {
                composer.invokeComposable(0) {
                    Box(Modifier.fillMaxWidth(1.0f).height(320.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = Color.White)
                    }
                }
            } else {
                composer.invokeComposable(0) { EmptyState(stringResource(2131755775), stringResource(2131756996)) }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** The standby label (the renderer's last case): a literal, not loaded from resources, in amber. */
class StandbyLabel : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            composer.invokeComposable(0) {
                Text("Standby active", Modifier.padding(12.dp, 8.dp), color = Color(0xFFFFD166), style = MaterialTheme.typography.labelMedium)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** Case 21: an empty column content; only the skip bookkeeping. */
class EmptyColumnContent : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if (!((changed and 0x11) != 16 || !composer.skipping)) {
            composer.skipToGroupEnd()
        }
    }
}
