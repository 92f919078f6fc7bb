package app.brarevel.data.remote.xtream;

import app.playback.H1_2;

/** Internal payload discriminator. */
public enum XtreamPayloadKind {
  /**
   * Order fixes the ordinals.
   */
  RAW,
  EPG,
  METADATA;

  private static final T7.a_2 entries = H1_2.p(values());
}
