/*
 * Builds the navigation chrome and small display widgets for a TV interface using Compose for TV
 * Material components. NavigationScaffold picks one of two layouts. The Rail layout puts a side
 * column of entries (GroupedSection with RailButton) next to the page. The other layout puts a
 * scrollable horizontal bar (TopNavigationBar with TopNavItem) above it. Both read their entries
 * from topLevelRoutes, which takes the tab order from the hosting MainActivity's preferences and
 * maps each destination to a route string, a label resource and an icon. The active entry is found
 * by matching the current route by prefix, and findRouteByName sends focus that enters either bar
 * to that entry through per-route FocusRequesters kept in a remembered map. Navigation leaves this
 * code only through the onNavigate callback; the only state kept outside composition is the lazily
 * built plugin icon.
 */
package browse2

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text

import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.iptv.MainActivity

import feedback.rememberUiFeedback as rememberFeedbackPlayer

import remote.dpadClickable

import app.brarevel.ui.theme.AppDimens as AppBorders
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.AppMotion
import app.brarevel.ui.theme.LocalAppDimens
import app.brarevel.ui.theme.LocalAppShapes

/**
 * Cache slot for the plugin icon. It stays null until the PluginBlocks getter first runs and then
 * holds the built vector for the life of the process.
 */
private var pluginBlocksIcon: ImageVector? = null

// Built once on first use and cached afterwards.
private val PluginBlocks: ImageVector
    get() {
        // Once the vector exists, later reads return it here and skip the builder entirely.
        pluginBlocksIcon?.let { return it }
        // The viewport is 24 by 24 units on a 24.dp default size, so each path coordinate maps to
        // exactly one dp at default size.
        val icon = ImageVector.Builder(
            name = "PluginBlocks",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // One filled path made of three 7 by 7 squares. Two sit side by side on top (x 3 to 10
            // and x 14 to 21, y 4 to 11) and one is centred below them (x 8.5 to 15.5, y 13 to
            // 20). The black fill is replaced by the tint when the vector is drawn through Icon.
            path(fill = SolidColor(Color.Black)) {
                moveTo(3.0f, 4.0f)
                horizontalLineTo(10.0f)
                verticalLineTo(11.0f)
                horizontalLineTo(3.0f)
                close()
                moveTo(14.0f, 4.0f)
                horizontalLineTo(21.0f)
                verticalLineTo(11.0f)
                horizontalLineTo(14.0f)
                close()
                moveTo(8.5f, 13.0f)
                horizontalLineTo(15.5f)
                verticalLineTo(20.0f)
                horizontalLineTo(8.5f)
                close()
            }
        }.build()
        // The vector is stored before it is returned, so every later access gets this same
        // instance.
        pluginBlocksIcon = icon
        return icon
    }

/**
 * Card showing a title above a subtitle, each cut off with an ellipsis after its own line limit (5
 * lines each by default). The traversal group semantics make accessibility services read both
 * texts as one unit before moving on to the next element.
 */
@Composable
fun InfoCard(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    background: Brush? = null,
    borderColor: Color? = null,
    titleStyle: TextStyle = MaterialTheme.typography.titleLarge,
    subtitleStyle: TextStyle = MaterialTheme.typography.bodySmall,
    titleColor: Color = AppColors.TextPrimary,
    subtitleColor: Color = AppColors.TextSecondary,
    titleMaxLines: Int = 5,
    subtitleMaxLines: Int = 5
) {
    // The same shape is passed to the Surface and to its border, so the outline follows the
    // rounded corners.
    val shape = LocalAppShapes.current.large
    // When borderColor is null the stroke is 0.dp wide and transparent, so the card shows no
    // outline while keeping the same Surface setup.
    Surface(
        modifier = modifier.semantics { isTraversalGroup = true },
        shape = shape,
        colors = SurfaceDefaults.colors(containerColor = AppColors.Surface),
        border = Border(
            border = BorderStroke(if (borderColor != null) 1.dp else 0.dp, borderColor ?: Color.Transparent),
            shape = shape
        )
    ) {
        // The optional brush is applied before the 16.dp padding, so it fills the whole card width
        // including the inset, not just the area behind the text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (background != null) Modifier.background(background) else Modifier)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = title,
                color = titleColor,
                maxLines = titleMaxLines,
                overflow = TextOverflow.Ellipsis,
                style = titleStyle
            )
            Text(
                text = subtitle,
                color = subtitleColor,
                maxLines = subtitleMaxLines,
                overflow = TextOverflow.Ellipsis,
                style = subtitleStyle
            )
        }
    }
}

