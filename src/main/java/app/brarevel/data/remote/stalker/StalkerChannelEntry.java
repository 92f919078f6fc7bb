package app.brarevel.data.remote.stalker;

/**
 * One playable variant of a Stalker channel: the label it is shown under (a quality or a source
 * name), how its link is obtained, the portal command it plays, its priority among the channel's
 * variants (lower first) and the portal category it was listed in (null when none).
 */
public record StalkerChannelEntry(
    String label,
    StalkerLinkStrategy strategy,
    String command,
    int priority,
    Long categoryId
) {
}
