package app.brarevel.sync

/** Where a keyset page of movies starts (MoviesBrowseFetcher): after a name cursor or a rating cursor. */
interface MovieBrowseKey
