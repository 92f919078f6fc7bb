/*
 * Suspends, forwarding each emitted recording status to the dashboard's change handler.
 */
package app.brarevel.dashboard

suspend fun collectDashboardState(dashboard: HomeViewModel) {
    dashboard.recordingManager.recordingStatusFlow().collect { recording ->
        dashboard.onRecordingStatusChanged(recording)
    }
}
