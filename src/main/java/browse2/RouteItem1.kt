package browse2

import androidx.compose.ui.graphics.vector.ImageVector

/** A top-level destination of the navigation bar or rail: its route, label (string id) and icon. */
data class RouteItem1(
    val route: String,
    val label: Int,
    val icon: ImageVector,
)
