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
