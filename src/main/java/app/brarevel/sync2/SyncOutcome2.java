/*
 * Marker type for sync outcomes such as PartialCategoryResult; it declares no members.
 */
package app.brarevel.sync2;

public interface SyncOutcome2 {
}
