package app.brarevel.sync;

/**
 * Adds no members of its own; the interface it declared (M4.g_2) has no member any caller uses.
 */
public final class NoOpHandler {
}
