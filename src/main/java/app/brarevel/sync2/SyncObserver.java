package app.brarevel.sync2;

/**
 * Declares no members, so any class can implement it.
 */
public interface SyncObserver {}
