/*
 * Settings navigation item pairing a label and icon string with an accent colour.
 */
package app.brarevel.ui4

import androidx.compose.ui.graphics.Color

data class SettingsNavEntry(val label: String, val icon: String, val accent: Color)