/**
 * Page title block. compact switches the title from displaySmall to titleMedium and the subtitle
 * from bodyLarge to bodySmall. Both lines stop at two lines with an ellipsis.
 */
@Composable
fun NavigationHeader(
    title: String,
    subtitle: String?,
    modifier: Modifier,
    compact: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        val titleStyle = if (compact) {
            MaterialTheme.typography.titleMedium
        } else {
            MaterialTheme.typography.displaySmall
        }
        Text(
            text = title,
            color = AppColors.TextPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = titleStyle
        )
        // A null, empty or whitespace-only subtitle adds no Text at all, so no extra 6.dp gap
        // appears under the title.
        if (!subtitle.isNullOrBlank()) {
            val subtitleStyle = if (compact) {
                MaterialTheme.typography.bodySmall
            } else {
                MaterialTheme.typography.bodyLarge
            }
            Text(
                text = subtitle,
                color = AppColors.TextSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = subtitleStyle
            )
        }
    }
}

/**
 * Screen frame that puts navigation, an optional header, optional actions and the content slot
 * over a three-colour gradient. layout decides between the side rail and the top bar. In the rail
 * layout the rail is always present, and showTopNavigation and topNavigationTrailing are not used.
 */
@Composable
fun NavigationScaffold(
    currentRoute: String,
    onNavigate: (String) -> Unit,
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
    layout: NavigationLayout,
    showTopNavigation: Boolean = true,
    compactHeader: Boolean,
    showHeader: Boolean = true,
    actions: (@Composable ColumnScope.() -> Unit)? = null,
    topNavigationTrailing: (@Composable RowScope.() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    val dimens = LocalAppDimens.current
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    listOf(AppColors.Background, AppColors.Surface, AppColors.Panel)
                )
            )
    ) {
        // In the rail layout, GroupedSection receives currentRoute as its title and uses it both
        // to highlight the active entry and to choose where entering focus lands.
        if (layout == NavigationLayout.Rail) {
            Row(modifier = Modifier.fillMaxSize()) {
                GroupedSection(
                    title = currentRoute,
                    onNavigate = onNavigate,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(dimens.RailWidth)
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = dimens.ScreenPaddingStart,
                            top = dimens.ScreenPaddingTop,
                            end = dimens.ScreenPaddingEnd,
                            bottom = dimens.ScreenPaddingBottom
                        )
                ) {
                    // The header block is header, then actions if present, then content.
                    // ScreenPaddingStart serves as the vertical gap after the header, after the
                    // actions, and before the content.
                    if (showHeader) {
                        NavigationHeader(title, subtitle, Modifier.fillMaxWidth(), compactHeader)
                        if (actions != null) {
                            Spacer(Modifier.height(dimens.ScreenPaddingStart))
                            actions()
                        }
                        Spacer(Modifier.height(dimens.ScreenPaddingStart))
                    } else {
                        // Without a header, the actions still render at the top, directly above
                        // the content, with no spacers around them.
                        actions?.invoke(this)
                    }
                    // contentPadding only wraps the content slot; the header and actions keep the
                    // screen padding alone.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(contentPadding)
                    ) {
                        content()
                    }
                }
            }
        } else {
            // The top layout uses fixed 14.dp by 10.dp padding instead of the dimens values. Its
            // header is always compact, whatever compactHeader says.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            ) {
                // When the bar is hidden, the header or actions start at the top padding with no
                // 10.dp gap above them.
                if (showTopNavigation) {
                    TopNavigationBar(currentRoute, onNavigate, topNavigationTrailing, Modifier.fillMaxWidth())
                    Spacer(Modifier.height(10.dp))
                }
                if (showHeader) {
                    NavigationHeader(title, subtitle, Modifier.fillMaxWidth(), true)
                    if (actions != null) {
                        Spacer(Modifier.height(8.dp))
                        actions()
                    }
                    Spacer(Modifier.height(8.dp))
                } else {
                    actions?.invoke(this)
                }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding)
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Section title marked as a heading for accessibility, with an optional subtitle below it. The
 * color parameter only affects the subtitle; the title is always TextPrimary.
 */
