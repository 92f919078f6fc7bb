/*
 * Draws a live channel as a focusable, clickable card and lays out what goes inside it. ChannelRow
 * remembers focus state, a focus requester, a scale layer, a semantics block and click and focus
 * handlers. It builds a spoken description from the channel's number, name, current programme and
 * flags, then hands the click, long press, shape and border to a Surface whose content is a
 * ChannelRowBody built from the same inputs. ChannelRowContent sizes the logo, paddings and text
 * by row height, shows the badges, the number and name, and the programme on air with a progress
 * bar. It reads the current time from LiveClock.ticks. Both functions open a restart group, match
 * every replace group on each path, and register a scope to run again.
 */
package app.playback

import a11y.DescriptionSemantics
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.chip.ContentSection as ImageComponents
import app.chip.LiveClock
import app.chip.channelBadges
import browse2.LabelBadge
import cards.ProgramProgress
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
            // This restart group is closed by endRestartGroup at the end of the function, on both
            // the run path and the skip path.
            val composer = composer0.startRestartGroup(1253629382)
            // Each of the nine arguments adds one bit from a pair. A changed value adds the higher
            // bit (channel 4, onClick 32, up to height 67108864), and an equal value adds the
            // lower one. Later code reads single fields of this value, such as (dirty and 0x70)
            // for onClick and (dirty and 0x70000) for isPlaying.
            val dirty = changed or (if (composer.changedInstance(channel)) 4 else 2) or (if (composer.changedInstance(onClick)) 32 else 16) or
                    (if (composer.changed(groupName)) 256 else 128) or (if (composer.changed(modifier)) 2048 else 1024) or
                    (if (composer.changedInstance(onLongClick)) 16384 else 8192) or (if (composer.changed(isPlaying)) 131072 else 65536) or
                    (if (composer.changed(isHighlighted)) 1048576 else 524288) or
                    (if (composer.changed(isFocused)) 8388608 else 4194304) or
                    (if (composer.changed(height)) 67108864 else 33554432)
            // The body is skipped only when the masked value equals 38347922, which needs bit 0
            // clear, and the composer also reports skipping.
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
                // feedback is checked with composer.changed further down. A new feedback object
                // rebuilds both the click handler and the focus tracker.
                val feedback = Haptics.rememberFocusFeedback(composer)
                val requesterSlot = composer.rememberedValue()
                // This uses the same remember pattern as the focus state. One FocusRequester is
                // made on first composition and reused afterwards, so the focusRequester modifier
                // keeps pointing at the same requester.
                val focusRequester = (if (requesterSlot === empty) FocusRequester().also { composer.updateRememberedValue(it) } else requesterSlot) as FocusRequester
                // The three labels are read before the description group opens. favoriteLabel and
                // catchupLabel feed the description, and playingLabel is passed to the semantics
                // block.
                val favoriteLabel = composer.invokeComposable(0) { stringResource(2131755010) }
                val catchupLabel = composer.invokeComposable(0) { stringResource(2131755008) }
                val playingLabel = composer.invokeComposable(0) { stringResource(2131755011) }
                // spoken description: number and name, current program, favorite and catch-up hints
                composer.startReplaceGroup(2147019282)
                val builder = StringBuilder()
                val number = channel.number
                var positiveNumber: Number? = number
                // A number of 0 or less leaves only the plain name. Number 7 gets the
                // numbered-name string built from 7 and the name, while 0 or -2 falls back to
                // channel.name alone.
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
                // A blank programme title counts as missing, so no ". " separator or programme
                // phrase is added.
                if (title == null || title.isBlank()) {
                    title = null
                }
                if (title == null) {
                    composer.startReplaceGroup(823042227)
                } else {
                    composer.startReplaceGroup(823042228)
                    // Parts are joined with ". " in a fixed order: name, programme, favourite,
                    // catch-up. A favourite channel with catch-up and no programme yields the
                    // name, then the favourite label, then the catch-up label.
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
                // The animation runs toward targetScale using AppMotion.scaleSpec. The ScaleLayer
                // below is given this State rather than a single value.
                val scale: State<Float> = composer.invokeComposable(0) { animateFloatAsState(targetScale, AppMotion.scaleSpec, label = "liveRowScale") }
                val focusModifier = modifier.focusRequester(focusRequester).fillMaxWidth(1.0f)
                // composer.changed keeps its own stored value for each call. feedback is therefore
                // compared twice, here for the click handler and again for the focus tracker.
                val feedbackChanged = composer.changed(feedback)
                // The (dirty and 0x70) == 32 test means onClick changed, which rebuilds the click
                // handler.
                val onClickBits = dirty and 0x70
                // The focus modifier's own click helper (focusRequester, onLongClick, click) is a library case of the
                // merged bundle that no served class holds: the card below takes the click and the long press.
                val clickableModifier = focusModifier
                // The layer is rebuilt only when composer.changed reports a different scale State
                // object.
                val scaleChanged = composer.changed(scale)
                var layerSlot = composer.rememberedValue()
                if (scaleChanged || layerSlot === empty) {
                    layerSlot = ScaleLayer(scale, 1)
                    composer.updateRememberedValue(layerSlot)
                }
                val scaledModifier = clickableModifier.graphicsLayer(layerSlot as ScaleLayer)
                // The semantics block is rebuilt when the description text changes, when
                // isPlaying's changed bit 131072 is set, or when the playing label changes.
                val semanticsInvalid = composer.changed(description) or ((dirty and 0x70000) == 131072) or
                        composer.changed(playingLabel)
                var semanticsSlot = composer.rememberedValue()
                if (semanticsInvalid || semanticsSlot === empty) {
                    semanticsSlot = DescriptionSemantics(description, isPlaying, playingLabel, 1)
                    composer.updateRememberedValue(semanticsSlot)
                }
                // Passing true merges the children's semantics into this node, so the card is
                // announced as one item.
                val semanticsModifier = scaledModifier.semantics(true, semanticsSlot as DescriptionSemantics)
                val feedbackChangedAgain = composer.changed(feedback)
                var focusTrackerSlot = composer.rememberedValue()
                if (feedbackChangedAgain || focusTrackerSlot === empty) {
                    // FocusTracker receives the remembered hasFocus state and the feedback. It is
                    // attached through onFocusChanged after the semantics.
                    focusTrackerSlot = FocusTracker(feedback, hasFocus, 1)
                    composer.updateRememberedValue(focusTrackerSlot)
                }
                val cardModifier = semanticsModifier.onFocusChanged(focusTrackerSlot as FocusTracker)
                // focusedScale 1.0f gives the Surface no focus scale of its own on top of the
                // animated graphicsLayer.
                val cardScale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
                val cornerRadius = 16.dp
                val cornerShape = RoundedCornerShape(cornerRadius)
                // The same rounded shape is passed for all five interaction states, so the outline
                // does not change shape on focus or press.
                val cardShape = ClickableSurfaceShape(cornerShape, cornerShape, cornerShape, cornerShape, cornerShape)
                // The click handler is rebuilt when feedback changes or when onClick's field
                // equals 32, its changed bit.
                val cardClickInvalid = feedbackChanged or (onClickBits == 32)
                var cardClickSlot = composer.rememberedValue()
                if (cardClickInvalid || cardClickSlot === empty) {
                    cardClickSlot = ClickWithFeedback(feedback, onClick, 3)
                    composer.updateRememberedValue(cardClickSlot)
                }
                // The body is built fresh on each run of this branch from the row's current
                // inputs.
                val body = ChannelRowBody(channel, groupName, height, isPlaying, isHighlighted, isFocused)
                composer.invokeComposable(0) {
                    // The border is passed only as focusedBorder. Its width and colour come from
                    // the isFocused argument rather than from the Surface's own focus state.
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
            // The restart scope gets a ChannelCardLambda holding all nine arguments and the
            // caller's original changed value.
            @Suppress("UNCHECKED_CAST")
            composer.endRestartGroup()?.updateScope(
                ChannelCardLambda(channel, onClick, groupName, modifier, onLongClick, isPlaying, isHighlighted, isFocused, height, changed) as (Composer, Int) -> Unit
            )
        }

        /**
         * The inside of the live channel row's card ([ChannelRow]'s body, cards/ChannelRowBody): the logo, the Live,
         * provider, favourite and catch-up badges, the number and name, and the programme on air with its progress
         * (or that there is none). Moved unchanged out of the merged MediaUiUtils bundle.
         */
        @JvmStatic
        fun ChannelRowContent(
            channel: Channel,
            groupName: String?,
            modifier: Modifier,
            height: Float,
            composer0: Composer,
            changed: Int
        ) {
            // This restart group is closed by endRestartGroup on both the run path and the skip
            // path.
            val composer = composer0.startRestartGroup(-435403201)
            // Only channel (4 or 2), groupName (32 or 16) and height (2048 or 1024) are compared
            // here. modifier adds no bit of its own.
            val dirty = changed or (if (composer.changedInstance(channel)) 4 else 2) or (if (composer.changed(groupName)) 32 else 16) or
                    (if (composer.changed(height)) 2048 else 1024)
            if ((dirty and 0x493) != 1170 || !composer.skipping) {
                // shorter rows shrink paddings, logo and text
                val compact = height.compareTo(60f) <= 0
                // A height of 60 or less is compact, and 56 or less is also extra compact. At
                // height 72 the logo is 52 with padding 8. At 58 the logo is 46 with padding 6,
                // and the paddings are 5 and 8. At 50 the logo is 42 with padding 5.
                val extraCompact = height.compareTo(56f) <= 0
                val verticalPadding = if (compact) 5f else 6f
                val horizontalPadding = if (compact) 8f else 10f
                val logoSize = if (extraCompact) 42f else if (compact) 46f else 52f
                val logoPadding: Float
                if (extraCompact) {
                    logoPadding = 5f
                } else if (compact) {
                    logoPadding = 6f
                } else {
                    logoPadding = 8f
                }
                val itemSpacing = if (compact) 8f else 10f
                val badgeSpacing = if (compact) 3f else 4f
                // Collecting ticks as State makes this function recompose on each new tick, so the
                // elapsed time below follows the clock.
                val nowState = composer.invokeComposable(0) { LiveClock.ticks.collectAsState() }
                // Only badges.showBadge is read, to decide the last badge.
                val badges = channelBadges(channel)
                // clip comes before background so the surface gets 18dp corners. The row's height
                // in dp is taken straight from the height argument.
                val rowModifier = modifier.clip(RoundedCornerShape(18.dp)).background(AppColors.Surface, RectangleShape).fillMaxWidth(1.0f)
                    .height(height.dp)
                composer.invokeComposable(0) {
                Box(rowModifier, contentAlignment = Alignment.TopStart) {
                val baseModifier = Modifier
                val fillSize = Modifier.fillMaxSize()
                val paddedRow = fillSize.padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp)
                val rowArrangement = Arrangement.spacedBy(itemSpacing.dp)
                val centerVertically = Alignment.CenterVertically
                Row(paddedRow, rowArrangement, centerVertically) {
                // The logo box is logoSize wide and the row's full inner height, clipped to 12dp
                // corners.
                val logoModifier = baseModifier.width(logoSize.dp).fillMaxHeight(1.0f).clip(RoundedCornerShape(12.dp))
                Box(logoModifier, contentAlignment = Alignment.TopStart) {
                val name = channel.name
                val logoUrl = channel.logoUrl
                val surfaceVariant = AppColors.Card
                val logoPaddingValues = PaddingValues(logoPadding.dp, logoPadding.dp, logoPadding.dp, logoPadding.dp)
                val typographyLocal = MaterialTheme.typography
                val logoTextStyle = typographyLocal.titleLarge
                val textSecondary = AppColors.TextSecondary
                ImageComponents.ChannelLogo(name, logoUrl, fillSize, backgroundColor = surfaceVariant, contentPadding = logoPaddingValues,
                    textStyle = logoTextStyle, textColor = textSecondary)
                }
                // A weight of 1 with fill set to true lets the text column take all the width left
                // beside the logo.
                val weightModifier = Modifier.weight(1.0f, true)
                val textSpacing = 2f
                Column(weightModifier, Arrangement.spacedBy(textSpacing.dp), Alignment.Start) {
                val surfaceVariant = AppColors.Card
                val typographyLocal = MaterialTheme.typography
                val textSecondary = AppColors.TextSecondary
                var paddedNumber: String? = null
                // Extra-compact rows drop the whole badge row. Both branches open a group that the
                // shared endReplaceGroup closes.
                if (!extraCompact) {
                    composer.startReplaceGroup(1001881694)
                    Row(baseModifier, Arrangement.spacedBy(badgeSpacing.dp), centerVertically) {
                    // The Live badge is always first. The group, favourite and showBadge badges
                    // follow only when their tests pass.
                    LabelBadge(stringResource(2131755088), backgroundColor = AppColors.Live)
                    val groupLabel: String?
                    if (groupName != null && !groupName.isBlank()) {
                        groupLabel = groupName
                    } else {
                        groupLabel = null
                    }
                    if (groupLabel == null) {
                        composer.startReplaceGroup(-1588233965)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1588233964)
                        LabelBadge(groupLabel, backgroundColor = surfaceVariant, contentColor = AppColors.TextPrimary)
                        composer.endReplaceGroup()
                    }
                    if (channel.isFavorite) {
                        composer.startReplaceGroup(-1587889678)
                        LabelBadge(stringResource(2131755078), backgroundColor = AppColors.Accent,
                            contentColor = Color.Black)
                    } else {
                        composer.startReplaceGroup(-1594534590)
                    }
                    composer.endReplaceGroup()
                    if (badges.showBadge) {
                        composer.startReplaceGroup(-1587669299)
                        LabelBadge(stringResource(2131755072), backgroundColor = AppColors.Accent)
                    } else {
                        composer.startReplaceGroup(-1594534590)
                    }
                    composer.endReplaceGroup()
                    }
                } else {
                    composer.startReplaceGroup(995945411)
                }
                composer.endReplaceGroup()
                val builder = StringBuilder()
                val number = channel.number
                var positiveNumber: Int? = number
                // Numbers of 0 or less are not shown. 0 is replaced by "--"; negative numbers get
                // no prefix at all.
                if (number <= 0) {
                    positiveNumber = null
                }
                if (positiveNumber != null) {
                    // padStart pads to two digits, so 7 gives "07  " before the name and 123 stays
                    // "123  ".
                    val numberText = positiveNumber.toString()
                    paddedNumber = numberText.padStart(2, '0')
                }
                if (paddedNumber != null) {
                    builder.append(paddedNumber)
                    builder.append("  ")
                } else if (channel.number == 0) {
                    builder.append("--  ")
                }
                val displayName = builder.append(channel.name).toString()
                val nameStyle: TextStyle
                // Extra-compact rows use bodyLarge for the name, and other rows use titleSmall.
                if (extraCompact) {
                    composer.startReplaceGroup(-244721784)
                    nameStyle = typographyLocal.bodyLarge
                } else {
                    composer.startReplaceGroup(-244720503)
                    nameStyle = typographyLocal.titleSmall
                }
                composer.endReplaceGroup()
                Text(displayName, color = AppColors.TextPrimary, overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = nameStyle)
                val currentProgram = channel.currentProgram
                if (currentProgram != null) {
                    composer.startReplaceGroup(1003889719)
                    val title = currentProgram.title
                    val programStyle: TextStyle
                    if (extraCompact) {
                        composer.startReplaceGroup(-244707638)
                        programStyle = typographyLocal.labelMedium
                    } else {
                        composer.startReplaceGroup(-244706296)
                        programStyle = typographyLocal.bodySmall
                    }
                    composer.endReplaceGroup()
                    Text(title, color = textSecondary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = programStyle)
                    // The duration is floored at 1ms so the progress ratio never divides by zero,
                    // and elapsed time is floored at 0 for programs that haven't started yet.
                    var totalMs = currentProgram.endTime - currentProgram.startTime
                    if (totalMs < 1L) {
                        totalMs = 1L
                    }
                    // A programme lasting 3600000 ms, read 900000 ms after its start, gives an
                    // elapsedMs of 900000 over a totalMs of 3600000. The clock value is cast to
                    // Number before toLong.
                    var elapsedMs = (nowState.value as Number).toLong() - currentProgram.startTime
                    if (elapsedMs < 0L) {
                        elapsedMs = 0L
                    }
                    // Only rows that are not extra compact get the bar. Its height reuses
                    // textSpacing, so it is 2dp.
                    if (!extraCompact) {
                        composer.startReplaceGroup(1004447502)
                        // ProgramProgress is rebuilt whenever elapsedMs or totalMs differs from
                        // the stored value.
                        val progressInvalid = composer.changed(elapsedMs) or composer.changed(totalMs)
                        var progressProvider = composer.rememberedValue()
                        if (progressInvalid || progressProvider === Composer.Empty) {
                            progressProvider = ProgramProgress(elapsedMs, totalMs)
                            composer.updateRememberedValue(progressProvider)
                        }
                        LinearProgressIndicator(
                            progressProvider as ProgramProgress,
                            baseModifier.fillMaxWidth(1.0f).height(textSpacing.dp).clip(RoundedCornerShape(999.dp)),
                            color = AppColors.Accent, trackColor = surfaceVariant
                        )
                    } else {
                        composer.startReplaceGroup(995945411)
                    }
                    composer.endReplaceGroup()
                    // This closes the programme group opened before the title; the call just above
                    // closes the progress-bar group.
                    composer.endReplaceGroup()
                } else {
                    // With no programme the row shows a fixed text in TextTertiary and no progress
                    // bar.
                    composer.startReplaceGroup(1004993443)
                    val noProgramText = stringResource(2131755620)
                    val noProgramStyle: TextStyle
                    if (extraCompact) {
                        composer.startReplaceGroup(-244670294)
                        noProgramStyle = typographyLocal.labelMedium
                    } else {
                        composer.startReplaceGroup(-244668952)
                        noProgramStyle = typographyLocal.bodySmall
                    }
                    composer.endReplaceGroup()
                    Text(noProgramText, color = AppColors.TextTertiary,
                        style = noProgramStyle)
                    composer.endReplaceGroup()
                }
                }
                }
                }
                }
            } else {
                composer.skipToGroupEnd()
            }
            // The restart passes changed or 1. Bit 0 is inside the 0x493 mask but absent from
            // 1170, so the skip test fails and the body runs.
            composer.endRestartGroup()?.updateScope { c, _ -> ChannelRowContent(channel, groupName, modifier, height, c, changed or 1) }
        }
}
