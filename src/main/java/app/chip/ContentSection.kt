/*
 * Builds the reusable Compose pieces for a remote-driven media UI: titled horizontal shelves and
 * chip rows, focusable cards for channels, movies, series and resume history, a live-source
 * dropdown, a search field, a host for the player's view, and a centred message header. Every card
 * goes through MediaCard, which owns focus tracking, the focus scale animation, click and focus
 * feedback, border and merged accessibility text, while each card type only builds its description
 * and body. SearchField keeps a local TextFieldValue in step with the caller's string and drives
 * activation through updateSearchState and scheduleReveal, sharing a coroutine scope and a
 * BringIntoViewRequester. ChannelLogo gets its Coil request from rememberImageRequest, which turns
 * crossfade off while the animator-scale setting reports animations disabled.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.chip

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ActiveLiveSourceOption
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import common.SectionTitle
import app.brarevel.recording.rememberIsTelevision
import feedback.rememberUiFeedback
import input.tvClickable
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import modifiers.focusSection
import motion.areAnimationsDisabled
import app.brarevel.playback.PlayerEngine
import app.brarevel.playback.ResizeMode as ScaleMode
import app.brarevel.domain.model.PlayerSurfaceMode as SurfaceMode
import app.brarevel.ui.theme.AppDimens as Dimens
import app.brarevel.ui.theme.LocalAppShapes
import app.brarevel.ui.theme.AppColors as Palette
import app.brarevel.ui.theme.AppColors

/**
 * A stateless holder: it declares no fields, so each composable keeps its own state through
 * remember, and the two plain functions near the end act only on the state objects passed in to
 * them.
 */
object ContentSection {

