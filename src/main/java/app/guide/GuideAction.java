/*
 * Declares an empty interface with no methods, usable as a shared type.
 */
package app.guide;

public interface GuideAction {
}
