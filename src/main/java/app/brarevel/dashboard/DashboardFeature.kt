/*
 * Describes the dashboard hero card: its text, optional artwork, and the action it triggers.
 */
package app.brarevel.dashboard

data class DashboardFeature(
    val title: String,
    val summary: String,
    val artworkUrl: String?,
    val actionLabel: String,
    val actionType: DashboardActionType,
)
