package app.brarevel.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.ui.theme.AppColors

/**
 * A screen's search bar: a back button and a one-line field of [width] that holds [focusRequester],
 * so the screen can put focus on it; every edit goes to [onQueryChange].
 */
@Composable
fun SearchTopBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onBack: () -> Unit,
    focusRequester: FocusRequester,
    width: Dp,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Button(onClick = onBack) { Text(text = stringResource(R.string.action_back)) }
        BasicTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier
                .width(width)
                .background(AppColors.Surface, RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .focusRequester(focusRequester),
            singleLine = true,
            textStyle = TextStyle(color = AppColors.TextPrimary),
            cursorBrush = SolidColor(AppColors.Accent),
            decorationBox = { field ->
                if (query.isEmpty()) {
                    Text(stringResource(R.string.search_field_hint), color = AppColors.TextTertiary)
                }
                field()
            },
        )
    }
}
