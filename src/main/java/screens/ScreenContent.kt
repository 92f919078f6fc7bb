package screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/*
 * The text-button contents of a lost screen that R8 merged into the downloads screen's
 * app.downloads.ui.ScreenContentLambda (its kinds 2 and 3). Their screen and their bodies are lost
 * wholly and nothing draws those kinds; they are written empty, only so that the lambda compiles.
 */
@JvmField val TitleContent: @Composable RowScope.() -> Unit = {}
@JvmField val BodyContent: @Composable RowScope.() -> Unit = {}
