/*
 * Immutable value of four UI durations, compared, hashed and printed by all four fields in the
 * manner of a Kotlin data class.
 */
package app.playback;

/**
 * Timeouts for player UI elements.
 *
 * All values are in milliseconds.
 */
public final class PlayerUiTimeouts {
  public final long controlsMs;
  public final long liveOverlayMs;
  public final long noticeMs;
  public final long diagnosticsMs;

  public PlayerUiTimeouts(long controlsMs, long liveOverlayMs, long noticeMs, long diagnosticsMs) {
    this.controlsMs = controlsMs;
    this.liveOverlayMs = liveOverlayMs;
    this.noticeMs = noticeMs;
    this.diagnosticsMs = diagnosticsMs;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof PlayerUiTimeouts)) return false;
    PlayerUiTimeouts playerUiTimeouts = (PlayerUiTimeouts) obj;
    // Two instances are equal only when all four durations match exactly.
    return this.controlsMs == playerUiTimeouts.controlsMs
        && this.liveOverlayMs == playerUiTimeouts.liveOverlayMs
        && this.noticeMs == playerUiTimeouts.noticeMs
        && this.diagnosticsMs == playerUiTimeouts.diagnosticsMs;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the order controls, live overlay, notice, diagnostics with multiplier
    // 31, letting int overflow wrap; for example controlsMs 1 with the others 0 gives 1·31·31·31 =
    // 29791.
    return Long.hashCode(this.diagnosticsMs)
        + ((Long.hashCode(this.controlsMs) * 31 + Long.hashCode(this.liveOverlayMs)) * 31
            + Long.hashCode(this.noticeMs)) * 31;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("PlayerUiTimeouts(controlsMs=");
    builder.append(this.controlsMs);
    builder.append(", liveOverlayMs=");
    builder.append(this.liveOverlayMs);
    builder.append(", noticeMs=");
    builder.append(this.noticeMs);
    builder.append(", diagnosticsMs=");
    // Produces text such as PlayerUiTimeouts(controlsMs=3000, liveOverlayMs=5000, noticeMs=2000,
    // diagnosticsMs=0).
    return builder.append(this.diagnosticsMs).append(")").toString();
  }
}
