package info

/**
 * An item's line of details, which the first commit's dashboard/DashboardItemContent 1 (InfoLineContent) draws as its four parts
 * joined (dashboard_item_details).
 */
data class InfoState(val details: Details) {
    /** The line's four parts, in the order the line shows them. */
    data class Details(val first: String, val second: String, val third: String, val fourth: String)
}
