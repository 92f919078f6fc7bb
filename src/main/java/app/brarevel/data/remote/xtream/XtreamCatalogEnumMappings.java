/*
 * Builds two int arrays once at class load, each indexed by an enum ordinal and holding a 1-based
 * case number; slots for constants not listed stay 0.
 */
package app.brarevel.data.remote.xtream;

import com.google.gson.stream.JsonToken;

/**
 * Ordinal-to-case tables for switches over [XtreamCatalogMode] and Gson's [JsonToken].
 */
public abstract class XtreamCatalogEnumMappings {
  /**
   * By XtreamCatalogMode ordinal: STANDARD 1, SEGMENTED_CATALOG 2, HEAVY_CATALOG 3.
   */
  public static final int[] $EnumSwitchMapping$0;
  /**
   * Only BEGIN_ARRAY (1) and NULL (2) get cases; every other JsonToken maps to 0.
   */
  public static final int[] $EnumSwitchMapping$1;

  static {
    int[] is = new int[XtreamCatalogMode.values().length];
    try {
      is[XtreamCatalogMode.STANDARD.ordinal()] = 1;
    } catch (NoSuchFieldError e1) {}
    try {
      is[XtreamCatalogMode.SEGMENTED_CATALOG.ordinal()] = 2;
    } catch (NoSuchFieldError e1) {}
    try {
      is[XtreamCatalogMode.HEAVY_CATALOG.ordinal()] = 3;
    } catch (NoSuchFieldError e1) {}
    $EnumSwitchMapping$0 = is;
    int[] is1 = new int[JsonToken.values().length];
    try {
      is1[JsonToken.BEGIN_ARRAY.ordinal()] = 1;
    } catch (NoSuchFieldError e1) {}
    try {
      is1[JsonToken.NULL.ordinal()] = 2;
    } catch (NoSuchFieldError e1) {}
    $EnumSwitchMapping$1 = is1;
  }
}
