/*
 * Each constant stores a fixed lowercase string, set in the constructor and returned unchanged by
 * getPathSegment.
 */
package app.brarevel.data.remote.stalker;


/**
 * Portal HTTP path segment for each content type.
 */
public enum StalkerContentPath {
  LIVE("live"),
  ARCHIVE("archive"),
  MOVIE("movie"),
  EPISODE("episode");

  private final String pathSegment;

  StalkerContentPath(String pathSegment) {
    this.pathSegment = pathSegment;
  }

  public final String getPathSegment() {
    return pathSegment;
  }

  /**
   * Built once from values(), so it lists the four constants in declaration order.
   */
  private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(StalkerContentPath.values());
}