@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    color: Color = AppColors.TextTertiary
) {
    val shapes = LocalAppShapes.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = title,
                modifier = Modifier.semantics { heading() },
                color = AppColors.TextPrimary,
                style = MaterialTheme.typography.titleMedium
            )
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    color = color,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Borderless text button that stays transparent until focused. On focus it takes SurfaceFocused
 * with an accent border of FocusBorderWidth. The default label is read from a string resource
 * during composition.
 */
@Composable
fun NavTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String = stringResource(2131756293)
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.colors(
            containerColor = Color.Transparent,
            contentColor = AppColors.TextSecondary,
            focusedContainerColor = AppColors.SurfaceFocused,
            focusedContentColor = AppColors.TextPrimary
        ),
        border = ButtonDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(AppBorders.FocusBorderWidth, AppColors.Accent),
                shape = RoundedCornerShape(14.dp)
            )
        )
    ) {
        Text(text = label)
    }
}

/**
 * Shows the labels in one row with a small round dot between neighbours.
 */
@Composable
fun DotSeparatedLabels(
    values: List<String>,
    modifier: Modifier = Modifier
) {
    // Blank entries are dropped before layout, so dots only go between labels that are shown. For
    // example, ["2021", "", "HD"] gives "2021", a dot, then "HD". An empty or all-blank list draws
    // nothing.
    val visibleValues = values.filter { !it.isBlank() }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        visibleValues.forEachIndexed { index, value ->
            Text(
                text = value,
                color = AppColors.TextSecondary,
                style = MaterialTheme.typography.labelMedium
            )
            // With n visible labels, dots follow indices 0 to n - 2, giving n - 1 dots and none
            // after the last label.
            if (index < visibleValues.lastIndex) {
                Box(
                    Modifier
                        .size(4.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(AppColors.TextTertiary)
                )
            }
        }
    }
}

/**
 * Side rail with two heading texts above one RailButton per top-level route. It highlights every
 * route that title starts with. Clicks report a route through onNavigate unless that route equals
 * title exactly.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun GroupedSection(
    title: String,
    onNavigate: (String) -> Unit,
    modifier: Modifier
) {
    val dimens = LocalAppDimens.current
    val items = topLevelRoutes()
    // The map is remembered across recompositions, so each route keeps the same FocusRequester.
    // The buttons below and the enter rule both use that requester.
    val routeFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    Box(
        modifier = modifier
            .padding(
                start = dimens.ScreenPaddingStart,
                top = dimens.ScreenPaddingTop,
                bottom = dimens.ScreenPaddingBottom
            )
            .clip(RoundedCornerShape(28.dp))
            .background(Brush.verticalGradient(listOf(AppColors.Surface, AppColors.Panel)))
            // Focus entering the rail lands on the active destination.
            .focusProperties {
                // Runs when focus moves into the rail from outside and returns the requester of
                // the route matching title. If no route matches, or that route has no requester
                // yet, FocusRequester.Default lets the focus system choose the target.
                enter = {
                    findRouteByName(title, items)?.let { routeFocusRequesters[it.route] }
                        ?: FocusRequester.Default
                }
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = stringResource(2131755070),
                color = AppColors.TextPrimary,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = stringResource(2131755627),
                color = AppColors.TextTertiary,
                style = MaterialTheme.typography.labelSmall
            )
            Spacer(Modifier.height(10.dp))
            // Requesters are created on first composition of each route, so after the first pass
            // the map holds one for every listed route.
            items.forEach { routeItem ->
                val focusRequester = routeFocusRequesters.getOrPut(routeItem.route) { FocusRequester() }
                RailButton(
                    label = stringResource(routeItem.label),
                    icon = routeItem.icon,
                    isActive = title.startsWith(routeItem.route),
                    onClick = {
                        if (title != routeItem.route) {
                            // Selecting the entry equal to title does nothing. When title only
                            // starts with the route, for example "movies/detail", the click still
                            // navigates to "movies".
                            onNavigate(routeItem.route)
                        }
                    },
                    modifier = Modifier.focusRequester(focusRequester)
                )
            }
        }
    }
}

/**
 * Clickable text chip. Its own remembered FocusRequester and the same onClick are passed both to
 * the Surface and to dpadClickable. A focused chip gets SurfaceFocused and an accent border.
 */
@Composable
fun LabelButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val shapes = LocalAppShapes.current
    val focusRequester = remember { FocusRequester() }
    Surface(
        onClick = onClick,
        modifier = modifier
            .focusRequester(focusRequester)
            .dpadClickable(focusRequester = focusRequester, onClick = onClick),
        shape = ClickableSurfaceDefaults.shape(shape = shapes.medium),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.Surface,
            focusedContainerColor = AppColors.SurfaceFocused
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(AppBorders.FocusBorderWidth, AppColors.Accent),
                shape = shapes.medium
            )
        )
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = AppColors.TextPrimary
        )
    }
}

