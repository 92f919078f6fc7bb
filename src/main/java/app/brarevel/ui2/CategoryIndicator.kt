package app.brarevel.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The dot in front of a highlighted category's name, in the row's state colour. */
@Composable
fun CategoryIndicator(color: Color, modifier: Modifier) {
    Box(modifier.size(6.dp).background(color, CircleShape))
}
