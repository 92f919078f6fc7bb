/*
 * A final checked exception that carries no message or state of its own.
 */
package app.brarevel.cast;

public final class CastError extends Exception {}