/**
 * One rail entry with an icon and a single-line label. The active entry gets the Selected
 * container colour when unfocused. Focus grows it to 1.06 scale through AppMotion.scaleSpec.
 */
@Composable
private fun RailButton(
    label: String,
    icon: ImageVector,
    isActive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // onFocusChanged writes this flag, and the flag sets the scale animation's target. Losing
    // focus animates the scale back to 1.
    val focused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val scale = animateFloatAsState(
        targetValue = if (focused.value) 1.06f else 1f,
        animationSpec = AppMotion.scaleSpec,
        label = "railButtonScale"
    )
    val shape = RoundedCornerShape(18.dp)
    // fillMaxWidth comes before graphicsLayer, so the scale applies to the full rail width of the
    // entry and not only to its text.
    Surface(
        onClick = onClick,
        modifier = modifier
            .focusRequester(focusRequester)
            .dpadClickable(focusRequester = focusRequester, onClick = onClick)
            .fillMaxWidth()
            .graphicsLayer { scaleX = scale.value; scaleY = scale.value }
            .onFocusChanged { focused.value = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isActive) AppColors.Selected else Color.Transparent,
            focusedContainerColor = AppColors.SurfaceFocused
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(AppBorders.FocusBorderWidth, AppColors.Accent),
                shape = RoundedCornerShape(18.dp)
            )
        )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No content description is given because the label next to the icon already carries
            // the meaning.
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = if (isActive) AppColors.TextPrimary else AppColors.TextSecondary
            )
            Text(
                text = label,
                color = if (isActive) AppColors.TextPrimary else AppColors.TextSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Small rounded label. The 999.dp default radius is larger than half of any badge height, so the
 * ends come out fully round. A smaller cornerRadius gives a rounded rectangle instead.
 */
@Composable
fun LabelBadge(
    label: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Color = AppColors.TextPrimary,
    cornerRadius: Dp = 999.dp,
    horizontalPadding: Dp = 10.dp,
    verticalPadding: Dp = 4.dp
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
    ) {
        Text(
            text = label,
            color = contentColor,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Horizontal top bar with one TopNavItem per top-level route and optional trailing content at the
 * end. The same per-route focus requester map and enter rule as the rail send entering focus to
 * the active tab.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun TopNavigationBar(
    currentRoute: String,
    onNavigate: (String) -> Unit,
    trailingContent: (@Composable RowScope.() -> Unit)?,
    modifier: Modifier
) {
    val items = topLevelRoutes()
    val scrollState = rememberScrollState()
    val routeFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    Surface(
        modifier = modifier
            // Focus entering the bar lands on the active destination.
            .focusProperties {
                // If currentRoute matches no route, or the match has no requester yet,
                // FocusRequester.Default hands the choice to the focus system.
                enter = {
                    findRouteByName(currentRoute, items)?.let { routeFocusRequesters[it.route] }
                        ?: FocusRequester.Default
                }
            },
        shape = RoundedCornerShape(18.dp),
        colors = SurfaceDefaults.colors(containerColor = AppColors.Panel.copy(alpha = 0.9f))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tab row takes the leftover width through weight and scrolls sideways, so the
            // trailing content stays pinned at the right however many tabs there are.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                items.forEach { topLevelRoute ->
                    val focusRequester = routeFocusRequesters.getOrPut(topLevelRoute.route) { FocusRequester() }
                    // Unlike the rail, selecting the tab that is already active still calls
                    // onNavigate with its route.
                    TopNavItem(
                        label = stringResource(topLevelRoute.label),
                        icon = topLevelRoute.icon,
                        isActive = currentRoute.startsWith(topLevelRoute.route),
                        focusRequester = focusRequester,
                        onClick = { onNavigate(topLevelRoute.route) }
                    )
                }
            }
            // The trailing content is composed inside the outer Row, after the weighted tab row.
            trailingContent?.invoke(this)
        }
    }
}

/**
 * One top-bar tab. It plays a focus sound when it gains focus and a click sound before running
 * onClick. A focused tab scales to 1.06, and zIndex 1 draws it over its neighbours.
 */
