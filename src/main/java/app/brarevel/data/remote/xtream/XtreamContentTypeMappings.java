/*
 * Builds once at class load an int array indexed by ContentType ordinal: LIVE 1, MOVIE 2, SERIES
 * 3, SERIES_EPISODE 4, other constants 0.
 */
package app.brarevel.data.remote.xtream;

import app.brarevel.domain.model.ContentType;

/**
 * Ordinal-to-case table for switches over [ContentType].
 */
public abstract class XtreamContentTypeMappings {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] is = new int[ContentType.values().length];
    // NoSuchFieldError from a constant missing at run time is caught, leaving its slot 0.
    try {
      is[ContentType.LIVE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[ContentType.MOVIE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is[ContentType.SERIES.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is[ContentType.SERIES_EPISODE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = is;
  }
}
