package app.brarevel.data.remote.stalker;

import app.playback.H1_2;

/**
 * Portal HTTP path segment for each content type.
 */
public enum StalkerContentPath {
  LIVE("live"),
  ARCHIVE("archive"),
  MOVIE("movie"),
  EPISODE("episode");

  /**
   * Returned verbatim, so segments must already be valid in a URL path.
   */
  private final String pathSegment;

  StalkerContentPath(String pathSegment) {
    this.pathSegment = pathSegment;
  }

  public final String getPathSegment() {
    return pathSegment;
  }

  private static final T7.a_2 entries = H1_2.p(StalkerContentPath.values());
}