    /**
     * Draws a title and then a LazyRow of items, with an optional round arrow button under the
     * title when onSeeAll is given. The click lambda handed to itemContent calls onItemClick for
     * that item, or does nothing when onItemClick is null. When itemContent is null, each item
     * slot is left empty.
     */
    @Composable
    fun <T> ItemSection(
        title: String,
        items: List<T>,
        modifier: Modifier = Modifier,
        onSeeAll: (() -> Unit)? = null,
        onItemClick: ((T) -> Unit)?,
        key: ((T) -> Any)? = null,
        itemContent: (@Composable (item: T, onClick: () -> Unit) -> Unit)?
    ) {
        // Every item reports the same content type, so the LazyRow can reuse any item's
        // composition for any other item; the lambda is remembered so its identity stays stable
        // across recompositions.
        val itemContentType: (T) -> Any? = remember { { _: T -> "item" } }
        Column(modifier = modifier.fillMaxWidth().focusSection()) {
            // Both branches use the same title padding (20/14/20/6 dp), so the title lines up
            // whether or not the see-all button is present.
            if (onSeeAll != null) {
                // One requester is handed both to focusRequester and to tvClickable, so the two
                // modifiers refer to the same focus target.
                val seeAllFocusRequester = remember { FocusRequester() }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 14.dp, end = 20.dp, bottom = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    SectionTitle(title = title)
                    // Clicks reach onSeeAll through the Surface's own onClick and also through
                    // tvClickable. The 999 dp corner radius is larger than the button's height,
                    // which makes both ends fully round.
                    Surface(
                        onClick = onSeeAll,
                        modifier = Modifier
                            .focusRequester(seeAllFocusRequester)
                            .tvClickable(focusRequester = seeAllFocusRequester, onClick = onSeeAll),
                        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(999.dp)),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = AppColors.Surface,
                            contentColor = AppColors.TextPrimary,
                            focusedContainerColor = AppColors.SurfaceFocused,
                            focusedContentColor = AppColors.TextPrimary
                        ),
                        border = ClickableSurfaceDefaults.border(
                            focusedBorder = Border(
                                border = BorderStroke(2.dp, AppColors.Accent),
                                shape = RoundedCornerShape(999.dp)
                            )
                        )
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
                        )
                    }
                }
            } else {
                SectionTitle(
                    title = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 14.dp, end = 20.dp, bottom = 6.dp)
                )
            }
            // focusRestorer sends focus back to the child that last held it when focus re-enters
            // the row, instead of always to the first item.
            LazyRow(
                modifier = Modifier.focusRestorer(),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // key may be null, in which case LazyRow falls back to position-based keys and
                // item state follows the index rather than the item.
                items(items = items, key = key, contentType = itemContentType) { item ->
                    itemContent?.invoke(item) { onItemClick?.invoke(item) }
                }
            }
        }
    }

    /**
     * Builds a combined accessibility string from the channel data and hands the visuals to
     * ChannelCard's BoxScope body inside a fixed-size MediaCard. isNew and isLive only reach that
     * body.
     */
    @Composable
    fun ChannelCard(
        channel: Channel,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        onLongClick: (() -> Unit)? = null,
        isPlaceholder: Boolean = false,
        isNew: Boolean,
        isLive: Boolean
    ) {
        // Collecting LiveClock.ticks as state recomposes the card on each tick, so the badges and
        // body below are recomputed with the new clock value.
        val clock = LiveClock.ticks.collectAsState()
        val shape = LocalAppShapes.current.card
        // channelBadges receives the current tick value; only its showBadge flag is read here, to
        // decide whether the badge sentence goes into the description.
        val badge = channelBadges(channel, clock.value)
        val number = channel.number
        val currentProgram = channel.currentProgram
        val hasBadge = badge.showBadge
        // Parts are joined with ". ". A card for channel 5 with a non-blank current programme and
        // the favourite flag set gets the numbered name, the programme sentence and the favourite
        // sentence, in that order.
        val contentDescription = buildString {
            // The numbered form is used only for number > 0; channel 0 or a negative number falls
            // back to the bare name.
            val numberedName = if (number > 0) stringResource(2131755009, number, channel.name) else null
            append(numberedName ?: channel.name)
            // A placeholder card describes only its name; the programme, favourite and badge parts
            // are skipped and the state description below is set instead.
            if (!isPlaceholder) {
                val p = currentProgram?.title?.takeIf { it.isNotBlank() }
                if (p != null) {
                    append(". ")
                    append(stringResource(2131755012, p))
                }
                if (channel.isFavorite) {
                    append(". ")
                    append(stringResource(2131755010))
                }
                if (hasBadge) {
                    append(". ")
                    append(stringResource(2131755008))
                }
            }
        }
        val stateDescription = if (isPlaceholder) stringResource(2131755011) else null
        // Because compact and selected are both false, MediaCard's scale rests at 1.0 and animates
        // to 1.06 on focus, at a fixed 220×124 dp.
        MediaCard(
            onClick = onClick,
            modifier = modifier,
            onLongClick = onLongClick,
            width = 220.dp,
            height = 124.dp,
            compact = false,
            selected = false,
            contentDescription = contentDescription,
            stateDescription = stateDescription
        ) { focused ->
            // The card body is the first commit's ChannelCard: logo, name, programme and progress, badges.
            val body = ChannelCard(isPlaceholder, channel, shape, clock, isNew, isLive, hasBadge) as @Composable BoxScope.(Boolean) -> Unit
            // Clipping to the theme's card shape keeps the body inside the rounded corners of the
            // card.
            Box(modifier = Modifier.fillMaxSize().clip(shape)) { body(focused) }
        }
    }

    /**
     * Shows the first letters of the channel name until the logo image has loaded, then only the
     * image. If the image fails to load, it switches back to the letters.
     */
    @Composable
    fun ChannelLogo(
        channelName: String,
        url: String?,
        modifier: Modifier,
        shape: Shape = RoundedCornerShape(12.dp),
        backgroundColor: Color = Palette.Card,
        contentPadding: PaddingValues = PaddingValues(0.dp),
        textStyle: TextStyle = MaterialTheme.typography.titleMedium,
        textColor: Color = Palette.TextPrimary
    ) {
        // A null or blank url yields a null request, so the letters are shown and no image load is
        // started.
        val request = rememberImageRequest(if (url != null && !url.isBlank()) url else null)
        // Initials stay visible until the logo has loaded successfully.
        val showInitials = remember(request) { mutableStateOf(true) }
        Box(
            modifier = modifier
                .clip(shape)
                .background(backgroundColor, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // showInitials starts true, so on first composition the else branch always runs. That
            // branch starts the load under the letters, and onSuccess flips the flag, which moves
            // rendering into this image-only branch.
            if (!showInitials.value && request != null) {
                AsyncImage(
                    model = request,
                    contentDescription = channelName,
                    modifier = Modifier.fillMaxSize().padding(contentPadding),
                    onSuccess = { setBooleanState(showInitials, false) },
                    onError = { setBooleanState(showInitials, true) }
                )
            } else {
                // Splitting on runs of whitespace after trim, then dropping blank pieces, means
                // stray spaces never produce empty words.
                val words = channelName.trim().split("\\s+".toRegex()).filter { it.isNotBlank() }
                // Examples: "Sky Sports News" gives "SS", "cnn" gives "cn", "X" gives "X", and an
                // empty or all-space name gives "--".
                val initials = when {
                    words.size >= 2 -> "${words[0].first()}${words[1].first()}"
                    words.size == 1 -> words[0].take(2)
                    else -> "--"
                }
                // Uppercasing with Locale.ROOT makes the result the same whatever the device
                // language is, so "cn" always becomes "CN".
                Text(
                    text = initials.uppercase(Locale.ROOT),
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                    style = textStyle
                )
                // The image is drawn over the letters while it loads, and a new request resets
                // showInitials through remember(request), so a changed URL shows letters again
                // until that image succeeds.
                if (request != null) {
                    AsyncImage(
                        model = request,
                        contentDescription = channelName,
                        modifier = Modifier.fillMaxSize().padding(contentPadding),
                        onSuccess = { setBooleanState(showInitials, false) },
                        onError = { setBooleanState(showInitials, true) }
                    )
                }
            }
        }
    }

    /**
     * Renders an optional label and subtitle above a horizontal row of pill chips. Nothing at all
     * is emitted for an empty list. horizontalPadding only indents the two texts, while
     * contentPadding insets the chip row.
     */
    @Composable
    fun ChipSection(
        chips: ArrayList<ChipItem>,
        selectedKey: String?,
        modifier: Modifier,
        label: String? = null,
        subtitle: String? = null,
        horizontalPadding: Int = 24,
        contentPadding: PaddingValues,
        chipPadding: Int = 16,
        textStyle: TextStyle = MaterialTheme.typography.bodySmall,
        maxLines: Int = Int.MAX_VALUE,
        compact: Boolean = false
    ) {
        if (chips.isEmpty()) return
        // The same feedback instance serves every chip in this section.
        val feedback = rememberUiFeedback()
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp)
                .focusSection()
        ) {
            // label and subtitle appear only when non-null and non-blank, so a caller can pass ""
            // to suppress either one.
            if (!label.isNullOrBlank()) {
                Text(
                    text = label,
                    modifier = Modifier.padding(horizontal = horizontalPadding.dp),
                    color = AppColors.TextSecondary,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(horizontal = horizontalPadding.dp),
                    color = AppColors.TextSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            LazyRow(
                contentPadding = contentPadding,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // A chip counts as selected when its key equals selectedKey; a null selectedKey
                // therefore selects nothing unless a chip's key is also null.
                items(chips) { chip ->
                    val selected = chip.key == selectedKey
                    // The click feedback plays before the chip's own handler. A selected chip gets
                    // the accent colour as its resting container, and focus overrides both states
                    // with SurfaceFocused.
                    Surface(
                        onClick = {
                            feedback.playClick()
                            chip.onClick()
                        },
                        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(999.dp)),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = if (selected) AppColors.Accent else AppColors.Surface,
                            focusedContainerColor = AppColors.SurfaceFocused
                        )
                    ) {
                        // compact only reduces the vertical padding (4 dp instead of 8 dp);
                        // chipPadding sets the horizontal padding in dp.
                        Text(
                            text = chip.label,
                            modifier = Modifier.padding(
                                horizontal = chipPadding.dp,
                                vertical = if (compact) 4.dp else 8.dp
                            ),
                            style = textStyle,
                            maxLines = maxLines
                        )
                    }
                }
            }
        }
    }

    /**
     * A dashboard shelf's row (the first commit's home/DashboardShelfItem names it): [items] under [title], keyed by
     * [key], each drawn by [itemContent]; [onSeeAll] opens the whole list.
     */
    @Composable
    fun <T> show(
        title: String,
        items: List<T>,
        modifier: Modifier = Modifier,
        onSeeAll: (() -> Unit)? = null,
        key: ((T) -> Any)? = null,
        itemContent: @Composable (T) -> Unit,
    ) {
        // Passes a null onItemClick, so the click lambda given to the item content does nothing
        // and each item must handle its own clicks inside itemContent.
        ItemSection(title, items, modifier, onSeeAll, onItemClick = null, key = key) { item, _ -> itemContent(item) }
    }

    /**
     * Shows a row of resume cards for playback history under a centred title. It returns before
     * drawing anything when the list is empty, so no empty title is left behind.
     */
    @Composable
    fun ListSection(
        title: String? = null,
        items: List<PlaybackHistory>,
        onItemClick: (PlaybackHistory) -> Unit,
        modifier: Modifier = Modifier
    ) {
        if (items.isEmpty()) return
        Column(modifier = modifier.fillMaxWidth().focusSection()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 14.dp, end = 20.dp, bottom = 6.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When title is null, a string resource supplies the heading.
                Text(
                    text = title ?: stringResource(2131755193),
                    color = AppColors.Heading,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            LazyRow(
                modifier = Modifier.focusRestorer(),
                contentPadding = PaddingValues(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each card's click passes its own history entry back through onItemClick.
                items(items) { history ->
                    ResumeProgressCard(history = history, onClick = { onItemClick(history) })
                }
            }
        }
    }

    /**
     * Draws a 208×117 dp card whose only content is an accent bar along the bottom edge, sized to
     * the fraction already watched.
     */
    @Composable
    fun ResumeProgressCard(
        history: PlaybackHistory,
        onClick: () -> Unit
    ) {
        // Example: 30 000 ms resumed of 120 000 ms gives 0.25, so a quarter-width bar. A zero or
        // negative duration skips the division and gives 0. A position past the end is clamped to
        // 1, a full bar.
        val progress = if (history.totalDurationMs > 0L) {
            val raw = history.resumePositionMs.toFloat() / history.totalDurationMs
            raw.coerceIn(0f, 1f)
        } else 0f
        // No compact or selected flag is passed, so the card rests at scale 1.0 and grows to 1.06
        // when focused.
        MediaCard(
            onClick = onClick,
            width = 208.dp,
            height = 117.dp
        ) { _ ->
            Box(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth(progress)
                        .height(4.dp)
                        .background(AppColors.Accent)
                )
            }
        }
    }

    /**
     * Shared shell for every card in this file: it fixes the size, wires clicks and long clicks,
     * animates a focus scale, plays feedback, draws the focus border and merges the accessibility
     * text. content receives the current focus flag so bodies can restyle themselves.
     */
    @Composable
    fun MediaCard(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        onLongClick: (() -> Unit)? = null,
        width: Dp,
        height: Dp,
        compact: Boolean = false,
        selected: Boolean = false,
        contentDescription: String? = null,
        stateDescription: String? = null,
        content: @Composable (focused: Boolean) -> Unit
    ) {
        // This flag is kept separately from the Surface's own focus handling because it drives
        // three things: the scale target, the focus-sound edge check and the value passed to
        // content.
        val isFocused = remember { mutableStateOf(false) }
        val feedback = rememberUiFeedback()
        val focusRequester = remember { FocusRequester() }
        // Truth table: unfocused and unselected gives true (scale 1.0). Unfocused and selected
        // gives false (1.06). Focused and not compact gives false (1.06). Focused, compact and
        // unselected gives true (1.0). Focused, compact and selected gives false (1.06).
        val scaleTarget = if (isFocused.value) (compact && !selected) else !selected
        // A 160 ms tween eases between the two scales; the value is read inside graphicsLayer
        // below, so a change only redraws the layer.
        val scale by animateFloatAsState(
            targetValue = if (scaleTarget) 1.0f else 1.06f,
            animationSpec = tween(durationMillis = 160),
            label = "cardScale"
        )
        val cardDescription = contentDescription
        val cardState = stateDescription
        val cardShape = RoundedCornerShape(12.dp)
        // The Surface's built-in focused and pressed scales are pinned to 1.0 so they don't stack
        // with the graphicsLayer scale. The unfocused border is 0 dp and transparent, so the
        // outline appears only on focus: 4 dp in the selected colour when selected, otherwise
        // Dimens.BorderWidth in the accent colour.
        Surface(
            onClick = {
                feedback.playClick()
                onClick()
            },
            modifier = modifier
                .focusRequester(focusRequester)
                .width(width)
                .height(height)
                .tvClickable(
                    focusRequester = focusRequester,
                    onLongClick = onLongClick,
                    onClick = {
                        feedback.playClick()
                        onClick()
                    }
                )
                .graphicsLayer {
                    // Both axes use the same animated value so the card grows uniformly around its
                    // centre.
                    scaleX = scale
                    scaleY = scale
                }
                .semantics(mergeDescendants = true) {
                    // Properties are set only when provided, so a null description leaves the
                    // merged text of the children in place.
                    if (cardDescription != null) this.contentDescription = cardDescription
                    if (cardState != null) this.stateDescription = cardState
                }
                .onFocusChanged { state ->
                    if (state.isFocused && !isFocused.value) feedback.playFocus()
                    // This is written after the check above so that the old value marks a fresh
                    // gain of focus; focus feedback plays only on that change from unfocused to
                    // focused.
                    isFocused.value = state.isFocused
                },
            onLongClick = onLongClick,
            shape = ClickableSurfaceDefaults.shape(shape = cardShape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = AppColors.Card,
                focusedContainerColor = AppColors.SurfaceFocused
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f, pressedScale = 1.0f),
            border = ClickableSurfaceDefaults.border(
                border = Border(border = BorderStroke(0.dp, Color.Transparent), shape = cardShape),
                focusedBorder = Border(
                    border = BorderStroke(
                        if (selected) 4.dp else Dimens.BorderWidth,
                        if (selected) AppColors.Selected else AppColors.Accent
                    ),
                    shape = cardShape
                )
            )
        ) {
            // The lambda is called with the flag maintained above, so a body sees the same focus
            // state that drives the scale.
            content(isFocused.value)
        }
    }

    /**
     * Draws text with a layout direction chosen from the characters it contains, while the
     * alignment comes from the caller's isRtl flag, not from that scan.
     */
    @Composable
    fun BidiAwareText(
        text: String,
        isRtl: Boolean,
        modifier: Modifier,
        style: TextStyle,
        color: Color
    ) {
        // Read outside remember and used as a key, so a change of the ambient direction recomputes
        // the choice.
        val currentDirection = LocalLayoutDirection.current
        // Mixed-direction text is laid out left to right, purely right-to-left text right to left.
        val layoutDirection = remember(text, currentDirection) {
            // Scans every character once and records whether any strong left-to-right or
            // right-to-left letter appears.
            var hasLtr = false
            var hasRtl = false
            for (ch in text) {
                // Digits, spaces and punctuation have other directionality classes and set neither
                // flag, so "2024" alone falls through to the current direction.
                val d = Character.getDirectionality(ch)
                if (d == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                    hasLtr = true
                }
                if (d == Character.DIRECTIONALITY_RIGHT_TO_LEFT || d == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    hasRtl = true
                }
            }
            when {
                // Examples: a Latin title mixed with Arabic words is laid out Ltr; Hebrew-only
                // text is laid out Rtl; Latin-only text keeps the surrounding direction.
                hasLtr && hasRtl -> LayoutDirection.Ltr
                hasRtl -> LayoutDirection.Rtl
                else -> currentDirection
            }
        }
        // The override applies only to this Text, so siblings keep the screen's direction.
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
            // isRtl chooses End or Start alignment, which is resolved against the direction
            // provided above.
            Text(
                text = text,
                modifier = modifier,
                color = color,
                textAlign = if (isRtl) TextAlign.End else TextAlign.Start,
                style = style
            )
        }
    }

    /**
     * One row in the live-source dropdown: a full-width flat surface whose text brightens when the
     * row is selected or focused.
     */
    @Composable
    fun LiveSourceOptionCard(
        option: ActiveLiveSourceOption,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        // Kept in sync through onFocusChanged so the text colour can respond to focus, which the
        // Surface colour settings alone do not cover.
        val isFocused = remember { mutableStateOf(false) }
        val focusRequester = remember { FocusRequester() }
        Surface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .tvClickable(focusRequester = focusRequester, onClick = onClick)
                .onFocusChanged { setBooleanState(isFocused, it.isFocused) },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(4.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (selected) AppColors.TextPrimary.copy(alpha = 0.2f) else Color.Transparent,
                focusedContainerColor = AppColors.TextPrimary.copy(alpha = 0.3f)
            )
        ) {
            // Selected rows also get a 20 % white-alpha container, and focus raises it to 30 %.
            Text(
                text = option.title,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                color = if (selected || isFocused.value) AppColors.TextPrimary else AppColors.TextSecondary,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    /**
     * A dropdown button showing the current live source, with a panel of options under it while
     * open. Opening and closing toggle menuOpen; the back key and a choice both close it.
     */
    @Composable
    fun LiveSourceSelector(
        source: ActiveLiveSource?,
        options: List<ActiveLiveSourceOption>,
        onSourceSelected: (ActiveLiveSource) -> Unit,
        expanded: Boolean,
        modifier: Modifier = Modifier
    ) {
        // The open state is local, so each selector instance opens and closes on its own and
        // resets when it leaves composition.
        val menuOpen = remember { mutableStateOf(false) }
        val isFocused = remember { mutableStateOf(false) }
        val focusRequester = remember { FocusRequester() }
        // Sizes follow the screen width in dp, with 700 dp as the break point between the small
        // and large layouts.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        // Button minimum widths: expanded 132 dp under 700 dp and 156 dp from 700 dp up; not
        // expanded 180 dp and 220 dp. For example, an 800 dp screen that is not expanded gets 220
        // dp.
        val buttonWidth = if (expanded) {
            if (screenWidth < 700.dp) 132.dp else 156.dp
        } else if (screenWidth >= 700.dp) {
            220.dp
        } else {
            180.dp
        }
        // Panel widths: expanded 200 dp or 240 dp; not expanded 220 dp or 300 dp. A 600 dp
        // expanded screen therefore pairs a 132 dp button with a 200 dp panel.
        val panelWidth = if (expanded) {
            if (screenWidth < 700.dp) 200.dp else 240.dp
        } else if (screenWidth < 700.dp) {
            220.dp
        } else {
            300.dp
        }
        // When no option's source equals source, selectedOption stays null and the label falls
        // back to the default string below.
        val selectedOption = options.firstOrNull { it.source == source }
        // Only registered while the menu is open, so back closes the panel first and otherwise
        // falls through to other handlers.
        BackHandler(enabled = menuOpen.value) { menuOpen.value = false }
        Box(modifier = modifier) {
            // Clicks toggle the menu through both the Surface onClick and tvClickable. The
            // unfocused container and the focused one differ, and the border thickens to a 2 dp
            // accent line on focus.
            Surface(
                onClick = { menuOpen.value = !menuOpen.value },
                modifier = Modifier
                    .widthIn(min = buttonWidth)
                    .focusRequester(focusRequester)
                    .tvClickable(focusRequester = focusRequester) { menuOpen.value = !menuOpen.value }
                    .onFocusChanged { setBooleanState(isFocused, it.isFocused) },
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = if (isFocused.value) {
                        AppColors.TextPrimary.copy(alpha = 0.12f)
                    } else {
                        AppColors.Surface.copy(alpha = 0.96f)
                    },
                    focusedContainerColor = AppColors.TextPrimary.copy(alpha = 0.18f)
                ),
                border = ClickableSurfaceDefaults.border(
                    border = Border(
                        border = BorderStroke(1.dp, AppColors.TextPrimary.copy(alpha = 0.14f)),
                        shape = RoundedCornerShape(12.dp)
                    ),
                    focusedBorder = Border(
                        border = BorderStroke(2.dp, AppColors.Accent),
                        shape = RoundedCornerShape(12.dp)
                    )
                )
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = if (expanded) 6.dp else 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is the matching option's title, else the default "Source".
                    Text(
                        text = selectedOption?.title ?: stringResource(app.brarevel.R.string.live_source_default_title),
                        modifier = Modifier.weight(1f),
                        color = if (isFocused.value) AppColors.TextPrimary else AppColors.TextSecondary,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1
                    )
                    // The arrow points up while open and down while closed, mirroring menuOpen.
                    Icon(
                        imageVector = if (menuOpen.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = null
                    )
                }
            }
            // With no options the panel is never drawn, even while menuOpen is true, although the
            // arrow still flips.
            if (menuOpen.value && options.isNotEmpty()) {
                // The panel sits in the same Box as the button and is pushed down by the top
                // padding (38 dp expanded, 46 dp otherwise), so it is drawn below the button and
                // over content under the Box.
                Surface(
                    modifier = Modifier
                        .padding(top = if (expanded) 38.dp else 46.dp)
                        .width(panelWidth),
                    shape = RoundedCornerShape(12.dp),
                    colors = SurfaceDefaults.colors(containerColor = AppColors.Surface)
                ) {
                    Column(modifier = Modifier.padding(6.dp)) {
                        // Choosing a row reports its source first and then closes the menu; the
                        // row whose source equals source is shown as selected.
                        options.forEach { option ->
                            LiveSourceOptionCard(
                                option = option,
                                selected = option.source == source,
                                onClick = {
                                    onSourceSelected(option.source)
                                    menuOpen.value = false
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A poster card for a movie at a default size of 136×204 dp. The compact flag trims the
     * accessibility text and adds a state description, while the focused parameter becomes
     * MediaCard's compact flag, which controls the focus scale.
     */
    @Composable
    fun MovieCard(
        movie: Movie,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        onLongClick: (() -> Unit)? = null,
        compact: Boolean = false,
        focused: Boolean = false,
        selected: Boolean = false,
        width: Float = 136f,
        height: Float = 204f
    ) {
        val year = movie.year
        // Example: name "Heat" with year "1995" gives "Heat. 1995"; a null or blank year adds
        // nothing.
        val contentDescription = buildString {
            append(movie.name)
            val y = year?.takeIf { it.isNotBlank() }
            if (y != null) {
                append(". ")
                append(y)
            }
            // The favourite sentence is left out on compact cards even for favourite movies.
            if (movie.isFavorite && !compact) {
                append(". ")
                append(stringResource(2131755010))
            }
        }
        val stateDescription = if (compact) stringResource(2131755011) else null
        // Passing focused = true as compact keeps an unselected card at 1.0 when it is focused;
        // the default false lets it grow to 1.06. Inside the trailing lambda, the name focused
        // refers to the lambda parameter, not to this function's parameter.
        MediaCard(
            onClick = onClick,
            modifier = modifier,
            onLongClick = onLongClick,
            width = width.dp,
            height = height.dp,
            compact = focused,
            selected = selected,
            contentDescription = contentDescription,
            stateDescription = stateDescription
        ) { focused ->
            // The card body is the first commit's MediaCard (kind 1): poster, rating chip and favourite star.
            val body = MediaCard(compact, movie, 1) as @Composable BoxScope.(Boolean) -> Unit
            Box(modifier = Modifier.fillMaxSize()) { body(focused) }
        }
    }

    /**
     * Hosts the engine's platform View inside Compose. The engine creates the view, is told of
     * every playerState change, and releases the view when Compose drops it.
     */
    @Composable
    fun PlayerControls(
        playerEngine: PlayerEngine,
        playerState: SurfaceMode,
        modifier: Modifier,
        scaleMode: ScaleMode?,
        onEvent: ((View) -> Unit)? = null
    ) {
        // Wrapping in key drops and recreates the AndroidView when the engine or scale mode
        // changes, because factory only runs for a new view; a playerState change alone goes
        // through update on the existing view.
        key(playerEngine, scaleMode) {
            // The created view is also handed to onEvent, when given, right after creation, so
            // callers can keep a reference to it.
            val factory = remember(playerEngine, playerState, scaleMode, onEvent) {
                { context: Context ->
                    playerEngine.createView(context, playerState, scaleMode).also { view -> onEvent?.invoke(view) }
                }
            }
            // Release goes back to the engine that created the view, keyed on that engine.
            val onRelease = remember(playerEngine) {
                { view: View -> playerEngine.releaseView(view) }
            }
            // update runs on recomposition with the latest playerState, which is how state changes
            // reach the view that already exists.
            val update = remember(playerEngine, playerState) {
                { view: View -> playerEngine.updateView(view, playerState) }
            }
            AndroidView(
                factory = factory,
                modifier = modifier,
                onRelease = onRelease,
                update = update
            )
        }
    }

    /**
     * A slide-up bar showing categoryName, an optional second line from initial, and cancel and
     * save buttons. selected controls its visibility.
     */
    @Composable
    fun CategoryEditDialog(
        categoryName: String,
        onSave: () -> Unit,
        onCancel: () -> Unit,
        selected: Boolean = true,
        initial: String?,
        modifier: Modifier = Modifier
    ) {
        // Both offsets equal the full height, so the bar enters from just below its final position
        // and leaves the same way.
        val initialOffset = remember { { fullHeight: Int -> fullHeight } }
        val targetOffset = remember { { fullHeight: Int -> fullHeight } }
        AnimatedVisibility(
            visible = selected,
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            enter = slideInVertically(initialOffsetY = initialOffset),
            exit = slideOutVertically(targetOffsetY = targetOffset)
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = SurfaceDefaults.colors(containerColor = AppColors.Surface)
            ) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = categoryName,
                            color = AppColors.TextPrimary,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // The second line appears only when initial is non-null and non-blank.
                        if (!initial.isNullOrBlank()) {
                            Text(
                                text = initial,
                                color = AppColors.TextSecondary,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                    // The buttons show icons only and pass the callbacks through unchanged; no
                    // text is read back from this bar.
                    Button(onClick = onCancel) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                    Button(onClick = onSave) {
                        Icon(imageVector = Icons.Default.Check, contentDescription = null)
                    }
                }
            }
        }
    }

    /**
     * A one-line search box. On touch devices tapping it starts editing at once. On TV, focus
     * first lands on the outer box, and a click activates the inner text field, moves focus into
     * it and opens the keyboard. Leaving the text field or pressing back deactivates it again.
     */
    @Composable
    fun SearchField(
        value: String,
        onValueChange: (String) -> Unit,
        placeholder: String,
        modifier: Modifier = Modifier,
        focusRequester: FocusRequester = remember { FocusRequester() },
        imeAction: ImeAction = ImeAction.Search,
        onClear: () -> Unit = {},
        enabled: Boolean = true
    ) {
        // isTv is also the key for textInputActive, so the activation flag is recreated if the
        // device kind changes.
        val isTv = rememberIsTelevision()
        val isFocused = remember { mutableStateOf(false) }
        val isTextFocused = remember { mutableStateOf(false) }
        // On TV the text input only becomes editable after the field was activated.
        val textInputActive = remember(isTv) { mutableStateOf(!isTv) }
        // Set on TV clicks and consumed by the effect below; this defers focusing the text field
        // until recomposition has applied the new canFocus rule.
        val keyboardPending = remember { mutableStateOf(false) }
        // A local copy keeps cursor and selection, which the caller's plain String lacks. It
        // starts with the cursor after the last character.
        val textFieldValue = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        val textFocusRequester = remember { FocusRequester() }
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val scope = rememberCoroutineScope()
        // Either the outer box or the inner text field holding focus counts as active, so the
        // highlight stays on while typing.
        val active = enabled && (isFocused.value || isTextFocused.value)

        // Keeps the local copy in step with the caller. Typing sends the same text back, so
        // nothing is reset; an outside change, say from "abc" to "", replaces the text and puts
        // the cursor at the end.
        LaunchedEffect(value) {
            if (textFieldValue.value.text != value) {
                textFieldValue.value = TextFieldValue(value, TextRange(value.length))
            }
        }
        // Runs when activation or the pending flag changes. After the text field becomes
        // focusable, it takes focus, shows the keyboard, clears the flag and scrolls the box into
        // view 180 ms later.
        LaunchedEffect(textInputActive.value, keyboardPending.value) {
            if (isTv && textInputActive.value && keyboardPending.value) {
                textFocusRequester.requestFocus()
                keyboardController?.show()
                keyboardPending.value = false
                scheduleReveal(scope, bringIntoViewRequester, delayMillis = 180L)
            }
        }

        // Active fields get a 2 dp accent border and the focused surface colour; inactive ones get
        // a 1 dp half-alpha border.
        val borderColor = if (active) AppColors.Accent else AppColors.TextSecondary.copy(alpha = 0.5f)
        val backgroundColor = if (active) AppColors.SurfaceFocused else AppColors.Surface
        val borderWidth = if (active) 2.dp else 1.dp
        val fieldShape = RoundedCornerShape(8.dp)

        // The outer box is itself focusable, keyed to focusRequester, and is the target that
        // bringIntoView scrolls into view. focusProperties blocks focus while disabled.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(40.dp)
                .focusRequester(focusRequester)
                .bringIntoViewRequester(bringIntoViewRequester)
                .background(backgroundColor, fieldShape)
                .border(borderWidth, borderColor, fieldShape)
                .semantics(mergeDescendants = true) {
                    // The merged description reads the current value, or the placeholder when the
                    // value is empty.
                    contentDescription = value.ifEmpty { placeholder }
                }
                .onFocusChanged { setBooleanState(isFocused, enabled && it.isFocused) }
                .focusProperties { canFocus = enabled }
                .tvClickable(enabled = enabled, focusRequester = focusRequester) {
                    // D-pad activation and pointer clicks both run the same activation path.
                    updateSearchState(
                        enabled, isTv, textFocusRequester, keyboardController,
                        textInputActive, scope, bringIntoViewRequester, keyboardPending
                    )
                }
                .clickable(enabled = enabled) {
                    updateSearchState(
                        enabled, isTv, textFocusRequester, keyboardController,
                        textInputActive, scope, bringIntoViewRequester, keyboardPending
                    )
                }
                .focusable(enabled = enabled)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.weight(1f)) {
                    // The placeholder is hidden as soon as the field is active, even before
                    // anything is typed.
                    if (value.isEmpty() && !active) {
                        Text(
                            text = placeholder,
                            color = AppColors.TextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // The caller is notified only when the text changes, so moving the cursor or
                    // changing the selection updates the local value alone. On TV the field stays
                    // read-only and unfocusable until activated.
                    BasicTextField(
                        value = textFieldValue.value,
                        onValueChange = { newValue ->
                            textFieldValue.value = newValue
                            if (newValue.text != value) onValueChange(newValue.text)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(textFocusRequester)
                            .focusProperties { canFocus = enabled && (!isTv || textInputActive.value) }
                            .onFocusChanged { state ->
                                setBooleanState(isTextFocused, enabled && state.isFocused)
                                // Gaining focus scrolls the box into view at once. Losing it on TV
                                // deactivates input and hides the keyboard, so the next entry
                                // needs another click.
                                if (state.isFocused) {
                                    scheduleReveal(scope, bringIntoViewRequester, delayMillis = 0L)
                                } else if (isTv) {
                                    textInputActive.value = false
                                    keyboardController?.hide()
                                }
                            }
                            .onPreviewKeyEvent { event ->
                                if (isTv && textInputActive.value && event.key == Key.Back &&
                                    event.type == KeyEventType.KeyUp
                                ) {
                                    // Back is intercepted only on key-up while input is active on
                                    // TV, and consumed, so the first back press just deactivates
                                    // the field; later presses fall through.
                                    textInputActive.value = false
                                    true
                                } else {
                                    false
                                }
                            },
                        enabled = enabled,
                        readOnly = isTv && !textInputActive.value,
                        textStyle = MaterialTheme.typography.bodySmall.copy(color = AppColors.TextPrimary),
                        keyboardOptions = KeyboardOptions(imeAction = imeAction),
                        keyboardActions = KeyboardActions(onSearch = {
                            onClear()
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            focusRequester.requestFocus()
                            textInputActive.value = false
                        }),
                        singleLine = true,
                        cursorBrush = SolidColor(AppColors.TextPrimary)
                    )
                }
                // The icon is a search glass while the value is blank (bright only when active)
                // and a bright clear icon once there is text.
                val iconTint = if (value.isBlank()) {
                    if (active) AppColors.TextPrimary else AppColors.TextSecondary
                } else {
                    AppColors.TextPrimary
                }
                Icon(
                    imageVector = if (value.isBlank()) Icons.Default.Search else Icons.Default.Clear,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .clickable(enabled = enabled && value.isNotBlank()) {
                            // Clearing tells the caller first, then resets the local copy. It then
                            // runs activation again so typing can continue right away.
                            onValueChange("")
                            textFieldValue.value = TextFieldValue("")
                            updateSearchState(
                                enabled, isTv, textFocusRequester, keyboardController,
                                textInputActive, scope, bringIntoViewRequester, keyboardPending
                            )
                        },
                    tint = iconTint
                )
            }
        }
    }

    /**
     * Starts editing for SearchField's callers. visible is the activation flag that makes the text
     * field editable, reveal is the pending-keyboard flag, and focus is the requester used to
     * scroll the field into view. Nothing happens while disabled.
     */
    fun updateSearchState(
        enabled: Boolean,
        isTv: Boolean,
        focusRequester: FocusRequester,
        keyboardController: SoftwareKeyboardController?,
        visible: MutableState<Boolean>,
        scope: CoroutineScope,
        focus: BringIntoViewRequester,
        reveal: MutableState<Boolean>
    ) {
        if (!enabled) {
            return
        }
        // On touch devices, focus and the keyboard are requested directly. The scroll runs twice,
        // immediately and again 180 ms later.
        if (!isTv) {
            visible.value = true
            focusRequester.requestFocus()
            keyboardController?.show()
            scheduleReveal(scope, focus, delayMillis = 0L)
            scheduleReveal(scope, focus, delayMillis = 180L)
        } else {
            // On TV only the flags are set, and focus and keyboard wait for SearchField's effect
            // that watches them. A single immediate scroll is scheduled here.
            visible.value = true
            reveal.value = true
            scheduleReveal(scope, focus, delayMillis = 0L)
        }
    }

    /**
     * Starts a coroutine in scope that waits delayMillis and then asks the requester to bring its
     * element into view. With a composition-bound scope, as SearchField uses, a pending scroll is
     * cancelled when that composable leaves composition.
     */
    fun scheduleReveal(
        scope: CoroutineScope,
        focus: BringIntoViewRequester,
        delayMillis: Long
    ) {
        scope.launch {
            delay(delayMillis)
            focus.bringIntoView()
        }
    }

    /**
     * Adapts ChipOption values into ChipItem values and renders them with ChipSection, using title
     * as the label. Picking a chip reports its key through onChipSelected.
     */
    @Composable
    fun ChipGroup(
        title: String,
        chips: List<ChipOption>,
        selectedKey: String?,
        onChipSelected: (String) -> Unit,
        modifier: Modifier = Modifier,
        subtitle: String? = null,
        contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp)
    ) {
        // Each option's click lambda is remembered with onChipSelected and the option as keys, so
        // the same instance is reused across recompositions while both stay unchanged.
        val items = chips.mapTo(ArrayList<ChipItem>(chips.size)) { option ->
            val onClick = remember(onChipSelected, option) { { onChipSelected(option.key) } }
            ChipItem(option.key, option.label, option.supportingText, onClick)
        }
        // Defaults for text style, padding and max lines come from ChipSection; an empty chip list
        // draws nothing.
        ChipSection(
            chips = items,
            selectedKey = selectedKey,
            modifier = modifier,
            label = title,
            subtitle = subtitle,
            contentPadding = contentPadding
        )
    }

    /**
     * Same shape as MovieCard but for a series: subtitle or genre goes into the spoken
     * description, and the focused parameter becomes MediaCard's compact flag.
     */
    @Composable
    fun SeriesCard(
        series: Series,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        onLongClick: (() -> Unit)? = null,
        compact: Boolean = false,
        subtitle: String? = null,
        focused: Boolean = false,
        selected: Boolean = false,
        width: Float = 136f,
        height: Float = 204f
    ) {
        // The description is built from the name, then either the subtitle or the genre, then the
        // favourite sentence.
        val contentDescription = buildString {
            append(series.name)
            // A non-blank subtitle takes the place of the genre. For example, subtitle "Season 2"
            // gives "Name. Season 2" even when a genre is present.
            val s = subtitle?.takeIf { it.isNotBlank() }
            if (s != null) {
                append(". ")
                append(s)
            } else {
                val genre = series.genre?.takeIf { it.isNotBlank() }
                if (genre != null) {
                    append(". ")
                    append(genre)
                }
            }
            // As in MovieCard, compact cards leave out the favourite sentence and carry the state
            // description set below.
            if (series.isFavorite && !compact) {
                append(". ")
                append(stringResource(2131755010))
            }
        }
        val stateDescription = if (compact) stringResource(2131755011) else null
        MediaCard(
            onClick = onClick,
            modifier = modifier,
            onLongClick = onLongClick,
            width = width.dp,
            height = height.dp,
            compact = focused,
            selected = selected,
            contentDescription = contentDescription,
            stateDescription = stateDescription
        ) { focused ->
            // The card body is the first commit's MediaCard (kind 0): poster, rating chip and favourite star.
            val body = MediaCard(compact, series, 0) as @Composable BoxScope.(Boolean) -> Unit
            Box(modifier = Modifier.fillMaxSize()) { body(focused) }
        }
    }

    /**
     * Fills the space it is given and centres a title over a subtitle, both centre-aligned; it has
     * no focus or click handling.
     */
    @Composable
    fun SectionHeader(
        title: String,
        subtitle: String,
        modifier: Modifier = Modifier
    ) {
        Box(
            modifier = modifier.then(Modifier.fillMaxSize()),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = title,
                    color = AppColors.TextPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = subtitle,
                    color = AppColors.TextSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }

    /**
     * Builds a Coil request for data, with crossfade set by the animator-duration setting, and
     * returns null when data is null. The setting is watched, so a change while the screen is
     * shown updates the returned request.
     */
    @Composable
    fun rememberImageRequest(data: Any?): ImageRequest? {
        val context = LocalContext.current
        // Seeded once per context from areAnimationsDisabled and refreshed by the observer below.
        val animationsDisabled = remember(context) { mutableStateOf(areAnimationsDisabled(context)) }
        // Keyed on context, so the observer is registered once per context and unregistered when
        // the composable leaves or the context changes.
        DisposableEffect(context) {
            // The main-looper handler makes onChange run on the main thread, where writing the
            // Compose state is expected.
            val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    animationsDisabled.value = areAnimationsDisabled(context)
                }
            }
            // Watches only ANIMATOR_DURATION_SCALE in Settings.Global, without descendant URIs.
            context.contentResolver.registerContentObserver(
                Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE),
                false,
                observer
            )
            onDispose { context.contentResolver.unregisterContentObserver(observer) }
        }
        val disabled = animationsDisabled.value
        // Rebuilt when context, data or the flag changes. Crossfade is 200 ms normally and 0 ms
        // while the flag says animations are disabled.
        return remember(context, data, disabled) {
            if (data != null) {
                ImageRequest.Builder(context)
                    .data(data)
                    .crossfade(if (!disabled) 200 else 0)
                    .build()
            } else {
                null
            }
        }
    }

    /**
     * Sets a Boolean state from plain lambdas such as focus and image callbacks; every call
     * writes, even when the value is the same.
     */
    fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
