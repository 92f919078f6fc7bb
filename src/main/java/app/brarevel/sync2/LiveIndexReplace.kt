package app.brarevel.sync2

import app.brarevel.data.local.entity.XtreamContentIndexEntity

/**
 * Case 0 of [syncStep], moved out of that bundle: writes the provider's live index rows [payload] in
 * place of the ones it had.
 */
internal suspend fun replaceLiveIndex(arg0: Any?, providerId: Long, payload: Any?) {
    // Clears the provider's live catalog before inserting, so the new list replaces the old one
    // instead of adding to it.
    (arg0 as SyncManager).catalogStore.clearByType(providerId, "LIVE")
    @Suppress("UNCHECKED_CAST")
    arg0.catalogStore.insertAll(payload as ArrayList<XtreamContentIndexEntity>)
}
