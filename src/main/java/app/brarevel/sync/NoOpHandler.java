package app.brarevel.sync;

/**
 * Declares M4.g_2 and adds no members of its own.
 */
public final class NoOpHandler implements M4.g_2 {
}
