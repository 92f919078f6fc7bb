package app.brarevel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Shape
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import app.chip.ContentSection

/**
 * How recovered code that holds a [Composer] by hand calls a library or source-level composable: the call is
 * wrapped in a composable lambda, which the Compose compiler turns into a function of (Composer, Int), and that
 * function is invoked with the caller's composer and changed flags.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.invokeComposable(changed: Int, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(this, changed)

/**
 * [ShaderBrush.createShader] for recovered Java code, which can't write its compiled name: [packedSize] is the
 * [Size] as its packed long (the width's float bits high, the height's low).
 */
fun ShaderBrush.shaderOf(packedSize: Long): Shader =
    createShader(Size(Float.fromBits((packedSize ushr 32).toInt()), Float.fromBits(packedSize.toInt())))

// Compose's value-class members for recovered Java code, which can't write their compiled names: a colour is its
// packed long, a size in dp its float.

/** [Color.copy] with [alpha]. */
fun alphaOf(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** RoundedCornerShape(size.dp). */
fun roundedShape(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

/** BorderStroke(width.dp, color). */
fun borderStroke(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))

// A layout node that recovered Java emits by hand, as the inline Layout does: Updater.set of a node's [value]
// (ComposeUiNode's setters), whose compiled name Java can't write.
fun <N, T> setNodeValue(composer: Composer, value: T, setter: Function2<N, T, Unit>) =
    Updater<N>(composer).set(value, setter)

/** Modifier.heightIn(max = max.dp). */
fun heightInMax(modifier: Modifier, max: Float): Modifier = modifier.heightIn(max = max.dp)

/** The TV Text of [text] in [color] (a packed long), for recovered Java. */
fun text(text: String, modifier: Modifier, color: Long, composer: Composer, changed: Int) =
    composer.invokeComposable(changed) { androidx.tv.material3.Text(text, modifier, Color(color.toULong())) }

// The Live TV channel panel's (ui2/ChannelsPanel) library calls, for recovered Java: sizes in dp are floats, colours
// packed longs.

/** Arrangement.spacedBy(space.dp). */
fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** PaddingValues(start, top, end, bottom), each in dp. */
fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** The TV Text of [text] in [color] and [style]. */
fun styledText(text: String, color: Long, style: TextStyle, composer: Composer) =
    composer.invokeComposable(0) { androidx.tv.material3.Text(text, color = Color(color.toULong()), style = style) }

/** A spinner in [color]. */
fun progressIndicator(color: Long, composer: Composer) =
    composer.invokeComposable(0) { CircularProgressIndicator(color = Color(color.toULong())) }

/** The TV Icon of [vector], [size] dp square, tinted [tint]. */
fun icon(vector: ImageVector, size: Float, tint: Long, composer: Composer) =
    composer.invokeComposable(0) { androidx.tv.material3.Icon(vector, null, Modifier.size(size.dp), Color(tint.toULong())) }

/** A LazyColumn of [content] on [state], padded by [contentPadding], its items arranged by [arrangement]. */
fun lazyColumn(modifier: Modifier, state: LazyListState, contentPadding: PaddingValues, arrangement: Arrangement.Vertical,
    content: LazyListScope.() -> Unit, composer: Composer) =
    composer.invokeComposable(0) { LazyColumn(modifier, state, contentPadding, verticalArrangement = arrangement, content = content) }

// The Live TV screen's body's (ui2/CategoryScreenContent) library calls, for recovered Java: sizes in dp are floats,
// colours packed longs.

/** [value], remembered in the composer's current slot (the slot was empty). */
fun <T> remembered(composer: Composer, value: T): T = value.also { composer.updateRememberedValue(it) }

/** Modifier.background(color, shape). */
fun backgroundOf(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

/** Modifier.width(width.dp). */
fun widthOf(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

/** Modifier.padding(start, top, end, bottom), each in dp. */
fun paddingOf(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

/** Modifier.basicMarquee, repeating after [repeatDelayMillis], starting after [initialDelayMillis]. */
fun marqueeOf(modifier: Modifier, repeatDelayMillis: Int, initialDelayMillis: Int): Modifier =
    modifier.basicMarquee(repeatDelayMillis = repeatDelayMillis, initialDelayMillis = initialDelayMillis)

/** The TV Text of [text] in [color] and [style], on at most [maxLines] lines (0: any number). */
fun textOf(text: String, modifier: Modifier, color: Long, maxLines: Int, style: TextStyle, composer: Composer) =
    composer.invokeComposable(0) {
        androidx.tv.material3.Text(text, modifier, Color(color.toULong()), maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE, style = style)
    }

/** The TV search field (chip/ContentSection.SearchField) with its default IME action. */
fun searchField(value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier, focusRequester: FocusRequester,
    onClear: (() -> Unit)?, enabled: Boolean, composer: Composer) =
    composer.invokeComposable(0) {
        ContentSection.SearchField(value, onValueChange, placeholder, modifier, focusRequester, onClear = onClear ?: {}, enabled = enabled)
    }

/** A TV surface's shape, rounded by [radius] dp. */
fun surfaceShape(radius: Float): ClickableSurfaceShape = ClickableSurfaceDefaults.shape(RoundedCornerShape(radius.dp))

/** A TV surface's colours: [container], [focusedContainer] while focused. */
fun surfaceColors(container: Long, focusedContainer: Long, composer: Composer): ClickableSurfaceColors =
    composer.invokeComposable(0) { ClickableSurfaceDefaults.colors(containerColor = Color(container.toULong()), focusedContainerColor = Color(focusedContainer.toULong())) }

/** A TV surface's border: [stroke] round [shape] while focused. */
fun surfaceFocusedBorder(stroke: BorderStroke, shape: Shape, composer: Composer): ClickableSurfaceBorder =
    composer.invokeComposable(0) { ClickableSurfaceDefaults.border(focusedBorder = Border(stroke, shape = shape)) }

/** A TV surface's scale: [focusedScale] while focused. */
fun surfaceFocusedScale(focusedScale: Float): ClickableSurfaceScale = ClickableSurfaceDefaults.scale(focusedScale = focusedScale)

/** A clickable TV surface holding [content]. */
fun surfaceButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: ClickableSurfaceShape, colors: ClickableSurfaceColors,
    border: ClickableSurfaceBorder, scale: ClickableSurfaceScale, content: @Composable BoxScope.() -> Unit, composer: Composer) =
    composer.invokeComposable(0) {
        Surface(onClick, modifier, enabled = enabled, shape = shape, colors = colors, scale = scale, border = border, content = content)
    }

/** A TV button holding [content]. */
fun plainButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, content: @Composable RowScope.() -> Unit, composer: Composer) =
    composer.invokeComposable(0) { Button(onClick, modifier, enabled = enabled, content = content) }

/** rememberSaveable(*inputs, init = init). */
fun <T : Any> saveable(inputs: Array<Any?>, init: () -> T, composer: Composer): T =
    composer.invokeComposable(0) { androidx.compose.runtime.saveable.rememberSaveable(*inputs, init = init) }
