@file:JvmName("AppFonts")

package app.shapes

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/** A font of the app's resources for [IconSet] (Java can't name compose's Font(resId, weight)). */
fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)
