package app.brarevel.dashboard

/** The stats state DashboardSync's syncDashboard emits fresh: its [flags], the [stats] and a [message], none yet. */
data class DashboardStatsUiState(val flags: Int, val stats: DashboardStats?, val message: String?)
