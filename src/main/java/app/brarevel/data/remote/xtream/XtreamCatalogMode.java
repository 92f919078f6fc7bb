package app.brarevel.data.remote.xtream;

import app.playback.H1_2;

/**
 * Reordering these constants changes their ordinals.
 */
public enum XtreamCatalogMode {
  STANDARD,
  SEGMENTED_CATALOG,
  HEAVY_CATALOG;

  private static final T7.a_2 entries = H1_2.p(values());
}
