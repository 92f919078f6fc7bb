package app.brarevel.history

import android.content.Context

/** What sync/FlowStepScreenCases' case 10 reads the section's texts through (its class is in no file). */
class HistorySectionProvider(val context: Context)
