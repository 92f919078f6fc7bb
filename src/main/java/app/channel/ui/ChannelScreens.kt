package app.channel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.IconButton
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.async.ParentalControlGroupUiState
import app.brarevel.async.ProviderCategoryViewModel
import app.brarevel.compose.invokeComposable
import app.chip.ContentSection
import category.CategoryComposables
import app.brarevel.ui.theme.AppColors as ColorTokens

/**
 * Composable bodies chosen by [variant]: 0 and 1 draw the gradient card with a title, an optional
 * subtitle, a scrollable body and a bottom row; any other value draws the search screen.
 */
class ChannelScreens : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the body drawn by invoke: 0 and 1 draw the card, any other value draws the search row.
     * The second constructor always stores 2.
     */
    @JvmField val variant: Int
    /**
     * For variants 0 and 1 this is the maximum height of the scrollable body. For the search row
     * it is the height given to the field.
     */
    @JvmField val height: Float
    /**
     * Holds the bottom-row content for variants 0 and 1 and the leading button action for the
     * search row, so invoke casts it differently per variant.
     */
    @JvmField val content: Function<*>
    /**
     * Holds a String title for the card variants and a focus handle for the search row. It is cast
     * on use, so a mismatched constructor fails only when e runs.
     */
    @JvmField val title: Any?
    @JvmField val subtitle: Any?
    @JvmField val slot: Any?

    constructor(
        height: Float,
        content: ComposableLambda,
        title: String,
        subtitle: String?,
        slot: ComposableLambda,
        variant: Int
    ) {
        // Every field is assigned even when it is null or unused by the chosen variant, because
        // all of them are vals.
        this.variant = variant
        this.height = height
        this.content = content
        this.title = title
        this.subtitle = subtitle
        this.slot = slot
    }

    /**
     * Returns Unit on every path. The hand-emitted nodes of the compiled bodies are drawn here through
     * invokeComposable, in the same order and with the same modifiers.
     */
    override fun invoke(scope: Any?, composerParam: Any?, changedParam: Any?): Any? {
        when (variant) {
            // Variant 1 draws the same card as variant 0; only its group keys differed.
            0, 1 -> {
                val composer = composerParam as Composer
                val changed = changedParam as Int
                // Bit 0 and the 0x11 mask of changed decide whether this group may be skipped.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    composer.invokeComposable(0) {
                        // The first gradient stop is the border colour at 0.18 alpha, so the card
                        // edge fades into the two solid stops that follow. The gradient background is
                        // applied first and the padding of 28 second, so the padding sits inside the
                        // painted area.
                        val colors = listOf(ColorTokens.Outline.copy(alpha = 0.18f), ColorTokens.Card, ColorTokens.Accent)
                        Column(Modifier.background(Brush.verticalGradient(colors)).padding(28.dp), verticalArrangement = Arrangement.spacedBy(18.dp)) {
                            // Header: title and optional subtitle
                            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                Text(title as String, color = ColorTokens.TextPrimary, style = MaterialTheme.typography.headlineMedium)
                                // A subtitle that is null or blank adds no text.
                                val subtitleText = subtitle as String?
                                if (subtitleText != null && !subtitleText.isBlank()) {
                                    Text(subtitleText, color = ColorTokens.TextSecondary, style = MaterialTheme.typography.bodyMedium)
                                }
                            }
                            // Scrollable body, at most [height] high
                            Box(Modifier.weight(1f, false).heightIn(max = height.dp).verticalScroll(rememberScrollState())) {
                                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                                    (slot as ComposableLambda).invoke(this, currentComposer, 6)
                                }
                            }
                            // Bottom row
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End)) {
                                (content as ComposableLambda).invoke(this, currentComposer, 6)
                            }
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerParam as Composer
                val changed = changedParam as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    composer.invokeComposable(0) {
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            IconButton(content as () -> Unit, Modifier.focusRequester(title as FocusRequester), content = CategoryComposables.iconContent)
                            val query = ((slot as State<*>).value as ParentalControlGroupUiState).searchQuery
                            val viewModel = subtitle as ProviderCategoryViewModel
                            // Binds onSearchQueryChange(String) on the current view model.
                            val onQueryChange = remember(viewModel) { viewModel::onSearchQueryChange }
                            val placeholder = stringResource(2131756525)
                            // The field is drawn after the button inside the same row, so it appears
                            // to the button's right.
                            ContentSection.SearchField(query, onQueryChange, placeholder, Modifier.width(height.dp))
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * This constructor is used for the search row: variant is fixed at 2 and the fields hold the
     * button action, focus handle, view model, field height and state holder.
     */
    constructor(
        content: () -> Unit,
        title: FocusRequester,
        subtitle: ProviderCategoryViewModel,
        height: Float,
        slot: State<*>
    ) {
        variant = 2
        this.content = content
        this.title = title
        this.subtitle = subtitle
        this.height = height
        this.slot = slot
    }
}
