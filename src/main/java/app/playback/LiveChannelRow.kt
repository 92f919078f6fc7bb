package app.playback

import a11y.DescriptionSemantics
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.AppDimens
import app.brarevel.ui.theme.AppMotion
import browse2.ChannelCardLambda
import cards.ChannelRowBody
import haptics.Haptics
import images.ClickWithFeedback
import images.FocusTracker
import images.ScaleLayer

/** The live channel row, moved unchanged out of the merged MediaUiUtils bundle (its library cases stay there). */
object LiveChannelRow {
        @JvmStatic
        fun ChannelRow(
            channel: Channel,
            onClick: () -> Unit,
            groupName: String?,
            modifier: Modifier,
            onLongClick: (() -> Unit)?,
            isPlaying: Boolean,
            isHighlighted: Boolean,
            isFocused: Boolean,
            height: Float,
            composer0: Composer,
            changed: Int
        ) {
            val composer = composer0.startRestartGroup(1253629382)
            val dirty = changed or (if (composer.changedInstance(channel)) 4 else 2) or (if (composer.changedInstance(onClick)) 32 else 16) or
                    (if (composer.changed(groupName)) 256 else 128) or (if (composer.changed(modifier)) 2048 else 1024) or
                    (if (composer.changedInstance(onLongClick)) 16384 else 8192) or (if (composer.changed(isPlaying)) 131072 else 65536) or
                    (if (composer.changed(isHighlighted)) 1048576 else 524288) or
                    (if (composer.changed(isFocused)) 8388608 else 4194304) or
                    (if (composer.changed(height)) 67108864 else 33554432)
            if ((dirty and 0x2492493) != 38347922 || !composer.skipping) {
                // Focus state is created once and kept across recompositions in the composition
                // slot.
                var focusSlot = composer.rememberedValue()
                val empty = Composer.Empty
                if (focusSlot === empty) {
                    focusSlot = mutableStateOf(false)
                    composer.updateRememberedValue(focusSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val hasFocus = focusSlot as MutableState<Boolean>
                val feedback = Haptics.rememberFocusFeedback(composer)
                val requesterSlot = composer.rememberedValue()
                val focusRequester = (if (requesterSlot === empty) FocusRequester().also { composer.updateRememberedValue(it) } else requesterSlot) as FocusRequester
                val favoriteLabel = composer.invokeComposable(0) { stringResource(2131755010) }
                val catchupLabel = composer.invokeComposable(0) { stringResource(2131755008) }
                val playingLabel = composer.invokeComposable(0) { stringResource(2131755011) }
                // spoken description: number and name, current program, favorite and catch-up hints
                composer.startReplaceGroup(2147019282)
                val builder = StringBuilder()
                val number = channel.number
                var positiveNumber: Number? = number
                if (number <= 0) {
                    positiveNumber = null
                }
                val numberedName: String?
                if (positiveNumber == null) {
                    composer.startReplaceGroup(822846710)
                    composer.endReplaceGroup()
                    numberedName = null
                } else {
                    composer.startReplaceGroup(822846711)
                    numberedName = composer.invokeComposable(0) { stringResource(2131755009, positiveNumber.toInt(), channel.name) }
                    composer.endReplaceGroup()
                }
                builder.append(numberedName ?: channel.name)
                val currentProgram = channel.currentProgram
                var title = currentProgram?.title
                if (title == null || title.isBlank()) {
                    title = null
                }
                if (title == null) {
                    composer.startReplaceGroup(823042227)
                } else {
                    composer.startReplaceGroup(823042228)
                    builder.append(". ")
                    builder.append(composer.invokeComposable(0) { stringResource(2131755012, title) })
                }
                composer.endReplaceGroup()
                if (channel.isFavorite) {
                    builder.append(". ")
                    builder.append(favoriteLabel)
                }
                if (channel.catchUpSupported) {
                    builder.append(". ")
                    builder.append(catchupLabel)
                }
                val description = builder.toString()
                composer.endReplaceGroup()
                // A focused row scales to 1.06 and gets a 4-unit primary-colored border.
                val targetScale = if (isFocused) 1.06f else 1.0f
                val scale: State<Float> = composer.invokeComposable(0) { animateFloatAsState(targetScale, AppMotion.scaleSpec, label = "liveRowScale") }
                val focusModifier = modifier.focusRequester(focusRequester).fillMaxWidth(1.0f)
                val feedbackChanged = composer.changed(feedback)
                // The (dirty and 0x70) == 32 test means onClick changed, which rebuilds the click
                // handler.
                val onClickBits = dirty and 0x70
                // The focus modifier's own click helper (focusRequester, onLongClick, click) is a library case of the
                // merged bundle that no served class holds: the card below takes the click and the long press.
                val clickableModifier = focusModifier
                val scaleChanged = composer.changed(scale)
                var layerSlot = composer.rememberedValue()
                if (scaleChanged || layerSlot === empty) {
                    layerSlot = ScaleLayer(scale, 1)
                    composer.updateRememberedValue(layerSlot)
                }
                val scaledModifier = clickableModifier.graphicsLayer(layerSlot as ScaleLayer)
                val semanticsInvalid = composer.changed(description) or ((dirty and 0x70000) == 131072) or
                        composer.changed(playingLabel)
                var semanticsSlot = composer.rememberedValue()
                if (semanticsInvalid || semanticsSlot === empty) {
                    semanticsSlot = DescriptionSemantics(description, isPlaying, playingLabel, 1)
                    composer.updateRememberedValue(semanticsSlot)
                }
                val semanticsModifier = scaledModifier.semantics(true, semanticsSlot as DescriptionSemantics)
                val feedbackChangedAgain = composer.changed(feedback)
                var focusTrackerSlot = composer.rememberedValue()
                if (feedbackChangedAgain || focusTrackerSlot === empty) {
                    focusTrackerSlot = FocusTracker(feedback, hasFocus, 1)
                    composer.updateRememberedValue(focusTrackerSlot)
                }
                val cardModifier = semanticsModifier.onFocusChanged(focusTrackerSlot as FocusTracker)
                val cardScale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
                val cornerRadius = 16.dp
                val cornerShape = RoundedCornerShape(cornerRadius)
                val cardShape = ClickableSurfaceShape(cornerShape, cornerShape, cornerShape, cornerShape, cornerShape)
                val cardClickInvalid = feedbackChanged or (onClickBits == 32)
                var cardClickSlot = composer.rememberedValue()
                if (cardClickInvalid || cardClickSlot === empty) {
                    cardClickSlot = ClickWithFeedback(feedback, onClick, 3)
                    composer.updateRememberedValue(cardClickSlot)
                }
                val body = ChannelRowBody(channel, groupName, height, isPlaying, isHighlighted, isFocused)
                composer.invokeComposable(0) {
                    Surface(
                        onClick = cardClickSlot as ClickWithFeedback, modifier = cardModifier, onLongClick = onLongClick,
                        shape = cardShape,
                        colors = ClickableSurfaceDefaults.colors(containerColor = AppColors.Surface, focusedContainerColor = AppColors.Card),
                        scale = cardScale,
                        border = ClickableSurfaceDefaults.border(
                            focusedBorder = Border(
                                BorderStroke(
                                    if (isFocused) 4.dp else AppDimens.BorderWidth,
                                    if (isFocused) AppColors.Accent else AppColors.Outline
                                ),
                                RoundedCornerShape(cornerRadius)
                            )
                        ),
                    ) { body.Content() }
                }
            } else {
                composer.skipToGroupEnd()
            }
            @Suppress("UNCHECKED_CAST")
            composer.endRestartGroup()?.updateScope(
                ChannelCardLambda(channel, onClick, groupName, modifier, onLongClick, isPlaying, isHighlighted, isFocused, height, changed) as (Composer, Int) -> Unit
            )
        }
}
