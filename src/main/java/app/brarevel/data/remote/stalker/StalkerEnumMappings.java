/*
 * Builds three int arrays once, in the static initializer, each indexed by an enum constant's
 * ordinal and holding that constant's 1-based case number. Each array is sized from values(), so
 * every ordinal is a valid index, and any constant not listed keeps 0.
 */
package app.brarevel.data.remote.stalker;

import app.brarevel.domain.model.StalkerAuthMode;
import app.brarevel.domain.model.StalkerMagPreset;
import app.brarevel.domain.model.StalkerPortalFingerprint;

/**
 * Ordinal-to-case tables for switches over the MAG preset, auth mode
 * and portal fingerprint enums.
 */
public abstract class StalkerEnumMappings {
  /**
   * By StalkerMagPreset ordinal: GENERIC_SAFE 1, MAG250_LEGACY 2, MAG254_STRICT 3, MINISTRA_MODERN
   * 4.
   */
  public static final int[] $EnumSwitchMapping$0;
  /**
   * By StalkerAuthMode ordinal: CREDENTIALS_ONLY 1, MAC_PLUS_CREDENTIALS 2, MAC_ONLY 3, AUTO 4.
   */
  public static final int[] $EnumSwitchMapping$1;
  /**
   * By StalkerPortalFingerprint ordinal: BASIC_MAC 1 up to MODULE_GATED 6, in the order filled
   * below.
   */
  public static final int[] $EnumSwitchMapping$2;

  static {
    int[] is = new int[StalkerMagPreset.values().length];
    // If a constant is absent at run time, the lookup throws NoSuchFieldError; catching it leaves
    // that slot 0 without losing the other entries.
    try {
      is[StalkerMagPreset.GENERIC_SAFE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[StalkerMagPreset.MAG250_LEGACY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is[StalkerMagPreset.MAG254_STRICT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is[StalkerMagPreset.MINISTRA_MODERN.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = is;
    int[] is1 = new int[StalkerAuthMode.values().length];
    try {
      is1[StalkerAuthMode.CREDENTIALS_ONLY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is1[StalkerAuthMode.MAC_PLUS_CREDENTIALS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is1[StalkerAuthMode.MAC_ONLY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is1[StalkerAuthMode.AUTO.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$1 = is1;
    int[] is2 = new int[StalkerPortalFingerprint.values().length];
    try {
      is2[StalkerPortalFingerprint.BASIC_MAC.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is2[StalkerPortalFingerprint.STRICT_MAG.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is2[StalkerPortalFingerprint.TEMP_LINK_STRICT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is2[StalkerPortalFingerprint.AUTH_ONLY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      is2[StalkerPortalFingerprint.AUTH_STRICT_MAG.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      is2[StalkerPortalFingerprint.MODULE_GATED.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$2 = is2;
  }
}
