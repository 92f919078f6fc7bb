package app.brarevel.data.remote.stalker

/**
 * A portal series as its season listing gives it: each season's portal id with its record, whose
 * episodes are loaded apart (StalkerCategoryClient.fetchSeriesSeasons).
 */
internal class ProviderSeriesItem(val seasons: List<Pair<String, StalkerSeasonRecord>>)
