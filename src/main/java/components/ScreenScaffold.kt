package components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.LocalAppTypography

/** Where a screen shows its title: a bar across the top of the screen. */
enum class ScreenBarStyle {
    TopBar,
}

/**
 * The frame of a top-level screen: a bar with the title, subtitle and the screen's actions, then
 * the content below it (scrolled as a whole when [scrollable]). With [handleBack] the back key on a
 * screen other than "home" returns there through [onNavigate].
 */
@Composable
fun ScreenScaffold(
    route: String,
    onNavigate: (String) -> Unit,
    title: String,
    subtitle: String,
    barStyle: ScreenBarStyle,
    handleBack: Boolean,
    scrollable: Boolean,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    BackHandler(enabled = handleBack && route != "home") { onNavigate("home") }
    val typography = LocalAppTypography.current
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        when (barStyle) {
            ScreenBarStyle.TopBar -> Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(title, color = AppColors.Heading, style = typography.headlineSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (subtitle.isNotBlank()) {
                        Text(subtitle, color = AppColors.TextSecondary, style = typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
                actions()
            }
        }
        val body = if (scrollable) Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()) else Modifier.fillMaxWidth().weight(1f)
        Column(body) { content() }
    }
}
