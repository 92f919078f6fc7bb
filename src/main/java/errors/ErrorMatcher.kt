package errors

/** Tells whether a sync's failure counts ([app.brarevel.sync2.SyncAttemptPolicy]): true for an error it matches. */
typealias ErrorMatcher = (Throwable) -> Boolean
