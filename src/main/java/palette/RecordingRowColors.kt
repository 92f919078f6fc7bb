package palette

import app.brarevel.ui.theme.AppColors

// The colours of a recording's row (dashboard/RecordingLineContent, DashboardItemContent 2): its title in the primary text colour, its
// time under it in the secondary one.

val TitleColor = AppColors.TextPrimary

val TimeColor = AppColors.TextSecondary
