/*
 * Declares three payload kinds with no fields; entries lists them in declaration order.
 */
package app.brarevel.data.remote.xtream;


/** Internal payload discriminator. */
public enum XtreamPayloadKind {
  RAW,
  EPG,
  METADATA;

  private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
