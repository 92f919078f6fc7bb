/*
 * Holds one frame of dashboard data, which HomeViewModel combines from its flows before copying in
 * the home shelf order and the update notice.
 */
package app.brarevel.dashboard

import app.brarevel.domain.model.AppHomeDashboardShelf

/**
 * A null updateNotice means no update is offered.
 */
internal data class DashboardSnapshot(
    val shelves: DashboardContentShelves,
    val liveContext: DashboardLiveContext,
    val liveChannelCount: Int,
    val movieCount: Int,
    val seriesCount: Int,
    val homeDashboardShelves: List<AppHomeDashboardShelf>,
    val updateNotice: DashboardUpdateNotice?
)