@Composable
private fun TopNavItem(
    label: String,
    icon: ImageVector,
    isActive: Boolean,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val focused = remember { mutableStateOf(false) }
    // Feedback player remembered for this tab; playFocus and playClick are called on it.
    val feedback = rememberFeedbackPlayer()
    val scale = animateFloatAsState(
        targetValue = if (focused.value) 1.06f else 1f,
        animationSpec = AppMotion.scaleSpec,
        label = "topNavScale"
    )
    val shape = RoundedCornerShape(14.dp)
    // The Surface click and the dpadClickable handler both play the click sound and then run
    // onClick.
    Surface(
        onClick = {
            feedback.playClick()
            onClick()
        },
        modifier = modifier
            .focusRequester(focusRequester)
            .dpadClickable(
                focusRequester = focusRequester,
                onClick = {
                    feedback.playClick()
                    onClick()
                }
            )
            .zIndex(if (focused.value) 1f else 0f)
            .graphicsLayer { scaleX = scale.value; scaleY = scale.value }
            .onFocusChanged {
                focused.value = it.isFocused
                if (it.isFocused) {
                    // The sound plays only when focus is gained. Losing focus just clears the
                    // flag, which shrinks the tab back to normal scale.
                    feedback.playFocus()
                }
            },
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isActive) AppColors.Selected else Color.Transparent,
            focusedContainerColor = AppColors.SurfaceFocused
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(AppBorders.FocusBorderWidth, AppColors.Accent),
                shape = RoundedCornerShape(14.dp)
            )
        )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = if (isActive) AppColors.TextPrimary else AppColors.TextSecondary,
                modifier = Modifier.size(18.dp)
            )
            Text(
                text = label,
                color = if (isActive) AppColors.TextPrimary else AppColors.TextSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Picks the longest route that name starts with. For example, "movies/detail/7" matches "movies"
 * and "home" does not. The exact-match fallback after it only runs when no route is a prefix. An
 * empty name or an unknown route gives null.
 */
private fun findRouteByName(name: String, items: List<RouteItem1>): RouteItem1? {
    return items.filter { name.startsWith(it.route) }
        .maxByOrNull { it.route.length }
        ?: items.firstOrNull { it.route == name }
}

/**
 * Builds the ordered list of top-level entries for both bars. If no MainActivity is found, the
 * default order is used.
 */
@Composable
private fun topLevelRoutes(): List<RouteItem1> {
    val context = LocalContext.current
    // Walks the ContextWrapper chain from the composition's context down to the first
    // MainActivity, and redoes this only when the context changes.
    val activity = remember(context) {
        var current: Context = context
        while (current is ContextWrapper && current !is MainActivity) {
            current = current.baseContext
        }
        // The result is null when the chain ends without a MainActivity. Every later step then
        // falls back to AppTopLevelDestination.defaultOrder.
        current as? MainActivity
    }
    val orderFlow = activity?.preferencesRepository?.tabOrder
    // The default order is shown until the preference flow emits. Each later emission recomposes
    // with the new order.
    val orderState = orderFlow?.collectAsState(initial = AppTopLevelDestination.defaultOrder)
    val order = orderState?.value ?: AppTopLevelDestination.defaultOrder
    // Keyed on the order, so the RouteItem1 list is rebuilt only when the order changes.
    return remember(order) {
        order.map { destination ->
            when (destination) {
                AppTopLevelDestination.HOME -> RouteItem1("home", 2131755865, Icons.Filled.Home)
                AppTopLevelDestination.LIVE_TV -> RouteItem1("live_tv", 2131755866, Icons.Filled.LiveTv)
                AppTopLevelDestination.MOVIES -> RouteItem1("movies", 2131755867, Icons.Filled.Movie)
                AppTopLevelDestination.SERIES -> RouteItem1("series", 2131755869, Icons.Filled.Menu)
                AppTopLevelDestination.DOWNLOADS -> RouteItem1("downloads", 2131755863, Icons.Filled.Download)
                // The guide destination uses the route "epg", so it is highlighted only for
                // current routes that start with "epg".
                AppTopLevelDestination.GUIDE -> RouteItem1("epg", 2131755864, Icons.Filled.DateRange)
                AppTopLevelDestination.SEARCH -> RouteItem1("search", 2131756147, Icons.Filled.Search)
                AppTopLevelDestination.PLUGINS -> RouteItem1("plugins", 2131755868, PluginBlocks)
                AppTopLevelDestination.SETTINGS -> RouteItem1("settings", 2131755870, Icons.Filled.Settings)
            }
        }
    }
}
