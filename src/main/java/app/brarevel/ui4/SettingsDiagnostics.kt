package app.brarevel.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.dashboard.ActionLabel
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.LocalAppTypography

// The playlist-import diagnostics dialog of the settings screen: a title, the issues the import
// reported, one a line, and a button that closes the dialog by emptying the list.

@Composable
internal fun DiagnosticsConfirmButton(diagnostics: MutableState<List<String>>) {
    // The first commit's OK label (TvContentRenderer 22, moved to ActionLabel).
    TextButton(onClick = { diagnostics.value = emptyList() }) { ActionLabel(22).invoke(this, currentComposer, 0) }
}

@Composable
internal fun DiagnosticsTitle() {
    Text("Playlist import issues", color = AppColors.TextPrimary, style = LocalAppTypography.current.titleLarge)
}

@Composable
internal fun DiagnosticsList(issues: List<String>, viewModel: MainViewModel) {
    Column(Modifier.heightIn(max = 360.dp).verticalScroll(rememberScrollState())) {
        Text(
            "${issues.size} ${if (issues.size == 1) "issue" else "issues"} found while importing:",
            color = AppColors.TextSecondary,
            style = LocalAppTypography.current.bodyMedium,
        )
        issues.forEach { issue ->
            Text(
                issue,
                modifier = Modifier.padding(top = 6.dp),
                color = AppColors.TextSecondary,
                style = LocalAppTypography.current.bodySmall,
            )
        }
    }
}
