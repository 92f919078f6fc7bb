package app.brarevel.ui

/*
 * The dashboard's pending undo states that the first commit's DashboardLazyListContent hands to each shelf, lost from
 * the tree with the home screen that set them; nothing in the tree sets one, so the home screen holds none.
 */

/** A favourite toggled on the dashboard, awaiting its undo. */
class FavoriteToggleUi

/** A recent entry removed from the dashboard, awaiting its undo. */
class RecentRemoveUi
