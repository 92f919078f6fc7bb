package app.brarevel.sync

/** Where a keyset page of series starts (LiveBrowseFetcher): after a name cursor or a rating cursor. */
interface LiveBrowseKey
