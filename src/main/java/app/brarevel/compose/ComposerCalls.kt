package app.brarevel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush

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
