/*
 * Declares three catalog modes with no fields; entries lists them in declaration order.
 */
package app.brarevel.data.remote.xtream;


public enum XtreamCatalogMode {
  STANDARD,
  SEGMENTED_CATALOG,
  HEAVY_CATALOG;

  private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
