package app.brarevel.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import app.brarevel.R

/** The labels of the crash report dialog's buttons, which CrashReportActions draws (cases 1 and 2). */
object ButtonColorsKt {
    @JvmField val dismissButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_close)) }
    @JvmField val deleteButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.crash_report_delete)) }
}
