package app.brarevel.playback2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Provider
import app.brarevel.fields.StateSetter
import app.brarevel.providers.ProviderToggle
import app.brarevel.settings.SettingsDialogs
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui4.ProviderRowContent as ProviderChipContent
import components.TvControls

/**
 * A new combined source's name and the playlists it is made of: the name field ([first] its state, [second] the name
 * suggested), then each playlist ([third]) as a surface that includes or leaves it out of the picks ([fourth], the
 * ids picked), or a hint while there is none. Case 13 of the R8-merged [LiveSourceComposables], moved out unchanged;
 * the Providers tab's combined sources draw it.
 */
@Suppress("UNCHECKED_CAST")
class CombinedSourceForm(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val branch: Int
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (branch) {
            13 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composer.invokeComposable(0) {
                    val nameState = first as MutableState<String>
                    val nameValue = nameState.value
                    val nameChanged = composer.changed(nameState)
                    var onNameChange = composer.rememberedValue()
                    if (nameChanged || onNameChange === Composer.Empty) {
                        onNameChange = StateSetter(nameState, 14)
                        composer.updateRememberedValue(onNameChange)
                    }
                    val suggestedName = second as String
                    SettingsDialogs.nameField(
                        nameValue, onNameChange as Function1<String, Unit>,
                        if (suggestedName.isBlank()) "Combined source name" else suggestedName, composer, 0
                    )
                    val providerList = third as List<Provider>
                    // With no providers the selector is replaced by a hint, so a combined source
                    // cannot be built from an empty set.
                    if (providerList.isEmpty()) {
                        composer.startReplaceableGroup(-490163060)
                        val style = MaterialTheme.typography.bodySmall
                        Text(
                            "No M3U playlists are available yet. Add at least one playlist first.", color = AppColors.TextTertiary,
                            style = style
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-489813504)
                        // The list is capped at 360dp and scrolls vertically beyond that.
                        Column(
                            modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp).verticalScroll(rememberScrollState(), true),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            composer.startReplaceableGroup(-1881999596)
                            for (provider in providerList) {
                                val selectedIds = fourth as MutableState<Set<*>>
                                val selected = selectedIds.value.contains(provider.id)
                                // The selected flag is a key, so the toggle captured with the old
                                // selected value is replaced after each toggle.
                                val keysChanged = composer.changed(selectedIds) or composer.changed(selected) or
                                    composer.changedInstance(provider)
                                var onToggle = composer.rememberedValue()
                                if (keysChanged || onToggle === Composer.Empty) {
                                    onToggle = ProviderToggle(selected, provider, selectedIds, 5)
                                    composer.updateRememberedValue(onToggle)
                                }
                                val rowModifier = Modifier.fillMaxWidth()
                                val shape = RoundedCornerShape(12.dp)
                                val shapes = ClickableSurfaceShape(shape, shape, shape, shape, shape)
                                val baseColor: Color
                                val alpha: Float
                                // Selected rows use a 16% accent tint; unselected rows use a 4%
                                // tint of the neutral colour, and both share a 24% accent colour.
                                if (selected) {
                                    baseColor = AppColors.Accent
                                    alpha = 0.16f
                                } else {
                                    baseColor = Color.White
                                    alpha = 0.04f
                                }
                                TvControls.TvClickableSurface(
                                    onToggle as Function0<Unit>, rowModifier, false, shapes,
                                    ClickableSurfaceDefaults.colors(
                                        baseColor.copy(alpha = alpha), focusedContainerColor = AppColors.Accent.copy(alpha = 0.24f)
                                    ),
                                    null, ClickableSurfaceDefaults.scale(focusedScale = 1.0f), null, null,
                                    rememberComposableLambda(429816707, true, ProviderChipContent(selected, provider, 0)),
                                    composer, 48, 932
                                )
                            }
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
        return Unit
    }
}
