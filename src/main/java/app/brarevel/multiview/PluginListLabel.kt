package app.brarevel.multiview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors

/**
 * Rows and labels of the plugins screen: the first commit's PluginUiContent cases 4, 5, 8, 11, 13, 20, 21, 23 and 24 (the merged class;
 * the file stays out), moved, their hand-passed Composer calls pointed at the Compose API and its colours (in no file)
 * at the app's: 4 the screen's description (a lazy item, 8 dp in from the sides), 5 the loading row, 8 the footer (a divider between two 8 dp gaps, then the note), 11 the empty row (the
 * list's items, LazyItemScope), 13 the Open label of a plugin's button, 16 the installed plugins' heading and 17 the screen's title (ColumnScope), 20 and 21 the Refresh and Save of a plugin's
 * settings form (its lost configurationPanel's, the two labels beside each other), 23 and 24 the Install URL and Install
 * file labels of the installer row's two buttons, the URL's install and the APK picker (RowScope).
 */
class PluginListLabel(val kind: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            4 -> with(scope as LazyItemScope) {
                        if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                            composer.invokeComposable(0) {
                                val text = stringResource(2131755997)
                                val style = MaterialTheme.typography.bodySmall
                                val color = AppColors.TextSecondary
                                Text(text, Modifier.padding(horizontal = 8.dp), color, style = style)
                            }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
            5 -> with(scope as LazyItemScope) {
                        if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                            composer.invokeComposable(0) {
                                val text = stringResource(2131755925)
                                val style = MaterialTheme.typography.bodySmall
                                val color = AppColors.TextSecondary
                                Text(text, Modifier.padding(8.dp, 4.dp), color, style = style)
                            }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
            // Emits, in order, an 8-high spacer, a divider, another 8-high spacer, then a label in bold.
            8 -> with(scope as LazyItemScope) {
                        if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                            composer.invokeComposable(0) {
                                val modifier = Modifier
                                val gap = 8.dp
                                Spacer(modifier.height(gap))
                                HorizontalDivider(color = AppColors.Outline)
                                Spacer(modifier.height(gap))
                                val text = stringResource(2131755430)
                                val style = MaterialTheme.typography.labelMedium
                                Text(text, color = AppColors.TextPrimary, fontWeight = FontWeight.Bold, style = style)
                            }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
            11 -> with(scope as LazyItemScope) {
                        if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                            composer.invokeComposable(0) {
                                val text = stringResource(2131755615)
                                val style = MaterialTheme.typography.titleMedium
                                val color = AppColors.TextPrimary
                                Text(text, Modifier.padding(8.dp, 12.dp), color, style = style)
                            }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
            // Full-width bold labels in white, centred, 12 (16, the installed plugins' heading) or 10 (17, the
            // screen's title) from above and below (ColumnScope).
            16 -> with(scope as ColumnScope) {
                        if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                            composer.invokeComposable(0) {
                                Text(stringResource(2131756044), Modifier.padding(vertical = 12.dp).fillMaxWidth(), Color.White,
                                    fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                            }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
            17 -> with(scope as ColumnScope) {
                        if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                            composer.invokeComposable(0) {
                                val text = stringResource(2131755904)
                                val color = Color.White
                                val weight = FontWeight.Bold
                                Text(text, Modifier.padding(vertical = 10.dp).fillMaxWidth(), color, fontWeight = weight, textAlign = TextAlign.Center)
                            }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
            13 -> with(scope as RowScope) {
                        if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                            composer.invokeComposable(0) { Text(stringResource(2131756065)) }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
            20 -> with(scope as RowScope) {
                        if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                            composer.invokeComposable(0) { Text("Refresh") }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
            21 -> with(scope as RowScope) {
                        if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                            composer.invokeComposable(0) { Text("Save") }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
            23 -> with(scope as RowScope) {
                        if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                            composer.invokeComposable(0) { Text("Install URL") }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
            else -> with(scope as RowScope) {
                        if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                            composer.invokeComposable(0) { Text("Install file") }
                        } else {
                            composer.skipToGroupEnd()
                        }
                    }
        }
    }
}
