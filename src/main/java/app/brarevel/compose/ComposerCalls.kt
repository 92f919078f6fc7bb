package app.brarevel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * How recovered code that holds a [Composer] by hand calls a library or source-level composable: the call is
 * wrapped in a composable lambda, which the Compose compiler turns into a function of (Composer, Int), and that
 * function is invoked with the caller's composer and changed flags.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.invokeComposable(changed: Int, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(this, changed)
