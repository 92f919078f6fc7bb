package app.brarevel.ui.theme

import androidx.compose.runtime.Composable
import androidx.tv.material3.ClickableSurfaceDefaults

/** The colours of a clickable row or cell that can be marked selected (or on): the app's surface, focus lighter. */
@Composable
fun selectableSurfaceColors(selected: Boolean) = ClickableSurfaceDefaults.colors(
    containerColor = if (selected) AppColors.Selected else AppColors.Surface,
    contentColor = AppColors.TextPrimary,
    focusedContainerColor = AppColors.SurfaceFocused,
    focusedContentColor = AppColors.Heading,
)
