package app.brarevel.ui.components

import androidx.compose.runtime.Composable
import androidx.tv.material3.Button
import androidx.tv.material3.Text

/** The dialog's main action: a TV button labelled [text]. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit) {
    Button(onClick = onClick) {
        Text(text)
    }
}
